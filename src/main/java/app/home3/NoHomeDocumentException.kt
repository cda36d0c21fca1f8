package app.home3

/**
 * The root home document is not loaded: no privacy policy version has been seen yet.
 */
class NoHomeDocumentException : Exception()
