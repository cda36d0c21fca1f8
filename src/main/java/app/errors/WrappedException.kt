/*
 * Exception that keeps a message and passes the parent exception on as its cause.
 */
package app.errors

class WrappedException(msg: String, parent: Exception) : Exception(msg, parent)
