package localestore

import app.repository.KeyValueRepository
import io.reactivex.rxjava3.core.Completable
import java.util.Locale

/**
 * Keeps the language in the key/value store: a selection in the store that a logout clears, a
 * saved choice in the permanent one; a read finds the selection first, else the device's language.
 */
class LanguageKeyValueRepository(
    private val keyValueRepository: KeyValueRepository,
) : LocaleKeyValueRepository {

    override fun getLanguage(): String = keyValueRepository.getString(LANGUAGE, Locale.getDefault().language)

    override fun selectLanguage(languageCode: String): Completable = keyValueRepository.insert(LANGUAGE, languageCode)

    override fun saveLanguage(languageCode: String): Completable = keyValueRepository.putString(LANGUAGE, languageCode)

    private companion object {
        const val LANGUAGE = "LOCALE_KEY"
    }
}
