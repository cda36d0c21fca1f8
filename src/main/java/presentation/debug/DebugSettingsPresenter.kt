/*
 * Backs a debug settings screen by loading stored values through injected providers, holding the
 * editable text values and their validity flags as Compose state, and saving edits through
 * injected use cases. loadInitialData fills the state fields and pushes the switch-like values
 * straight to the view. The set* methods change only in-memory state, while the update*, save* and
 * remove paths persist and then report through view.showMessage(StringResources.SAVED). Every Rx
 * chain is added to the inherited disposables, and each failure is only logged through Logger with
 * no state rollback.
 */
package presentation.debug

import android.webkit.URLUtil
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.action.StringResources
import app.bridge.SaveSeenPagesUseCase
import app.bridge.WhatsNewPagesSource
import app.codec.WidgetConfigLoader
import app.codec.WidgetConfigToggle
import app.environment.AlternativeHomeUrlProvider
import app.environment.AlternativeHomeUrlUseCase
import app.environment.CookieCompletableProvider
import app.environment.CookieSetter
import app.environment.DemoCookieProvider
import app.environment.DemoCookieSetter
import app.environment.EnvironmentUrlProvider
import app.environment.RemoteConfigProvider
import app.environment.LandaRaServerUseCase
import app.environment.SessionCookieGetter
import app.environment.StoredSettingsProvider
import app.environment.VersionCheckUseCase
import app.environment.VersionNameProvider
import app.logging.Logger
import app.notification.GetNotificationFuzzinessSettingUseCase
import app.notification.RemoveNotificationFuzzinessUseCase
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.remoteconfig.ConfigJsonProvider
import app.remoteconfig.ConfigListProvider
import app.remoteconfig.ConfigSetProvider
import app.remoteconfig.ConfigStringProvider
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy

/**
 * Each collaborator is injected, so the presenter holds no storage logic of its own.
 * defaultVersionName is the value resetVersionName restores.
 */
