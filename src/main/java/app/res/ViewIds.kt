package app.res

import com.garrorio.evromex.R

/** Views the serving-size error screen looks up, by the names it uses. */
object ViewIds {
    val insetsContainer = R.id.insetsContainer
    val closeButton = R.id.closeButton
    val genericErrorView = R.id.genericErrorView
    val mainContainer = R.id.mainContainer
    val contentContainer = R.id.contentContainer
    val subscriptionErrorContainer = R.id.subscriptionErrorContainer
    val toolbar = R.id.toolbar
}
