package app.locale

import io.reactivex.rxjava3.core.Completable

/**
 * The market, language and country the app runs in.
 */
interface LocaleRepository {
    fun saveLocale(marketCode: String, languageCode: String, countryCode: String): Completable

    fun getLanguage(): String
}
