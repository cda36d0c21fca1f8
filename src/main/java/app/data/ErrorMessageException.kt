/*
 * Runtime exception that also exposes its message as the public errorMessage property.
 */
package app.data

public class ErrorMessageException(public val errorMessage: String) : RuntimeException(errorMessage)
