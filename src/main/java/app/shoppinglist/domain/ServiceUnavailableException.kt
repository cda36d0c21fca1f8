package app.shoppinglist.domain

/**
 * The order service rejected the request's arguments.
 */
class ServiceUnavailableException : Exception()
