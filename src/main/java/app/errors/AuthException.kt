/*
 * Plain exception subclass that carries only a message and never a cause.
 */
package app.errors

class AuthException(msg: String) : Exception(msg)
