/*
 * Exception subclass holding just a message string, with no cause.
 */
package app.errors

class ParseFailureException(msg: String) : Exception(msg)
