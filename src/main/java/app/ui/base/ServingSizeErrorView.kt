package app.ui.base

import app.subscription.error.SubscriptionErrorType

/**
 * A screen that shows why a serving size or variant is out of the user's subscription.
 */
interface ServingSizeErrorView {
    fun showSubscriptionError(upgradeConversionError: SubscriptionErrorType)
}
