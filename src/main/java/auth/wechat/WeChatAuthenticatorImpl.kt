/*
 * Wraps the WeChat open SDK as a Notifier: it checks whether WeChat is installed, sends an
 * authorization request tagged with a new random state, and verifies a returned state against it.
 */
package auth.wechat

import android.content.Context
import app.config2.UuidGenerator
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import login.Notifier

class WeChatAuthenticatorImpl(context: Context, private val appId: String) :
  Notifier {

  private val api: IWXAPI = WXAPIFactory.createWXAPI(context, appId, true)
  /**
   * Null until requestAuth runs, so checkState fails before then; each request replaces it, so
   * only the newest state matches.
   */
  private var state: String? = null

  override

  fun isAppInstalled(): Single<Boolean> = Single.fromCallable(::isWeChatInstalled)

  private fun isWeChatInstalled(): Boolean = api.isWXAppInstalled

  override

  fun checkState(state: String): Completable = Completable.fromAction { verifyState(state) }

  private fun verifyState(s: String) {
    if (!state.equals(s)) {
      throw RuntimeException("state has changed")
    }
  }

  override

  fun requestAuth(): Completable = Completable.fromAction(::sendAuthRequest)

  private fun sendAuthRequest() {
    api.registerApp(appId)
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    // Stored before the request is sent so that a later checkState can compare against it.
    this.state = UuidGenerator.newUuid()
    req.state = state
    api.sendReq(req)
  }
}
