/*
 * Models every row of the main profile screen as one sealed hierarchy, so a when over a section
 * can be exhaustive; navigating rows carry a ProfileNavigationAction and log-out progress travels
 * as a UiState.
 */
package com.evromex.android.profile.presentation.mainprofile.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.profile2.ProfileMenuItem as ProfileNavigationAction
import app.profile2.SubscriptionStatus
import resources.CarouselCardSize

sealed class MainProfileSection {
    data class Header(val userDataUiState: UserDataUiState) : MainProfileSection()
    data class Cards(val cardList: List<ProfileMenuItem>) : MainProfileSection()
    data class Entry(
        @StringRes val textRes: Int,
        @DrawableRes val iconRes: Int,
        val navigationAction: ProfileNavigationAction,
        val logOutStatus: UiState = UiState.Idle
    ) : MainProfileSection()

    data class Footer(val onLogOutClicked: () -> Unit, val logOutStatus: UiState) :
        MainProfileSection()

    data class MembershipEntry(
        @StringRes val textRes: Int,
        @DrawableRes val iconRes: Int,
        val navigationAction: ProfileNavigationAction,
        val subscriptionBadgeUiState: SubscriptionStatus?
    ) : MainProfileSection()

      /**
       * Only iconRes is required; every URL and text field defaults to null, so renderers must
       * handle each one being absent.
       */
      data class Novice(
          @DrawableRes val iconRes: Int,  // 必需参数
          val iconUrl: String? = null,    // 可选参数，带默认值
          val jumpUrl: String? = null,    // 可选参数，带默认值
          val title: String? = null,       // 可选参数，带默认值
          val description: String? = null, // 可选参数，带默认值

      ):MainProfileSection()

    /**
     * Card sizes are themselves sections, and each object carries a CarouselCardSize constant as
     * its size.
     */
    sealed class CardSize(val size: Int) : MainProfileSection() {
        data object Big : CardSize(CarouselCardSize.BIG)
        data object Normal : CardSize(CarouselCardSize.NORMAL)
    }
}
