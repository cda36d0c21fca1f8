/*
 * Message-only exception type, built without any underlying cause attached.
 */
package app.errors

class NetworkException(msg: String) : Exception(msg)
