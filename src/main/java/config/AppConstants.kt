package config

import com.garrorio.evromex.R

/** The app's registration with outside services, as resource ids. */
object AppConstants {
    val wechatAppId = R.string.wechat_app_id
}
