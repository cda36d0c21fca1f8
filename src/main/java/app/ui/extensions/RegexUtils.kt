package app.ui.extensions

/**
 * Checks if the string matches the given regular expression pattern.
 */
infix fun String.matchesPattern(pattern: String): Boolean {
    // The whole string must match, not just a substring, and the pattern is compiled on every
    // call. An invalid pattern throws PatternSyntaxException.
    return this.matches(Regex(pattern))
}
