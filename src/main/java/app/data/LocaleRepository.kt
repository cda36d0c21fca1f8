package app.data

import Fg.b_2
import Fg.w_2
import app.home.status.DataSourceProvider
import keyvalue.KeyValueRepository
import java.util.Locale

public class LocaleRepository constructor(
        private val keyValueRepository: KeyValueRepository
) : DataSourceProvider {
    companion object {
        private const val LOCALE_KEY = "LOCALE_KEY"
    }

    /**
     * Starts as the device language tag, for example "en-US" for Locale.US.
     */
    private var locale: String = Locale.getDefault().toLanguageTag()

    override fun saveLocale(locale: String): b_2 = keyValueRepository.putString(LOCALE_KEY, locale)

    /**
     * The in-memory locale is the default passed down when LOCALE_KEY is read.
     */
    override fun getLocale() = keyValueRepository.readString(LOCALE_KEY, keyValueRepository.getString(LOCALE_KEY, locale))

    override fun ensureLocale() = keyValueRepository.hasKey(LOCALE_KEY).r {
        it.let { hasLocale ->
            if (hasLocale) {
                w_2.y(true)
            } else {
                keyValueRepository.contains(LOCALE_KEY)
            }
        }
    }

    /**
     * Changes only the in-memory field, never the value stored under LOCALE_KEY.
     */
    override fun updateLocaleAsync(locale: String) = b_2.D { this.locale = locale }
}
