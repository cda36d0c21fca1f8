package com.garrorio.datacomponents.android.network.home

import java.net.URLEncoder

/**
 * The address of a templated HAL link with its expressions filled from params: `{name}` takes
 * the encoded value, `{?a,b}` and `{&a,b}` add the given ones as query parameters; names without
 * a value are left out.
 */
fun LinkDto?.buildUrl(params: Map<String, String>): String {
    val link = this ?: throw IllegalStateException("missing link")
    return Regex("\\{([?&]?)([^}]*)\\}").replace(link.href) { match ->
        val names = match.groupValues[2].split(',')
        val operator = match.groupValues[1]
        if (operator.isEmpty()) {
            names.joinToString(",") { encode(params[it].orEmpty()) }
        } else {
            val pairs = names.mapNotNull { name -> params[name]?.let { "$name=${encode(it)}" } }
            if (pairs.isEmpty()) "" else operator + pairs.joinToString("&")
        }
    }
}

private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
