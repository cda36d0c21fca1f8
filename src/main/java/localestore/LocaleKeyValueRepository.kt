package localestore

import io.reactivex.rxjava3.core.Completable

/**
 * The language the user runs the app in (LocaleSelectionRepository). A selection holds until a
 * logout; a saved choice outlives it.
 */
interface LocaleKeyValueRepository {
    fun getLanguage(): String

    fun selectLanguage(languageCode: String): Completable

    fun saveLanguage(languageCode: String): Completable
}
