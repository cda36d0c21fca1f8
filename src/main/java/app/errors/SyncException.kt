/*
 * Exception type that carries a message alone, with no cause.
 */
package app.errors

class SyncException(msg: String) : Exception(msg)
