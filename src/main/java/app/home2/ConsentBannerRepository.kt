/*
 * Reads and writes one string, a consent banner timestamp, under a single fixed key in the
 * injected key-value repository. Both methods share that key, so what saveConsentKey stores is
 * what later getConsentKey calls read.
 */
package app.home2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.usecase.home.BannerRepository
import app.repository.KeyValueRepository

internal class ConsentBannerRepository(
    private val keyValueRepository: KeyValueRepository,
) : BannerRepository {

    private companion object BannerKeys {
        const val deletedAllConsentBannerKey = "consent banner key"
        /**
         * This is the second argument given to getString. It holds the literal string "0".
         */
        const val defaultTimeStampKey = "0"
    }

    override fun getConsentKey(): Single<String> {
        // fromCallable defers the lookup until subscription, so each subscriber reads the current
        // stored value rather than one captured when the Single was built.
        return Single.fromCallable {
            keyValueRepository.getString(deletedAllConsentBannerKey, defaultTimeStampKey)
        }
    }

    override fun saveConsentKey(timestamp: String): Completable {
        return keyValueRepository.insert(
            key = deletedAllConsentBannerKey,
            value = timestamp,
        )
    }
}
