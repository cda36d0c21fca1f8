package app.galtarex

import app.presentation.base.MvpView
import app.subscription.error.SubscriptionErrorType

/** The scaling explanation screen as its presenter drives it: the content, a subscription error or the created recipes' limit. */
interface ServingSizeView : MvpView {
    fun showContent()
    fun showSubscriptionError(error: SubscriptionErrorType)
    fun showRecipeLimitReached()
    fun finish()
}
