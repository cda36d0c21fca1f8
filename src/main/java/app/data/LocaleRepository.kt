/*
 * Stores the chosen locale tag under one key in KeyValueRepository. Reads fall back to an
 * in-memory tag that starts as the device default and can be replaced by updateLocaleAsync.
 */
package app.data

import app.home.status.DataSourceProvider
import app.repository.KeyValueRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Locale

public class LocaleRepository constructor(
        private val keyValueRepository: KeyValueRepository
) : DataSourceProvider {
    companion object {
        private const val LOCALE_KEY = "LOCALE_KEY"
    }

    private var locale: String = Locale.getDefault().toLanguageTag()

    override fun saveLocale(locale: String): Completable = keyValueRepository.putString(LOCALE_KEY, locale)

    override fun getLocale() = keyValueRepository.getString(LOCALE_KEY, locale)

    /**
     * True if the key exists in the regular store. Otherwise the answer comes from
     * containsPermanent for the same key.
     */
    override fun ensureLocale(): Single<Boolean> = keyValueRepository.contains(LOCALE_KEY).flatMap {
        it.let { hasLocale ->
            if (hasLocale) {
                Single.just(true)
            } else {
                keyValueRepository.containsPermanent(LOCALE_KEY)
            }
        }
    }

    override fun updateLocaleAsync(locale: String): Completable = Completable.fromAction { this.locale = locale }
}
