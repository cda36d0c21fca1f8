package app.ui.extensions

import java.net.URLDecoder

/**
 * Decodes a URL encoded string using UTF-8.
 */
fun String.urlDecode(): String = URLDecoder.decode(this, "UTF-8")
