/*
 * Decodes Base64 text to bytes and reads them as UTF-8.
 */
package app.extensions

import com.google.common.io.BaseEncoding

fun String.decodeToUtf8(): String =
    String(BaseEncoding.base64().decode(this), Charsets.UTF_8)
