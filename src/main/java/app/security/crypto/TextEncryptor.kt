package app.security.crypto

class TextEncryptor(private val repository: EncryptionRepository) {

    /**
     * Delegates to the repository, which decides the output format.
     */
    operator fun invoke(plainText: String): String {
        return repository.encrypt(plainText)
    }
}
