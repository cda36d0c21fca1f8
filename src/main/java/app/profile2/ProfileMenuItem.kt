/*
 * Lists the profile menu entries, each pairing an action string with a title resource and,
 * optionally, either a web path or a section. The destination property turns these into one
 * Parcelable payload: a web path is wrapped in DetailId, otherwise the section is used, otherwise
 * the payload is null. openNavigation in ProfileHelpers sends the action and the destination
 * together, so both must stay consistent for each entry.
 */
package app.profile2

import android.os.Parcelable
import app.di2.ErrorMessages
import app.di4.DetailId

enum class ProfileMenuItem(
    @get:JvmName("getAction")
    val action: String,
    @get:JvmName("getTitleRes")
    val titleRes: Int,
    private val webPath: String? = null,
    private val section: ProfileMenuSection? = null,
) {
    NOTIFICATIONS(
        action = "com.garrorio.evromex.ACTION_START_NOTIFICATION_CENTER",
        titleRes = ErrorMessages.profileNotifications,
    ),
    ACTIVITIES(
        action = "com.garrorio.evromex.ACTION_START_COOKING_CENTER",
        titleRes = ErrorMessages.profileActivities,
    ),
    MEMBERSHIP(
        action = "com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP",
        titleRes = ErrorMessages.profileMembership,
    ),
    /**
     * Many entries share this web-view action and differ only in webPath, so their destination is
     * what tells them apart.
     */
    MY_DEVICES(
        action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        titleRes = ErrorMessages.profileMyDevices,
        webPath = "profile:my-devices-page-mobile",
    ),
    MY_PREFERENCES(
        action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        titleRes = ErrorMessages.profileMyPreferences,
        webPath = "community-profile:user-preferences-partial",
    ),
    DEVICE_SETTINGS(
        action = "com.garrorio.evromex.ACTION_START_PROFILE_NOTIFICATION_SETTINGS",
        titleRes = ErrorMessages.profileDeviceSettings,
    ),
    /**
     * ACCOUNT_SETTINGS and LEGAL_INFORMATION share the sub-profile action, so only their section
     * separates them.
     */
    ACCOUNT_SETTINGS(
        action = "com.garrorio.evromex.ACTION_START_SUB_PROFILE",
        titleRes = ErrorMessages.profileAccountSettings,
        section = ProfileMenuSection.ACCOUNT_SETTINGS,
    ),
    CHANGE_PASSWORD(
        action = "com.garrorio.evromex.ACTION_START_CHANGE_PASSWORD",
        titleRes = ErrorMessages.profileChangePassword,
    ),
    CHANGE_COUNTRY_AND_LANGUAGE(
        action = "com.garrorio.evromex.ACTION_START_SIGN_IN",
        titleRes = ErrorMessages.profileChangeCountryAndLanguage,
    ),
    DELETE_ACCOUNT(
        action = "com.garrorio.evromex.ACTION_START_DELETE_ACCOUNT",
        titleRes = ErrorMessages.profileDeleteAccount,
    ),
    PURCHASED_CONTENT(
        action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        titleRes = ErrorMessages.profilePurchasedContent,
        webPath = "profile:purchased-content",
    ),
    TUTORIALS(
        action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        titleRes = ErrorMessages.profileTutorials,
        webPath = "foundation-tutorials:main-page",
    ),
    /**
     * DATA_USAGE has its own action yet still carries a webPath, so its destination is a DetailId.
     */
    DATA_USAGE(
        action = "com.garrorio.evromex.ACTION_START_DATA_PROTECTION",
        titleRes = ErrorMessages.profileDataUsage,
        webPath = "profile:notification-settings-mobile",
    ),
    LEGAL_INFORMATION(
        action = "com.garrorio.evromex.ACTION_START_SUB_PROFILE",
        titleRes = ErrorMessages.profileLegalInformation,
        section = ProfileMenuSection.LEGAL_INFORMATION,
    ),
    REPORT_CONTENT(
        action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        titleRes = ErrorMessages.profileReportContent,
        webPath = "profile:report-content",
    ),
    TERMS_OF_SERVICE(
        action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        titleRes = ErrorMessages.profileTermsOfService,
        webPath = "profile:api-terms-of-use-text",
    ),
    PRIVACY_POLICY(
        action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        titleRes = ErrorMessages.profilePrivacyPolicy,
        webPath = "profile:api-privacy-policy-text",
    ),
    IMPRINT(
        action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        titleRes = ErrorMessages.profileImprint,
        webPath = "foundation:imprint",
    ),
    DISCLAIMER(
        action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        titleRes = ErrorMessages.profileDisclaimer,
        webPath = "foundation:disclaimer",
    ),
    PERSONAL_INFO_COLLECT(
        action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        titleRes = ErrorMessages.profilePersonalInfoCollect,
        webPath = "profile:personal-collection-list",
    ),
    THIRD_PARTY_SHARE(
        action = "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
        titleRes = ErrorMessages.profileThirdPartyShare,
        webPath = "profile:third-part-shared-list",
    );

    /**
     * The value is recomputed on every access. For example, MY_DEVICES yields
     * DetailId("profile:my-devices-page-mobile"), ACCOUNT_SETTINGS yields
     * ProfileMenuSection.ACCOUNT_SETTINGS, and NOTIFICATIONS yields null. Because the result is
     * typed Parcelable?, DetailId must be a Parcelable.
     */
    val destination: Parcelable?
        get() = webPath?.run {
            DetailId(this)
        } ?: section
}
