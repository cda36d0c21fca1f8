/*
 * Exception whose message is required and typed as non-null String.
 */
package app.usecases

class ProfileException(override val message: String): Exception(message)
