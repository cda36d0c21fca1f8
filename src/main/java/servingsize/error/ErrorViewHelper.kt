/*
 * Routes the two subscription exceptions to the matching SubscriptionErrorType on a
 * ServingSizeErrorView. Any other Throwable falls through the when and shows nothing.
 */
package servingsize.error

import app.recipe.NoActiveSubscriptionException
import app.recipe.NoFullSubscriptionException
import app.subscription.error.SubscriptionErrorType
import app.ui.base.ServingSizeErrorView

fun Throwable.showError(view: ServingSizeErrorView) {
    when (this) {
        is NoActiveSubscriptionException -> {
            view.showSubscriptionError(SubscriptionErrorType.NO_ACTIVE_SUBSCRIPTION)
        }
        is NoFullSubscriptionException -> {
            view.showSubscriptionError(SubscriptionErrorType.NO_FULL_SUBSCRIPTION)
        }
    }
}
