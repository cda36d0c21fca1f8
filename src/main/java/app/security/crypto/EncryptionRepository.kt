package app.security.crypto

/**
 * Encrypts what the app sends of the user's credentials.
 */
interface EncryptionRepository {
    fun encrypt(plainText: String): String
}
