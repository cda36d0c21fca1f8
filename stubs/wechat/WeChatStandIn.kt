// Stand-in for the WeChat app that the login asks to authorize (the WeChat SDK, whose classes do
// not load on this JVM host, and the WeChat app itself are not here): WeChat reads as not
// installed, so the login screen gives what its code gives for that case, and nothing is sent.
package wechat

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import login.Notifier

class WeChatStandIn : Notifier {
    override fun isAppInstalled(): Single<Boolean> = Single.just(false)

    override fun checkState(state: String): Completable =
        Completable.error(IllegalStateException("no WeChat authorization was asked for"))

    override fun requestAuth(): Completable =
        Completable.error(IllegalStateException("WeChat is not installed"))
}
