package app.home.status

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The stored locale of the app (LocaleRepository keeps it).
 */
interface DataSourceProvider {
    fun saveLocale(locale: String): Completable

    fun getLocale(): String

    /** Whether a locale is stored; none after a first start or after the app's data was cleared. */
    fun ensureLocale(): Single<Boolean>

    fun updateLocaleAsync(locale: String): Completable
}
