package app.ui.extensions

/** [Regex.findGroupValues] in the form that takes the regex first. */
fun findGroupValues(regex: Regex, input: CharSequence): List<String> = regex.findGroupValues(input)
