package app.home3

/**
 * No root home document is loaded: the user has privacy policies left to accept while online.
 */
class NoHomeDocumentException : Exception()
