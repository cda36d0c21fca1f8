package app.data.monitoring.impl

import android.content.Context
import android.provider.Settings
import app.data.config.EnvironmentRepository
import app.data.monitoring.Clock
import app.data.monitoring.LandaRaRepository
import app.repository.KeyValueRepository
import com.evromex.android.foundation.data.home.landara.LandaRaLorneTroDto
import com.evromex.android.foundation.data.landara.LandaRaTokenDto
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import landara.api.LandaRaHomeApi
import network.home.ScsHomeSource
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * The device-monitoring service (rmi) as the app runs it, bound as [Clock]:
 * - the rmi server chosen in the debug menu, kept in the key/value store; while one is set it takes
 *   the place of the scheme, host and port of the rmi-config document's links;
 * - this install's push token (Firebase Messaging's), which the rmi service is told through the
 *   document's "rmi:register-token" link, or asked to forget through "rmi:unregister", so that the
 *   user's cooking devices can reach the app;
 * - one monitoring session, started, paused and resumed on the device's monotonic clock, with the
 *   recipe and the device activity handed to the connected devices ([LandaRaRepository]);
 * - the clocks: the device's, and the server's as the backend's Date header gives it.
 */
class SystemClock : Clock, KoinComponent {

    private val keyValueRepository: KeyValueRepository by inject()
    private val environmentRepository: EnvironmentRepository by inject()
    private val devices: LandaRaRepository by inject()
    private val rmiConfig: ScsHomeSource by inject(named("rmi config scs repository"))
    private val api: LandaRaHomeApi by inject()
    private val httpClient: OkHttpClient by inject(named("non auth client"))
    private val context: Context by inject()

    private class Session(val startedAt: Long) {
        var pausedAt: Long? = null
        var pausedFor = 0L
    }

    @Volatile
    private var session: Session? = null

    @Volatile
    private var welnoNor: Pair<String, String>? = null

    override fun setLandaRaServer(landaRaServer: String): Completable = keyValueRepository.insert(SERVER_KEY, landaRaServer)

    override fun getStoredSettings(): Single<String> = Single.fromCallable { keyValueRepository.getString(SERVER_KEY, "") }

    override fun getRemoteConfig(): Completable = keyValueRepository.remove(SERVER_KEY)

    override fun fetchMonitoringConfig(): Single<String> = Single.create { emitter ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { emitter.onSuccess(it) }
            .addOnFailureListener { emitter.onError(it) }
    }

    override fun runMonitoring(): Completable = sendToken({ it.registerToken }, api::registerToken)

    override fun clearMonitoringData(): Completable = sendToken({ it.unregisterToken }, api::unregisterToken)

    private fun sendToken(link: (LandaRaLorneTroDto) -> LinkDto?, call: (String, LandaRaTokenDto) -> Completable): Completable =
        rmiConfig.reloadOnError().map {
            rmiUrl(link(it.links as LandaRaLorneTroDto)?.href ?: throw NoSuchElementException("rmi-config document has no such link"))
        }.flatMapCompletable { url ->
            fetchMonitoringConfig().flatMapCompletable { token ->
                val mobileAppId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
                call(url, LandaRaTokenDto(pushToken = token, applicationId = context.packageName, mobileAppId = mobileAppId))
            }
        }

    private fun rmiUrl(href: String): String {
        val server = keyValueRepository.getString(SERVER_KEY, "")
        if (server.isEmpty()) return href
        val base = server.toHttpUrl()
        return href.toHttpUrl().newBuilder().scheme(base.scheme).host(base.host).port(base.port).build().toString()
    }

    override fun startMonitoring(): Completable = Completable.fromAction { session = Session(now()) }

    override fun stopMonitoring(): Completable = Completable.fromAction { session = null }

    override fun pauseMonitoring(): Completable = Completable.fromAction {
        val current = current()
        if (current.pausedAt == null) current.pausedAt = now()
    }

    override fun resumeMonitoring(): Completable = Completable.fromAction {
        val current = current()
        current.pausedAt?.let {
            current.pausedFor += now() - it
            current.pausedAt = null
        }
    }

    override fun getElapsedTime(): Single<Long> = Single.fromCallable {
        val current = current()
        (current.pausedAt ?: now()) - current.startedAt - current.pausedFor
    }

    override fun startRecipe(recipeId: String): Completable = devices.registerRecipe(recipeId)

    override fun startWelnoNor(deviceId: String, welnoNorId: String): Completable =
        devices.startActivityMonitoring(deviceId, welnoNorId).doOnComplete { welnoNor = deviceId to welnoNorId }

    override fun stopWelnoNor(): Completable = Completable.fromAction {
        checkNotNull(welnoNor) { "no device activity is monitored" }
        welnoNor = null
    }

    override fun getDeviceTime(): Single<Long> = Single.fromCallable { System.currentTimeMillis() }

    override fun getServerTime(): Single<Long> = Single.fromCallable {
        val request = Request.Builder().url("${environmentRepository.getBaseUrl()}/.well-known/mobile-home").build()
        httpClient.newCall(request).execute().use {
            it.headers.getDate("Date")?.time ?: throw IllegalStateException("the server sent no time")
        }
    }

    private fun current(): Session = session ?: throw IllegalStateException("no monitoring session")

    private fun now(): Long = android.os.SystemClock.elapsedRealtime()

    private companion object {
        const val SERVER_KEY = "landa ra server"
    }
}
