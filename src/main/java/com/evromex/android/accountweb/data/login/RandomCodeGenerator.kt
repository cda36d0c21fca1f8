/*
 * Builds random strings for subclasses: each regenerate() call draws length characters uniformly
 * from charset and stores the result in lastValue, which subclasses reuse or compare against.
 */
package com.evromex.android.accountweb.data.login

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

abstract class RandomCodeGenerator {

    protected abstract val length: Int
    protected abstract val charset: List<Char>

    protected var lastValue: String? = null

    // Cryptographically strong source, as the generated values act as secrets.
    private val secureRandom = SecureRandom().asKotlinRandom()

    protected fun regenerate(): String {
        val secret = (1..length).map {
            // The upper bound is exclusive, so index always stays inside charset.
            val index = secureRandom.nextInt(0, charset.size)
            return@map charset[index]
        }.joinToString("")

        lastValue = secret
        return lastValue.orEmpty()
    }

    protected companion object {
        val letters: List<Char> = ('a'..'z') + ('A'..'Z')
        val symbols: List<Char> = listOf('-', '.', '_', '~')

        val digits = '0'..'9'
    }
}
