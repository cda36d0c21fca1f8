package debugmenu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import org.json.JSONException
import org.json.JSONObject

/**
 * Backs the debug menu. The overrides are held here while the menu lives (the stored settings
 * behind them are read and written by DebugSettingsPresenter, from another version, not in the
 * build); the showcase screens open through the app's actions.
 */
class DebugMenuPresenter(
    params: MvpPresenterParams,
    private val view: DebugMenuView,
) : BasePresenter(params, view) {

    val versionNameOverride: MutableState<String> = mutableStateOf("")
    val isVersionNameOverrideActive: MutableState<Boolean> = mutableStateOf(false)
    val whatsNewSeenPages: MutableState<String> = mutableStateOf("")
    val alternativeHomeDocumentUrl: MutableState<String> = mutableStateOf("")
    val isAlternativeHomeDocumentUrlActive: MutableState<Boolean> = mutableStateOf(false)
    val landaRaServer: MutableState<String> = mutableStateOf("")
    val isLandaRaServerActive: MutableState<Boolean> = mutableStateOf(false)
    val safeGuardCookie: MutableState<String> = mutableStateOf("")

    private var remoteConfigEnabled = false
    private var remoteConfigJson = ""
    private var shouldCrash = false
    private var removeFuzziness = false
    private var shortenInterval = false

    fun loadStatus() {
        view.setStatus(remoteConfigEnabled, remoteConfigJson)
        view.setLoading(isValidJson(remoteConfigJson))
        view.setShouldCrash(shouldCrash)
        view.setChecked(removeFuzziness)
        view.setEnabled(shortenInterval)
    }

    fun openDebugLink(action: String) = navigateTo(action)

    fun onVersionNameOverrideChanged(value: String) { versionNameOverride.value = value }
    fun applyVersionNameOverride(value: String) = apply(versionNameOverride, isVersionNameOverrideActive, value)
    fun resetVersionNameOverride() = reset(versionNameOverride, isVersionNameOverrideActive)

    fun onWhatsNewSeenPagesChanged(value: String) { whatsNewSeenPages.value = value }
    fun applyWhatsNewSeenPages(value: String) { whatsNewSeenPages.value = value }
    fun resetWhatsNewSeenPages() { whatsNewSeenPages.value = "" }

    fun onAlternativeHomeDocumentUrlChanged(value: String) { alternativeHomeDocumentUrl.value = value }
    fun applyAlternativeHomeDocumentUrl(value: String) =
        apply(alternativeHomeDocumentUrl, isAlternativeHomeDocumentUrlActive, value)
    fun resetAlternativeHomeDocumentUrl() = reset(alternativeHomeDocumentUrl, isAlternativeHomeDocumentUrlActive)

    fun onLandaRaServerChanged(value: String) { landaRaServer.value = value }
    fun applyLandaRaServer(value: String) = apply(landaRaServer, isLandaRaServerActive, value)
    fun resetLandaRaServer() = reset(landaRaServer, isLandaRaServerActive)

    fun onSafeGuardCookieChanged(value: String) { safeGuardCookie.value = value }
    fun applySafeGuardCookie(value: String) { safeGuardCookie.value = value }
    fun resetSafeGuardCookie() { safeGuardCookie.value = "" }

    fun validateDebugRemoteConfig(json: String) = view.setLoading(isValidJson(json))

    fun saveDebugRemoteConfig(enabled: Boolean, json: String) {
        if (!isValidJson(json)) return
        remoteConfigEnabled = enabled
        remoteConfigJson = json
    }

    fun updateWidgetCrashFlag(enabled: Boolean) { shouldCrash = enabled }
    fun updateNotificationFuzziness(enabled: Boolean) { removeFuzziness = enabled }
    fun updateShortenInterval(enabled: Boolean) { shortenInterval = enabled }

    private fun apply(value: MutableState<String>, active: MutableState<Boolean>, newValue: String) {
        if (newValue.isBlank()) return
        value.value = newValue
        active.value = true
    }

    private fun reset(value: MutableState<String>, active: MutableState<Boolean>) {
        value.value = ""
        active.value = false
    }

    private fun isValidJson(json: String): Boolean =
        try {
            JSONObject(json)
            true
        } catch (e: JSONException) {
            false
        }
}
