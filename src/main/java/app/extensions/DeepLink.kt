/*
 * Adds a fixed app-link prefix to a URL string, or strips it off.
 */
package app.extensions

private const val INTERNAL_LINK_HOST_PREFIX =
    "com.example.app://internalurl?url="

fun String.wrapInternalUrl() = INTERNAL_LINK_HOST_PREFIX + this

fun String.unwrapInternalUrl() = this.replace(INTERNAL_LINK_HOST_PREFIX, "")
