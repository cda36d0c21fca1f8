package app.usecase.home

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The time the consent banner was last dismissed, as epoch milliseconds in a string. */
interface BannerRepository {
    fun getConsentKey(): Single<String>
    fun saveConsentKey(timestamp: String): Completable
}
