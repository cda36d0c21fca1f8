package app.data.config

import app.repository.KeyValueRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The environment as a stored setting: the base URL chosen (the default one until another is
 * set) and an optional alternative home document URL, kept in the key/value store's permanent
 * part (a logout, such as the launcher's without a session, leaves them).
 */
class StoredEnvironmentRepository(
    private val keyValueRepository: KeyValueRepository,
    private val defaultBaseUrl: String,
    private val prodBaseUrl: String,
    private val demoBaseUrl: String
) : EnvironmentRepository {

    override fun getBaseUrl(): String = keyValueRepository.getString(BASE_URL_KEY, defaultBaseUrl)

    override fun updateBaseUrl(baseUrl: String): Completable = keyValueRepository.putString(BASE_URL_KEY, baseUrl)

    // The environment is read from the store each time, so there is nothing to fetch beforehand.
    override fun refreshEnvironment(): Completable = Completable.complete()

    override fun observeEnvironment(): Single<String> = Single.fromCallable { getBaseUrl() }

    override fun getEnvironment(): Single<String> = observeEnvironment()

    override fun getEnvironmentUrl(): Completable = keyValueRepository.removePermanent(ALTERNATIVE_HOME_KEY)

    override fun isDemoEnvironment(): Single<Boolean> = Single.fromCallable { getBaseUrl() == demoBaseUrl }

    override fun isProduction(): Single<Boolean> = Single.fromCallable { getBaseUrl() == prodBaseUrl }

    override fun isLegacyLogin(): Single<Boolean> = readFlag(LEGACY_LOGIN_KEY)

    override fun isTokenRefreshEnabled(): Single<Boolean> = readFlag(TOKEN_REFRESH_KEY)

    private fun readFlag(key: String): Single<Boolean> =
        Single.fromCallable { keyValueRepository.getString(key, "false").toBoolean() }

    override fun hasAlternativeHomeDocumentUrl(): Single<Boolean> =
        getAlternativeHomeDocumentUrl().map { it.isNotEmpty() }

    override fun getAlternativeHomeDocumentUrl(): Single<String> =
        Single.fromCallable { keyValueRepository.getString(ALTERNATIVE_HOME_KEY, "") }

    override fun setAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl: String): Completable =
        keyValueRepository.putString(ALTERNATIVE_HOME_KEY, alternativeHomeDocumentUrl)

    private companion object {
        const val BASE_URL_KEY = "environment base url"
        const val ALTERNATIVE_HOME_KEY = "alternative home document url"
        const val LEGACY_LOGIN_KEY = "environment legacy login"
        const val TOKEN_REFRESH_KEY = "environment token refresh"
    }
}
