/*
 * Holds the debug menu's text entries as Compose state and moves values between the stores and the
 * screen. loadStatus starts one read per store. Text entries arrive through the matching
 * on...Changed method, which also recomputes the entry's active flag, while Boolean flags go
 * straight to DebugMenuView. Typing calls the same on...Changed methods, and the apply, reset and
 * update methods each build a Completable write. Every read and write passes through load or save,
 * which route it through singleIoToMain or completableIoToMain, log failures with Timber and
 * register the subscription in the inherited disposables.
 */
package debugmenu

import android.webkit.URLUtil
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.bridge.SaveSeenPagesUseCase
import app.bridge.WhatsNewPagesSource
import app.codec.WidgetConfigLoader
import app.codec.WidgetConfigToggle
import app.data.recipe.RecipeRepository
import app.environment.AlternativeHomeUrlProvider
import app.environment.AlternativeHomeUrlUseCase
import app.environment.CookieCompletableProvider
import app.environment.CookieSetter
import app.environment.DemoCookieProvider
import app.environment.DemoCookieSetter
import app.environment.EnvironmentUrlProvider
import app.environment.LandaRaServerUseCase
import app.environment.RemoteConfigProvider
import app.environment.SessionCookieGetter
import app.environment.StoredSettingsProvider
import app.environment.VersionCheckUseCase
import app.environment.VersionNameProvider
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.remoteconfig.ConfigJsonProvider
import app.remoteconfig.ConfigListProvider
import app.remoteconfig.ConfigSetProvider
import app.remoteconfig.ConfigStringProvider
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import app.usecase.engagement.LoadRemoveNotificationFuzzinessUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

/**
 * Backs the debug menu on the stores that the app reads: each entry is loaded from its store when
 * the menu opens and written back to it on apply, on the clear icon or on a checkbox change (the
 * what's-new and safeguard-cookie entries, which cannot be edited, are written on apply only).
 * An entry counts as active while it holds a valid override; the URLs and the safeguard cookie
 * lose their whitespace, and an empty one removes the stored value. The showcase screens open
 * through the app's actions.
 */
