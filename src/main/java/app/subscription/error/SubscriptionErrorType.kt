/*
 * Lists kinds of subscription error, each carrying optional resource ids for a title, a message
 * and button text that bindError passes to the error view.
 */
package app.subscription.error

import androidx.annotation.StringRes
import app.resources2.DrawableIds
import app.resources2.StringIds

enum class SubscriptionErrorType(
    @StringRes val titleRes: Int? = null,
    @StringRes val messageRes: Int? = null,
    val buttonTextRes: Int? = null,
) {
    /**
     * GENERIC_ERROR sets none of the three ids, so all of them are null when it is bound.
     */
    GENERIC_ERROR,
    /**
     * Both subscription errors share the same button resource and differ only in title and
     * message.
     */
    NO_ACTIVE_SUBSCRIPTION(
        titleRes = StringIds.noActiveSubscriptionTitle,
        messageRes = StringIds.noActiveSubscriptionMessage,
        buttonTextRes = DrawableIds.subscriptionError,
    ),
    NO_FULL_SUBSCRIPTION(
        titleRes = StringIds.noFullSubscriptionTitle,
        messageRes = StringIds.noFullSubscriptionMessage,
        buttonTextRes = DrawableIds.subscriptionError,
    )
}
