package app.ui.extensions

/**
 * @return values of captured groups in this match, or empty list if regex didn't match
 */
fun Regex.findGroupValues(input: CharSequence) =
    find(input)?.groups?.drop(1)?.filterNotNull()?.map { it.value }?.toList()
        ?: emptyList()
