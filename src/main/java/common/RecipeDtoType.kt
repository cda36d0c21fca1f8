package common

/**
 * The media type that recipe details are asked for in.
 */
object RecipeDtoType {
    const val MIME_TYPE = "application/hal+json"
}
