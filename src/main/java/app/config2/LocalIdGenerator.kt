package app.config2

/**
 * The id a row gets on the device before the server gives it one.
 */
fun generateLocalId(): String = UuidGenerator.newUuid()
