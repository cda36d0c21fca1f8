package app.extensions

import android.net.Uri
import java.util.Locale

fun String.withQueryParams(query: String): String {
    val uri = Uri.parse(this)
    // Map addition lets keys in query override the same keys already in the URL.
    val params = (uri.query?.parseQueryParams() ?: emptyMap()) + query.parseQueryParams()

    // Empty values are dropped, so an empty value in query such as "a=" removes an existing a.
    return uri
        .buildUpon()
        .clearQuery()
        .apply { params.forEach { (key, value) -> if (!value.isNullOrEmpty()) appendQueryParameter(key, value) } }
        .build()
        .toString()
}

/**
 * Replaces the placeholder {lang} inside a String with the default Locale toLanguageTag()
 *
 * @return The String, with the placeholders replaced.
 *
 */
fun String.fillLanguageTag(): String {
    val language = Locale.getDefault().toLanguageTag()
    return this.replace("{lang}", language)
}

/**
 * Replaces the placeholder {lang} inside a String with the default Locale language
 *
 * @return The String, with the placeholders replaced.
 *
 */
fun String.fillLanguage(): String {
    val language = Locale.getDefault().language
    return this.replace("{lang}", language)
}

/**
 * Extracts the authorization callback parameters from the given url.
 *
 * @param url A string representing an url.
 * @return A Triple with the code, state and error query parameters, each null if absent.
 */
fun parseOAuthCallback(url: String): Triple<String?, String?, String?> {
    val uri = Uri.parse(url)
    val code = uri.getQueryParameter("code")
    val state = uri.getQueryParameter("state")
    val error = uri.getQueryParameter("error")
    return Triple(code, state, error)
}

fun String.parseQueryParams(): Map<String, String> {
    // The string is taken as an already-encoded query, and values come back decoded.
    val uri = Uri.Builder().encodedQuery(this).build()
    // A repeated key keeps only its first value, and empty names are skipped.
    return uri.queryParameterNames
        .filter { it != "" && uri.getQueryParameter(it) != null }
        .associateWith { uri.getQueryParameter(it)!! }
}
