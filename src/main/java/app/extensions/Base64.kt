package app.extensions

import Ue.a_2

/**
 * The bytes are read as UTF-8, and invalid sequences become replacement characters.
 */
fun String.decodeToUtf8(): String =
    String(a_2.a().b(this), Charsets.UTF_8)
