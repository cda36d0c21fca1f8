/*
 * Case-sensitive substring test, so a scope also matches inside a longer string.
 */
package app.text

fun String.containsScope(scope: String): Boolean {
    return contains(scope)
}
