package renrivex

import com.garrorio.evromex.R

/**
 * The created recipes' empty state: none while there are recipes; otherwise it invites a
 * subscriber to create one and tells a free member that creating needs a subscription.
 */
class EmptyStateMapper {
    fun createEmptyViewModel(isEmpty: Boolean, isFreeMember: Boolean, isFullSubscription: Boolean): GaltaRexEmptyViewModel? =
        if (!isEmpty) null
        else if (isFullSubscription && !isFreeMember) GaltaRexEmptyViewModel(
            R.string.collection_created_recipes_empty_title, R.string.collection_created_recipes_empty_message, null,
        )
        else GaltaRexEmptyViewModel(
            R.string.collection_created_recipes_empty_title, R.string.collection_created_recipes_not_privileged, null,
        )
}
