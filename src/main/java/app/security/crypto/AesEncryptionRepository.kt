package app.security.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts with AES under the key shared with the auth backend, giving Base64 text.
 */
class AesEncryptionRepository(private val key: String = SHARED_KEY) : EncryptionRepository {

    override fun encrypt(plainText: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    companion object {
        const val SHARED_KEY = "evromex-auth-key"
    }
}
