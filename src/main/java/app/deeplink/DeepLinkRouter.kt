/*
 * Turns a deep-link string into an intent action name and an optional extra. resolve checks the
 * link against every route pattern, runs each matching handler on its captured values, and returns
 * only the first result, or null when nothing matches.
 */
package app.deeplink

import android.content.Context
import app.di4.DeepLinkParams
import app.di4.DetailId
import app.di4.toActionData
import app.resources2.StringIds
import app.ui.extensions.findGroupValues
import app.webview.DataProtectionDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.MideVioDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.ProfileMembershipDetailInfo

internal class DeepLinkRouter(context: Context) {

    /**
     * mapOf keeps insertion order, so when several patterns match, the entry listed earlier wins
     * in resolve. Patterns are read from string resources at construction, and Regex.matches needs
     * the whole link to fit a pattern, not just contain it.
     */
    private val routes = mapOf<Regex, (List<String>) -> Pair<String, Any?>>(
        Regex(context.getString(StringIds.recipeDetail)) to ::startRecipeDetail,
        Regex(context.getString(StringIds.mideVioDetail)) to ::startMideVioDetail,
        Regex(context.getString(StringIds.myWeek)) to ::startMyWeek,
        Regex(context.getString(StringIds.profile)) to ::startProfile,
        Regex(context.getString(StringIds.profilePreferences)) to ::startProfilePreferences,
        Regex(context.getString(StringIds.tutorials)) to ::startTutorialsWebView,
        Regex(context.getString(StringIds.dataProtection)) to ::startDataProtection,
        Regex(context.getString(StringIds.dataProtectionSettings)) to ::startDataProtectionSettings,
        Regex(context.getString(StringIds.served)) to ::startServed,
        Regex(context.getString(StringIds.profilePreferencesFallback)) to ::startProfilePreferencesFallback,
        Regex(context.getString(StringIds.galtaRexTab)) to ::openGaltaRexTab,
        Regex(context.getString(StringIds.galtaRexTabFallback)) to ::openGaltaRexTabFallback,
        Regex(context.getString(StringIds.profileMembership)) to ::startProfileMembership,
    )

    /**
     * first() throws NoSuchElementException on an empty list, so this route's pattern must yield
     * at least one group value; the first one becomes the detail id.
     */
    private fun startRecipeDetail(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL" to DetailId(groupValues.first())

    private fun startMideVioDetail(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL" to MideVioDetailInfo(
            groupValues.first(),
        )

    /**
     * Carries no extra, so nothing from the link is passed along; the fallback route below returns
     * exactly this pair too.
     */
    private fun openGaltaRexTab(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB" to null

    /**
     * Yields the same action and null extra as openGaltaRexTab.
     */
    private fun openGaltaRexTabFallback(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB" to null

    /**
     * Ignores the link's captures and always passes a membership info built with true.
     */
    private fun startProfileMembership(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP" to ProfileMembershipDetailInfo(true)

    private fun startMyWeek(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_MY_WEEK" to null

    /**
     * Like the recipe detail route, this needs at least one group value; the first one becomes the
     * parameters passed on.
     */
    private fun startProfile(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_PROFILE" to DeepLinkParams(groupValues.first())

    private fun startProfilePreferences(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_PROFILE_PREFERENCES" to null

    /**
     * The action data comes from a fixed token, not from the link, so every matching tutorials
     * link opens the same page.
     */
    private fun startTutorialsWebView(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN" to "foundation-tutorials:main-page".toActionData()

    private fun startDataProtection(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_DATA_PROTECTION" to DataProtectionDetailInfo(
            "profile:notification-settings-mobile",
            false,
        )

    /**
     * Returns the same action and info as startDataProtection, so the two patterns differ only in
     * which links they accept.
     */
    private fun startDataProtectionSettings(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_DATA_PROTECTION" to DataProtectionDetailInfo(
            "profile:notification-settings-mobile",
            false,
        )

    private fun startServed(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_EVROMEX_SERVED" to null

    /**
     * Equal to startProfilePreferences; a second pattern lets another link form reach the same
     * screen.
     */
    private fun startProfilePreferencesFallback(groupValues: List<String>): Pair<String, Any?> =
        "com.garrorio.evromex.ACTION_START_PROFILE_PREFERENCES" to null

    /**
     * Returns the action and its extra for the first route whose pattern matches [deepLink], or null.
     */
    fun resolve(deepLink: String): Pair<String, Any?>? =
        routes.filterKeys { it.matches(deepLink) }
            .map { (route, callback) -> callback(route.findGroupValues(deepLink)) }
            .firstOrNull()
}
