package extensions

/** The image address with its size transformation `active` swapped for `replacement`. */
fun String.replaceTransformation(active: String, replacement: String): String = replace(active, replacement)

/** The image address with `suffix` added at its end. */
fun String.appendSuffix(suffix: String): String = this + suffix