class DebugSettingsPresenter(
    private val view: StatusView,

    private val versionNameLoader: VersionNameProvider,
    private val versionNameSaver: VersionCheckUseCase,

    private val whatsNewSeenPagesOverride: SaveSeenPagesUseCase,
    private val whatsNewSeenPageIdsLoader: WhatsNewPagesSource,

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

    private val notificationFuzzinessRemover: RemoveNotificationFuzzinessUseCase,
    private val notificationFuzzinessLoader: GetNotificationFuzzinessSettingUseCase,

    private val backgroundSyncIntervalSetter: DemoCookieSetter,
    private val backgroundSyncIntervalGetter: SessionCookieGetter,

    private val safeguardCookieSetter: CookieSetter,
    private val safeguardCookieResetter: CookieCompletableProvider,
    private val safeguardCookieGetter: DemoCookieProvider,

    private val defaultVersionName: String,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    private companion object

    // Each private mutable state is exposed through a read-only State property, so only this
    // presenter writes it. Text fields start as "" and validity flags start as true until a load
    // or edit overwrites them.
    private val _versionName = mutableStateOf("")
    val versionNameFlow: State<String> = _versionName

    private val _isVersionNameValid = mutableStateOf(true)
    val versionNameValidFlow: State<Boolean> = _isVersionNameValid

    private val _seenPageIds = mutableStateOf("")
    val seenPageIdsFlow: State<String> = _seenPageIds

    private val _alternativeHomeUrl = mutableStateOf("")
    val alternativeHomeUrlFlow: State<String> = _alternativeHomeUrl

    private val _landaRaServer = mutableStateOf("")
    val landaRaServerFlow: State<String> = _landaRaServer
    // The URL validity flags are recomputed whenever setAlternativeHomeDocumentUrl or
    // setLandaRaServer runs, including the calls made by the load and update paths.
    private val _alternativeHomeUrlValid = mutableStateOf(true)
    val alternativeHomeUrlValidFlow: State<Boolean> = _alternativeHomeUrlValid
    private val _landaRaServerValid = mutableStateOf(true)
    val landaRaServerValidFlow: State<Boolean> = _landaRaServerValid
    // Holds the safeguard cookie text. No validity flag exists for it, so any string is accepted.
    private val _safeGuardCookie = mutableStateOf("")
    val safeguardCookieFlow: State<String> = _safeGuardCookie


    // Updates only the in-memory state, without persisting anything. Validity is checked on the
    // text exactly as given.
    fun setAlternativeHomeDocumentUrl(newAlternativeHomeDocumentUrl: String) {
        _alternativeHomeUrlValid.value = isValidUrl(newAlternativeHomeDocumentUrl)
        _alternativeHomeUrl.value = newAlternativeHomeDocumentUrl
    }

    // Updates only the in-memory state. Persisting happens in updateLandaRaServer.
    fun setLandaRaServer(newLandaRaServer: String) {
        _landaRaServer.value = newLandaRaServer
        _landaRaServerValid.value = isValidUrl(newLandaRaServer)
    }

    // Returns the result of disposables.add, not the validation outcome. The Boolean from
    // debugRemoteConfigValidator reaches the view only asynchronously, through setLoading in the
    // success callback.
    fun validateDebugRemoteConfig(json: String): Boolean = disposables.add(
        singleIoToMain(debugRemoteConfigValidator.provide(json))
            .subscribeBy(
                onError = { Logger.error(it, "validate remote config json failed") }
            ) { isValid -> view.setLoading(isValid) }
    )

    // Because isValidUrl treats "" as valid, clearing leaves alternativeHomeUrlValidFlow true.
    // Nothing is persisted until updateAlternativeHomeDocumentUrl runs.
    fun clearAlternativeHomeDocumentUrl() {
        setAlternativeHomeDocumentUrl("")
    }

    fun clearLandaRaServer() {
        setLandaRaServer("")
    }

    // Value and validity are written together, so every caller (clear, reset, load) leaves the
    // flag consistent with the text.
    fun setVersionName(newVersionName: String) {
        _versionName.value = newVersionName
        _isVersionNameValid.value = isValidVersionName(newVersionName)
    }

    // Empty text counts as valid so a cleared field shows no error. Any other text is judged by
    // Android's URLUtil.isValidUrl.
    private fun isValidUrl(url: String) = url.isEmpty() || URLUtil.isValidUrl(url)

    private fun isValidVersionName(versionName: String): Boolean {
        val regex = Regex("^([0-9]\\d*)\\.([0-9]\\d*)(\\.[0-9]\\d*)?$")

        return versionName.matches(regex)
    }

    // Clearing sets "", which the version regex rejects, so versionNameValidFlow becomes false
    // after this call.
    fun clearVersionName() {
        setVersionName("")
    }

    // Puts back the injected defaultVersionName in memory only, with its validity checked like any
    // other input.
    fun resetVersionName() {
        setVersionName(defaultVersionName)
    }

    // Stores the text as given, without parsing or validating the ids.
    fun setSeenPageIds(newWhatsNewSeenPages: String) {
        _seenPageIds.value = newWhatsNewSeenPages
    }

    fun clearSeenPageIds() {
        setSeenPageIds("")
    }

    // In-memory only, with no whitespace stripping. The stripped and persisted path is
    // updateSafeguardCookie.
    fun setSafeguardCookie(newSafeGuardCookie: String) {
        _safeGuardCookie.value = newSafeGuardCookie
    }

    fun clearSafeguardCookie() {
        setSafeguardCookie("")
    }

    // The enabled flag and JSON are passed together to debugRemoteConfigUpdater. The JSON is not
    // validated here first.
    fun saveDebugRemoteConfig(isEnabled: Boolean, json: String): Boolean = disposables.add(
        completableIoToMain(debugRemoteConfigUpdater.provide(isEnabled, json))
            .subscribeBy(
                onError = { Logger.error(it, "save debug remote config failed") },
                onComplete = { view.showMessage(StringResources.SAVED) }
            )
    )

    // Checks the argument, not the current state, so the rule holds even when called with text the
    // view never passed to setVersionName.
    fun saveVersionName(versionName: String) {
        // An invalid name returns silently, with no message, no log and no disposable added.
        if (!isValidVersionName(versionName)) return
        disposables.add(
            completableIoToMain(versionNameSaver.getVersionCheck(versionName))
                .subscribeBy(
                    onError = { Logger.error(it, "save version name failed") },
                    onComplete = { view.showMessage(StringResources.SAVED) }
                )
        )
    }

    // Persists the string exactly as given, without trimming or splitting. The loaded form is the
    // comma-joined text built in loadSeenPageIds.
    fun saveSeenPageIds(whatsNewSeenPages: String): Boolean = disposables.add(
        completableIoToMain(whatsNewSeenPagesOverride.saveSeenPages(whatsNewSeenPages))
            .subscribeBy(
                onError = { Logger.error(it, "save seen pages failed") },
                onComplete = { view.showMessage(StringResources.SAVED) }
            )
    )

    // Starts nine independent loads without waiting for any of them. Each result is applied in its
    // own success callback, and a failure in one does not stop the others.
    fun loadInitialData() {
        loadVersionName()
        loadSeenPageIds()
        loadAlternativeHomeDocumentUrl()
        loadWidgetCrashFlag()
        loadDebugRemoteConfig()
        loadNotificationFuzziness()
        loadShortenBackgroundSyncInterval()
        loadLandaRaServer()
        loadSafeguardCookie()
    }

    // Single.zip emits only after both sources succeed. The pair is then destructured and handed
    // to view.setStatus with the flag first. If either source fails, onError runs and the view is
    // not updated.
    private fun loadDebugRemoteConfig(): Boolean = disposables.add(
        singleIoToMain(
            Single.zip(
                remoteConfigLoader.provide(),
                debugRemoteConfigEnabledChecker.provide(),
                JsonEnabledPairCombiner
            )
        )
            .subscribeBy(
                onError = { Logger.error(it, "load debug remote config failed") }
            ) { (json, enabled) -> view.setStatus(enabled, json) }
    )

    // Persists the flag and only shows the saved message. The view state is not re-read
    // afterwards.
    fun updateWidgetCrashFlag(widgetCrashFlag: Boolean): Boolean = disposables.add(
        completableIoToMain(widgetCrashUpdater.setWidgetEnabled(widgetCrashFlag))
            .subscribeBy(
                onError = { Logger.error(it, "update should widget crash flag failed") },
                onComplete = {
                    view.showMessage(StringResources.SAVED)
                    Logger.debug("update should widget crash flag success")
                }
            )
    )

    // notificationFuzzinessRemover is called through its invoke operator with the flag, and the
    // Completable it returns is what gets scheduled.
    fun updateNotificationFuzziness(isEnabled: Boolean): Boolean = disposables.add(
        completableIoToMain(
            notificationFuzzinessRemover(isEnabled)
        ).subscribeBy(
            onError = { Logger.error(it, "update add notification fuzziness failed") },
            onComplete = {
                view.showMessage(StringResources.SAVED)
                Logger.debug("update add notification fuzziness success")
            }
        )
    )

    // Unlike most save methods here, it does not return the disposables.add result. Success shows
    // the saved message and logs a debug line.
    fun setShortenBackgroundSyncInterval(isEnabled: Boolean) {
        disposables.add(
            completableIoToMain(
                backgroundSyncIntervalSetter.setDemoCookie(isEnabled)
            ).subscribeBy(
                onError = { Logger.error(it, "Set shorten background sync interval failed") },
                onComplete = {
                    view.showMessage(StringResources.SAVED)
                    Logger.debug("Set shorten background sync interval successful")
                }
            )
        )
    }

    // Routes the loaded name through setVersionName, so a stored value such as "3" shows up marked
    // invalid.
    private fun loadVersionName(): Boolean = disposables.add(
        singleIoToMain(versionNameLoader())
            .subscribeBy(
                onError = { Logger.error(it, "load version name failed") }
            ) { versionName -> setVersionName(versionName) }
    )

    // joinToString uses the default ", " separator, so ids [1, 2, 3] become "1, 2, 3" in
    // seenPageIdsFlow.
    private fun loadSeenPageIds(): Boolean = disposables.add(
        singleIoToMain(whatsNewSeenPageIdsLoader.allPages)
            .subscribeBy(
                onError = { Logger.error(it, "load version name failed") }
            ) { seenIds ->
                setSeenPageIds(
                    seenIds.joinToString()
                )
            }
    )

    // Uses setAlternativeHomeDocumentUrl, so the loaded URL also sets the validity flag. No
    // whitespace stripping happens on this path.
    private fun loadAlternativeHomeDocumentUrl(): Boolean = disposables.add(
        singleIoToMain(alternativeHomeUrlLoader())
            .subscribeBy(
                onError = { Logger.error(it, "load alternative home document url failed") }
            ) { alternativeHomeDocumentUrl ->
                setAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl)
            }
    )

    // The loaded Boolean goes straight to view.setEnabled and is not kept in presenter state.
    private fun loadShortenBackgroundSyncInterval(): Boolean = disposables.add(
        singleIoToMain(backgroundSyncIntervalGetter.getSessionCookie())
            .subscribeBy(
                onError = { Logger.error(it, "get shorten notification center sync interval failed") }
            ) { shortenBackgroundSyncInterval ->
                view.setEnabled(
                    shortenBackgroundSyncInterval
                )
                Logger.debug("get shorten notification center sync interval success $shortenBackgroundSyncInterval")
            }
    )

    // The loaded Boolean drives view.setChecked and is not stored in this presenter.
    private fun loadNotificationFuzziness(): Boolean = disposables.add(
        singleIoToMain(notificationFuzzinessLoader())
            .subscribeBy(
                onError = { Logger.error(it, "load remove notification fuzziness failed") }
            ) { isEnabled ->
                view.setChecked(
                    isEnabled
                )
                Logger.debug("load remove notification fuzziness success $isEnabled")
            }
    )

    // widgetCrashLoader.widgetConfig supplies the flag, which is forwarded as
    // view.setVisible(isEnabled).
    private fun loadWidgetCrashFlag(): Boolean {
        return disposables.add(
            singleIoToMain(widgetCrashLoader.widgetConfig)
                .subscribeBy(
                    onError = { Logger.error(it, "load should widget crash flag failed") }
                ) { isEnabled ->
                    view.setVisible(
                        isEnabled = isEnabled
                    )
                    Logger.debug("load should widget crash flag success")
                }
        )
    }

    fun updateAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl: String) {
        val whiteSpace = Regex("\\s")
        val newAlternativeHomeDocumentUrl = whiteSpace.replace(alternativeHomeDocumentUrl, "")
        setAlternativeHomeDocumentUrl(newAlternativeHomeDocumentUrl)
        // Choosing between remove and save depends only on emptiness. The validity flag set just
        // before is not consulted, so a non-empty invalid URL is still passed to the setter.
        if (newAlternativeHomeDocumentUrl.isEmpty()) {
            removeAlternativeHomeDocumentUrl()
        } else setAlternativeHomeDocumentUrlRemote(newAlternativeHomeDocumentUrl)
    }


    // Reports success through the shared saved message. Failure is only logged and the in-memory
    // value stays as edited.
    private fun setAlternativeHomeDocumentUrlRemote(newAlternativeHomeDocumentUrl: String): Boolean =
        disposables.add(
            completableIoToMain(alternativeHomeUrlSetter.setAlternativeHomeUrl(newAlternativeHomeDocumentUrl))
                .subscribeBy(
                    onError = { Logger.error(it, "set alternative home document url failed") },
                    onComplete = { view.showMessage(StringResources.SAVED) }
                )
        )

    // Applies the same whitespace stripping and empty-means-remove rule as
    // updateAlternativeHomeDocumentUrl. It goes through setLandaRaServer, so the validity
    // flag follows the stripped value.
    fun updateLandaRaServer(landaRaServer: String) {
        val whiteSpace = Regex("\\s")
        val newLandaRaServer = whiteSpace.replace(landaRaServer, "")
        setLandaRaServer(newLandaRaServer)
        if (newLandaRaServer.isEmpty()) {
            removeLandaRaServer()
        } else setLandaRaServerRemote(newLandaRaServer)
    }

    // Persists the stripped server text. On failure, landaRaServerFlow keeps the edited value even
    // though storage did not change.
    private fun setLandaRaServerRemote(newLandaRaServer: String): Boolean =
        disposables.add(
            completableIoToMain(landaRaServerSetter.setLandaRaServer(newLandaRaServer))
                .subscribeBy(
                    onError = { Logger.error(it, "set remote monitoring server failed") },
                    onComplete = { view.showMessage(StringResources.SAVED) }
                )
        )

    // Goes through setLandaRaServer, so a loaded value also recomputes landaRaServerValidFlow.
    private fun loadLandaRaServer() {
        disposables.add(
            singleIoToMain(landaRaServerLoader())
                .subscribeBy(
                    onError = { Logger.error(it, "load remote monitoring server failed") }
                ) { landaRaServer -> setLandaRaServer(landaRaServer) }
        )
    }

    // Reached only when the stripped URL is empty, and it shows the same saved message as a set.
    private fun removeAlternativeHomeDocumentUrl(): Boolean = disposables.add(
        completableIoToMain(alternativeHomeUrlRemover())
            .subscribeBy(
                onError = { Logger.error(it, "removing alternative home document url failed") },
                onComplete = { view.showMessage(StringResources.SAVED) }
            )
    )

    // Called only for an empty stripped server value, in place of setLandaRaServerRemote.
    private fun removeLandaRaServer(): Boolean = disposables.add(
        completableIoToMain(landaRaServerRemover())
            .subscribeBy(
                onError = { Logger.error(it, "removing remote monitoring server failed") },
                onComplete = { view.showMessage(StringResources.SAVED) }
            )
    )

    // Requests the cookie with a false argument and copies the result into safeguardCookieFlow
    // unchanged.
    private fun loadSafeguardCookie(): Boolean = disposables.add(
        singleIoToMain(safeguardCookieGetter.getDemoCookie(false))
            .subscribeBy(
                onError = { Logger.error(it, "load safeguard cookie failed") }
            ) { newSafeGuardCookie ->
                setSafeguardCookie(newSafeGuardCookie)
            }
    )

    // Runs only when updateSafeguardCookie receives text that is empty after stripping.
    private fun resetSafeguardCookie(): Boolean = disposables.add(
        completableIoToMain(safeguardCookieResetter.cookieCompletable)
            .subscribeBy(
                onError = { Logger.error(it, "remove safe guard cookie failed") },
                onComplete = { view.showMessage(StringResources.SAVED) }
            )
    )

    // Uses the same strip-then-branch rule as the URL updates, but the empty case resets the
    // cookie through safeguardCookieResetter and returns early.
    fun updateSafeguardCookie(safeGuardCookie: String) {
        val whiteSpace = Regex("\\s")
        val removedWhiteSpaceSafeGuardCookie = whiteSpace.replace(safeGuardCookie, "")
        setSafeguardCookie(removedWhiteSpaceSafeGuardCookie)
        if (removedWhiteSpaceSafeGuardCookie.isEmpty()) {
            resetSafeguardCookie()
            return
        }
        // Reached only with non-empty stripped text, which is persisted through
        // safeguardCookieSetter.
        setSafeguardCookieRemote(removedWhiteSpaceSafeGuardCookie)
    }

    // Like the other save helpers, a failure here leaves safeguardCookieFlow showing text that was
    // not stored.
    private fun setSafeguardCookieRemote(newSafeGuardCookie: String): Boolean = disposables.add(
        completableIoToMain(safeguardCookieSetter.setCookie(newSafeGuardCookie))
            .subscribeBy(
                onError = { Logger.error(it, "set safe guard cookie failed") },
                onComplete = { view.showMessage(StringResources.SAVED) }
            )
    )

    // A single stateless instance that lets Single.zip pair the remote config JSON with its
    // enabled flag, in that order.
    private object JsonEnabledPairCombiner : BiFunction<String, Boolean, Pair<String, Boolean>> {
        override fun apply(json: String, enabled: Boolean) = Pair(json, enabled)
    }
}
