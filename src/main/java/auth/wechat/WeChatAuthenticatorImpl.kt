package auth.wechat

import Fg.b_2
import Fg.w_2
import android.content.Context
import app.config2.UuidGenerator
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import login.Notifier

class WeChatAuthenticatorImpl(context: Context, private val appId: String) :
  Notifier {

  private val api: IWXAPI = WXAPIFactory.createWXAPI(context, appId, true)
  private var state: String? = null

  override

  fun isAppInstalled(): w_2<Boolean> = w_2.w(::isWeChatInstalled)

  private fun isWeChatInstalled(): Boolean = api.isWXAppInstalled

  override

  fun checkState(state: String): b_2 = b_2.D { verifyState(state) }

  private fun verifyState(s: String) {
    // state stays null until requestAuth runs, so any earlier check throws.
    if (!state.equals(s)) {
      throw RuntimeException("state has changed")
    }
  }

  override

  fun requestAuth(): b_2 = b_2.D(::sendAuthRequest)

  private fun sendAuthRequest() {
    api.registerApp(appId)
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    // Each request gets a new UUID, so only the latest request's state passes checkState.
    this.state = UuidGenerator.newUuid()
    req.state = state
    api.sendReq(req)
  }
}
