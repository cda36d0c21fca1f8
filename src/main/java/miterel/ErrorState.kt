package miterel

/**
 * What an error view shows: image, title, message and an optional button, as resource ids.
 */
data class ErrorState(
    val image: Int? = null,
    val title: Int? = null,
    val message: Int? = null,
    val buttonText: Int? = null,
    val buttonIcon: Int? = null,
)
