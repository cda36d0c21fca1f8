package com.garrorio.datacomponents.android.network.home

/**
 * The address of a HAL link, with any URI-template expression (such as `{?page}`) left out, so
 * that callers can append a path or a query. A missing link fails the call that needs it.
 */
fun LinkDto?.buildUrl(): String {
    val link = this ?: throw IllegalStateException("missing link")
    return if (link.templated) link.href.replace(Regex("\\{[^}]*\\}"), "") else link.href
}
