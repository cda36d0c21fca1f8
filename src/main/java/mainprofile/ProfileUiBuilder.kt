/*
 * Assembles the ordered list of sections the main profile screen renders from one
 * ProfileDataResult. Three mappers supply the header data, the membership badge and the unread
 * notification count. build always starts with a header and ends with a footer holding the logout
 * callback, with CardSize markers placed between groups of entries. Two inputs change the result:
 * the isRMIEnabledAndTM7Registered flag picks which menu cards appear, and a live connectivity
 * check decides whether purchased content is listed. equals, hashCode and toString are based only
 * on the three mappers.
 */
package mainprofile

import com.evromex.android.profile.presentation.mainprofile.common.MainProfileSection
import com.evromex.android.profile.presentation.mainprofile.common.ProfileMenuItem
import com.evromex.android.profile.presentation.mainprofile.common.UiState
import app.data.ConnectivityCheck
import app.profile2.ProfileDataResult
import app.profile2.ProfileMenuItem as ProfileMenuAction
import app.di2.OrderListIds
import app.di2.ErrorMessages

class ProfileUiBuilder(
    private val userDataUiStateMapper: UserDataUiStateMapper,
    private val subscriptionBadgeUiStateMapper: SubscriptionBadgeUiStateMapper,
    private val badgeCountMapper: BadgeCountMapper
) {
    /**
     * Returns a read-only copy of the working list, so each call yields a separate list. Two calls
     * can differ in the purchased-content entry if connectivity changes between them.
     */
    fun build(
        profileDataResult: ProfileDataResult,
        onLogOutClicked: () -> Unit
    ): List<MainProfileSection> {
        val builtList = mutableListOf<MainProfileSection>()
        builtList.add(MainProfileSection.Header(userDataUiStateMapper.map(profileDataResult)))
        builtList.add(MainProfileSection.CardSize.Big)

        // When the flag is set, the card holds Notifications and Activities and no unread count is
        // computed. Otherwise it holds only Notifications, with the count from badgeCountMapper.
        if (profileDataResult.isRMIEnabledAndTM7Registered) {
            val menuItems = mutableListOf<ProfileMenuItem>()
            // navigationAction is passed by name because the badge count argument, which the other
            // branch passes positionally, is skipped here.
            menuItems.add(
                ProfileMenuItem.Notifications(
                    ErrorMessages.profileNotifications,
                    OrderListIds.notifications,
                    navigationAction = ProfileMenuAction.NOTIFICATIONS
                )
            )
            menuItems.add(
                ProfileMenuItem.Activities(
                    ErrorMessages.profileActivities,
                    OrderListIds.activities,
                    ProfileMenuAction.ACTIVITIES
                )
            )
            builtList.add(MainProfileSection.Cards(menuItems.toList()))
        } else {
            val menuItems = mutableListOf<ProfileMenuItem>()
            // The count goes positionally before the action. A null count, meaning no active
            // items, is passed through unchanged.
            menuItems.add(
                ProfileMenuItem.Notifications(
                    ErrorMessages.profileNotifications,
                    OrderListIds.notifications,
                    badgeCountMapper.countUnreadItems(profileDataResult.notificationCenterItems),
                    ProfileMenuAction.NOTIFICATIONS
                )
            )
            builtList.add(MainProfileSection.Cards(menuItems.toList()))
        }
        // CardSize values are separate list elements placed between entries, so the order of these
        // add calls is exactly the order the screen receives them.
        builtList.add(MainProfileSection.CardSize.Big)
        builtList.add(
            MainProfileSection.MembershipEntry(
                ErrorMessages.profileMembership,
                OrderListIds.membership,
                ProfileMenuAction.MEMBERSHIP,
                subscriptionBadgeUiStateMapper.mapSubscriptionState(profileDataResult.subscription)
            )
        )
        builtList.add(
            MainProfileSection.Entry(
                ErrorMessages.profileMyDevices,
                OrderListIds.myDevices,
                ProfileMenuAction.MY_DEVICES
            )
        )
        builtList.add(MainProfileSection.CardSize.Normal)
        builtList.add(
            MainProfileSection.Entry(
                ErrorMessages.profileDeviceSettings,
                OrderListIds.deviceSettings,
                ProfileMenuAction.DEVICE_SETTINGS
            )
        )
        builtList.add(
            MainProfileSection.Entry(
                ErrorMessages.profileAccountSettings,
                OrderListIds.accountSettings,
                ProfileMenuAction.ACCOUNT_SETTINGS
            )
        )
        // Connectivity is checked only when build runs. The entry is omitted while offline and
        // appears only if build is called again after the connection returns.
        if (ConnectivityCheck.isConnected()) {
            builtList.add(
                MainProfileSection.Entry(
                    ErrorMessages.profilePurchasedContent,
                    OrderListIds.purchasedContent,
                    ProfileMenuAction.PURCHASED_CONTENT
                )
            )
        }
        builtList.add(MainProfileSection.CardSize.Normal)
        builtList.add(
            MainProfileSection.Entry(
                ErrorMessages.profileTutorials,
                OrderListIds.tutorials,
                ProfileMenuAction.TUTORIALS
            )
        )
        builtList.add(MainProfileSection.CardSize.Normal)
        builtList.add(
            MainProfileSection.Entry(
                ErrorMessages.profileDataUsage,
                OrderListIds.dataUsage,
                ProfileMenuAction.DATA_USAGE
            )
        )
        builtList.add(
            MainProfileSection.Entry(
                ErrorMessages.profileLegalInformation,
                OrderListIds.legalInformation,
                ProfileMenuAction.LEGAL_INFORMATION
            )
        )
        // The footer starts in UiState.Idle and carries the logout callback as given.
        builtList.add(MainProfileSection.Footer(onLogOutClicked, UiState.Idle))
        return builtList.toList()
    }

    /**
     * Equality depends only on the three mappers and never on any built list, since build keeps no
     * state in the builder.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileUiBuilder) return false
        if (userDataUiStateMapper != other.userDataUiStateMapper) return false
        if (subscriptionBadgeUiStateMapper != other.subscriptionBadgeUiStateMapper) return false
        if (badgeCountMapper != other.badgeCountMapper) return false
        return true
    }

    /**
     * Combines the same three fields as equals with the 31 multiplier, so equal builders hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = userDataUiStateMapper.hashCode()
        result = 31 * result + subscriptionBadgeUiStateMapper.hashCode()
        result = 31 * result + badgeCountMapper.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileUIBuilder(userDataUiStateMapper=" + userDataUiStateMapper + ", subscriptionBadgeUiStateMapper=" + subscriptionBadgeUiStateMapper + ", badgeCountMapper=" + badgeCountMapper + ")"
    }
}
