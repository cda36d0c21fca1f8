/*
 * Encrypts text by passing it straight to the encryption repository.
 */
package app.security.crypto

class TextEncryptor(private val repository: EncryptionRepository) {

    fun encrypt(plainText: String): String {
        return repository.encrypt(plainText)
    }
}
