// Stand-in for the WeChat app that the login asks to authorize (the WeChat app is not on this host,
// and the SDK finds it installed only by its package and signature): WeChat reads as not installed,
// so the login screen gives what its code gives for that case, unless a test installs it for a
// WeChat user. Installed, it answers each login request as the WeChat app does once the user agrees:
// through the SDK's message channel, at the app's <package>.wxapi.WXEntryActivity, with an auth
// code (the backend stand-in takes the code as naming the WeChat user) and the request's state.
package wechat

import android.content.Context
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import login.Notifier
import java.util.UUID

class WeChatStandIn(private val context: Context) : Notifier {
    private var state: String? = null

    override fun isAppInstalled(): Single<Boolean> = Single.fromCallable { installedFor != null }

    override fun checkState(state: String): Completable = Completable.fromAction {
        check(state == this.state) { "no WeChat authorization was asked for with this state" }
    }

    override fun requestAuth(): Completable = Completable.fromAction {
        val user = checkNotNull(installedFor) { "WeChat is not installed" }
        val answer = SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = user
            state = UUID.randomUUID().toString().also { this@WeChatStandIn.state = it }
        }
        MMessageActV2.send(context, MMessageActV2.Args().apply {
            targetPkgName = context.packageName
            content = "weixin://sendresp"
            launchMode = 1
            bundle = Bundle().apply {
                answer.toBundle(this)
                putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
    }

    companion object {
        /** The WeChat user the installed WeChat app is signed in as (its auth codes name them); null: not installed. Only a test sets it. */
        @Volatile
        var installedFor: String? = null
    }
}
