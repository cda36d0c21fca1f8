package app.config2

/**
 * The secret that SignatureInterceptor appends to a request's signature base. The signing secret
 * of the real backend is not part of this build: the key is empty, and the backend stand-in does
 * not check signatures.
 */
object SecretKey {
    const val key: String = ""
}
