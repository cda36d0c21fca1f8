package app.data.config

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The backend environment the app talks to: its base URL, its kind and an alternative home
 * document URL.
 */
interface EnvironmentRepository {
    fun getBaseUrl(): String
    fun updateBaseUrl(baseUrl: String): Completable
    fun refreshEnvironment(): Completable
    fun observeEnvironment(): Single<String>
    fun getEnvironment(): Single<String>
    fun getEnvironmentUrl(): Completable
    fun isDemoEnvironment(): Single<Boolean>
    fun isProduction(): Single<Boolean>
    fun isLegacyLogin(): Single<Boolean>
    fun isTokenRefreshEnabled(): Single<Boolean>
    fun hasAlternativeHomeDocumentUrl(): Single<Boolean>
    fun getAlternativeHomeDocumentUrl(): Single<String>
    fun setAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl: String): Completable
}
