/*
 * Message-only exception whose constructor passes the text straight to Exception.
 */
package app.errors

class StorageException(msg: String) : Exception(msg)
