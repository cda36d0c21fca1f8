/*
 * Prepends the https scheme and separator to the given string, otherwise unchanged.
 */
package app.account2

internal object MarketUrlMapper {
    fun toHttpsUrl(url: String): String {
        return "https://$url"
    }
}