class DebugMenuPresenter(
    params: MvpPresenterParams,
    private val view: DebugMenuView,
    private val versionNameLoader: VersionNameProvider,
    private val versionNameSaver: VersionCheckUseCase,
    private val defaultVersionName: String,
    private val whatsNewSeenPagesSaver: SaveSeenPagesUseCase,
    private val whatsNewSeenPagesLoader: WhatsNewPagesSource,
    private val widgetCrashUpdater: WidgetConfigToggle,
    private val widgetCrashLoader: WidgetConfigLoader,
    private val remoteConfigLoader: ConfigSetProvider,
    private val debugRemoteConfigUpdater: ConfigJsonProvider,
    private val debugRemoteConfigValidator: ConfigStringProvider,
    private val debugRemoteConfigEnabledChecker: ConfigListProvider,
    private val alternativeHomeUrlSetter: AlternativeHomeUrlUseCase,
    private val alternativeHomeUrlLoader: AlternativeHomeUrlProvider,
    private val alternativeHomeUrlRemover: EnvironmentUrlProvider,
    private val landaRaServerSetter: LandaRaServerUseCase,
    private val landaRaServerLoader: StoredSettingsProvider,
    private val landaRaServerRemover: RemoteConfigProvider,
    private val notificationFuzzinessStore: RecipeRepository,
    private val notificationFuzzinessLoader: LoadRemoveNotificationFuzzinessUseCase,
    private val backgroundSyncIntervalSetter: DemoCookieSetter,
    private val backgroundSyncIntervalGetter: SessionCookieGetter,
    private val safeguardCookieSetter: CookieSetter,
    private val safeguardCookieResetter: CookieCompletableProvider,
    private val safeguardCookieGetter: DemoCookieProvider,
) : BasePresenter(params, view) {

    // Within this class, each is...Active flag is set only by its entry's on...Changed method, so
    // it always follows the text last shown in that field.
    val versionNameOverride: MutableState<String> = mutableStateOf("")
    val isVersionNameOverrideActive: MutableState<Boolean> = mutableStateOf(false)
    val whatsNewSeenPages: MutableState<String> = mutableStateOf("")
    val alternativeHomeDocumentUrl: MutableState<String> = mutableStateOf("")
    val isAlternativeHomeDocumentUrlActive: MutableState<Boolean> = mutableStateOf(false)
    val landaRaServer: MutableState<String> = mutableStateOf("")
    val isLandaRaServerActive: MutableState<Boolean> = mutableStateOf(false)
    val safeGuardCookie: MutableState<String> = mutableStateOf("")

    fun loadStatus() {
        // Passing the on...Changed method as the callback runs stored values through the same
        // validation as typed input, so the active flag reflects the stored override.
        load(versionNameLoader.getVersionName(), ::onVersionNameOverrideChanged)
        // The pages are joined with joinToString's default separator, so a list of "a" and "b"
        // shows as "a, b".
        load(whatsNewSeenPagesLoader.getAllPages()) { whatsNewSeenPages.value = it.joinToString() }
        // Fails while no alternative URL is stored; the field then stays empty.
        load(alternativeHomeUrlLoader.getAlternativeHomeDocument(), ::onAlternativeHomeDocumentUrlChanged)
        load(landaRaServerLoader.getStoredSettings(), ::onLandaRaServerChanged)
        // Empty outside the demo environment.
        load(safeguardCookieGetter.getDemoCookie(false), ::onSafeGuardCookieChanged)
        // zipWith waits for both the config JSON and its enabled flag and emits them once as a
        // pair. If either read fails, nothing reaches the view and the error is only logged. The
        // loaded JSON is validated right away, so the validity shown matches what was loaded.
        load(remoteConfigLoader.provide().zipWith(debugRemoteConfigEnabledChecker.provide()) { json, enabled -> json to enabled }) { (json, enabled) ->
            view.setStatus(enabled, json)
            validateDebugRemoteConfig(json)
        }
        load(widgetCrashLoader.getWidgetConfig(), view::setShouldCrash)
        load(notificationFuzzinessLoader.load(), view::setChecked)
        load(backgroundSyncIntervalGetter.getSessionCookie(), view::setEnabled)
    }

    // The action string goes unchanged to the inherited navigateTo.
    fun openDebugLink(action: String) = navigateTo(action)

    fun onVersionNameOverrideChanged(value: String) {
        versionNameOverride.value = value
        isVersionNameOverrideActive.value = isValidVersionName(value)
    }

    fun applyVersionNameOverride(value: String) {
        // Invalid input is dropped without any message to the view: "1" saves nothing, while "1.2"
        // is saved.
        if (isValidVersionName(value)) save(versionNameSaver.getVersionCheck(value))
    }

    // Storing the default version name removes the override.
    fun resetVersionNameOverride() {
        // Clearing the field also sets the active flag to false, because "" fails
        // isValidVersionName.
        onVersionNameOverrideChanged("")
        save(versionNameSaver.getVersionCheck(defaultVersionName))
    }

    fun onWhatsNewSeenPagesChanged(value: String) { whatsNewSeenPages.value = value }
    // The text is saved exactly as typed; unlike the URL entries, no whitespace is stripped.
    fun applyWhatsNewSeenPages(value: String) = save(whatsNewSeenPagesSaver.saveSeenPages(value))
    // Only the field is cleared; the stored pages stay until applyWhatsNewSeenPages runs.
    fun resetWhatsNewSeenPages() = onWhatsNewSeenPagesChanged("")

    fun onAlternativeHomeDocumentUrlChanged(value: String) {
        alternativeHomeDocumentUrl.value = value
        isAlternativeHomeDocumentUrlActive.value = isValidUrl(value)
    }

    fun applyAlternativeHomeDocumentUrl(value: String) {
        val url = value.withoutWhitespace()
        onAlternativeHomeDocumentUrlChanged(url)
        save(if (url.isEmpty()) alternativeHomeUrlRemover.getEnvironmentUrl() else alternativeHomeUrlSetter.setAlternativeHomeUrl(url))
    }

    // Reset reuses apply with "", so it both clears the field and removes the stored URL.
    fun resetAlternativeHomeDocumentUrl() = applyAlternativeHomeDocumentUrl("")

    fun onLandaRaServerChanged(value: String) {
        landaRaServer.value = value
        isLandaRaServerActive.value = isValidUrl(value)
    }

    fun applyLandaRaServer(value: String) {
        val server = value.withoutWhitespace()
        onLandaRaServerChanged(server)
        save(if (server.isEmpty()) landaRaServerRemover.getRemoteConfig() else landaRaServerSetter.setLandaRaServer(server))
    }

    // Like the URL reset, this clears the field and takes the remover path.
    fun resetLandaRaServer() = applyLandaRaServer("")

    fun onSafeGuardCookieChanged(value: String) { safeGuardCookie.value = value }

    fun applySafeGuardCookie(value: String) {
        val cookie = value.withoutWhitespace()
        // There is no validity check here: any non-empty stripped text is stored as the cookie.
        onSafeGuardCookieChanged(cookie)
        save(if (cookie.isEmpty()) safeguardCookieResetter.getCookieCompletable() else safeguardCookieSetter.setCookie(cookie))
    }

    // Only the field is cleared; the stored cookie is removed only when an empty value is applied.
    fun resetSafeGuardCookie() = onSafeGuardCookieChanged("")

    // The validator's Boolean result goes to the view's setLoading, whose parameter is named
    // validJson.
    fun validateDebugRemoteConfig(json: String) = load(debugRemoteConfigValidator.provide(json), view::setLoading)

    // The enabled flag and the JSON are written together in one Completable.
    fun saveDebugRemoteConfig(enabled: Boolean, json: String) = save(debugRemoteConfigUpdater.provide(enabled, json))

    fun updateWidgetCrashFlag(enabled: Boolean) = save(widgetCrashUpdater.setWidgetEnabled(enabled))
    fun updateNotificationFuzziness(enabled: Boolean) = save(notificationFuzzinessStore.setRemoveFuzziness(enabled))
    fun updateShortenInterval(enabled: Boolean) = save(backgroundSyncIntervalSetter.setDemoCookie(enabled))

    private fun <T : Any> load(source: Single<T>, show: (T) -> Unit) {
        // Failures are only logged, so an entry whose read fails keeps its previous value, which
        // at first is "" or false.
        disposables.add(source.singleIoToMain().subscribeBy(onError = { Timber.e(it, "debug menu: load failed") }, onSuccess = show))
    }

    private fun save(write: Completable) {
        disposables.add(write.completableIoToMain().subscribeBy(onError = { Timber.e(it, "debug menu: save failed") }))
    }

    private fun String.withoutWhitespace() = replace(Regex("\\s"), "")

    private fun isValidUrl(url: String) = url.isNotEmpty() && URLUtil.isValidUrl(url)

    // Two or three groups of digits: "1.2" and "10.0.3" pass, "1" and "" do not.
    private fun isValidVersionName(versionName: String) = versionName.matches(Regex("^([0-9]\\d*)\\.([0-9]\\d*)(\\.[0-9]\\d*)?$"))
}
