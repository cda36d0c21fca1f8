/*
 * Produces a PKCE verifier and challenge pair. A random 43-character string from the shared
 * generator is Base64url-encoded to form the verifier, and the challenge is the Base64url SHA-256
 * of that verifier. Calling getCodeChallenge() first ties both to one fresh secret.
 */
package com.evromex.android.accountweb.data.login

import java.security.MessageDigest
import java.util.Base64

class PkceChallengeGenerator : RandomCodeGenerator() {

    override val length: Int = 43

    override val charset: List<Char> = letters + digits + symbols

    private fun base64UrlEncode(byteArray: ByteArray) = Base64.getUrlEncoder()
        .withoutPadding()
        .encodeToString(byteArray)

    private fun hashChallenge(value: String): String {
        val bytes = MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray())

        return base64UrlEncode(bytes)
    }

    // Clearing the stored value makes getCodeVerifier() produce a fresh verifier.
    fun getCodeChallenge(): String {
        lastValue = null
        return hashChallenge(getCodeVerifier())
    }

    fun getCodeVerifier(): String {
        val target: String = lastValue ?: regenerate()
        // The 43 stored characters encode to a 58-character verifier without padding.
        return base64UrlEncode(target.toByteArray())
    }

    private companion object
}
