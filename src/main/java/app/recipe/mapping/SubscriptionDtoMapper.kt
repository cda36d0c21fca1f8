package app.recipe.mapping

import app.auth.subscription.SubscriptionState
import app.data.Mapper
import app.extensions.findByName

import com.evromex.android.foundation.data.ownership.SubscriptionDto

import java.util.Date

/**
 * An empty list maps to an inactive state. Unknown type, extended type, status or level names
 * throw IllegalArgumentException from valueOf. Missing status and level become NONE, and a source
 * that findByName cannot resolve becomes UNKNOWN. lastLoadDate is the mapping time, not a server
 * value.
 */
internal class SubscriptionDtoMapper : Mapper<List<SubscriptionDto>, SubscriptionState> {

    // Prefers the first active subscription, else the first one
    override fun map(dataModel: List<SubscriptionDto>): SubscriptionState =
        (
            dataModel
                .firstOrNull { subscriptionDto ->
                    subscriptionDto.active
                }
                ?: dataModel.firstOrNull()
        )
            ?.let { subscriptionDto ->
                SubscriptionState(
                    active = subscriptionDto.active,
                    expiresOn = subscriptionDto.expiresOn,
                    type = SubscriptionState.SubscriptionType.valueOf(subscriptionDto.type),
                    extendedType = subscriptionDto
                        .extendedType
                        ?.let { SubscriptionState.ExtendedSubscriptionType.valueOf(it) },
                    status = subscriptionDto
                        .status
                        ?.let { SubscriptionState.SubscriptionStatus.valueOf(it) }
                        ?: SubscriptionState.SubscriptionStatus.NONE,
                    source = subscriptionDto
                        .source
                        ?.findByName()
                        ?: SubscriptionState.SubscriptionSource.UNKNOWN,
                    level = subscriptionDto
                        .level
                        ?.let { SubscriptionState.SubscriptionLevel.valueOf(it) }
                        ?: SubscriptionState.SubscriptionLevel.NONE,
                    lastLoadDate = Date(),
                )
            }
            ?: SubscriptionState(active = false)
}
