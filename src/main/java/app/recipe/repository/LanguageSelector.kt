/*
 * Picks the language tag whose language matches the default locale, else the first tag.
 */
package app.recipe.repository

import java.util.Locale

/**
 * Only the language subtag is compared, so with a German default locale ["en", "de-AT"] yields
 * "de-AT"; an empty list makes first() throw NoSuchElementException.
 */
fun selectLanguage(languages: List<String>): String =
    languages.firstOrNull {
        Locale
            .forLanguageTag(it)
            .language == Locale.getDefault().language
    }
        ?: languages.first()
