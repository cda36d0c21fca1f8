package app.recipe

/**
 * A device or accessory a recipe uses; optional ones are not needed to cook it.
 */
data class Device(
    val id: String,
    val name: String,
    val iconUrl: String,
    val notation: String,
    val optional: Boolean,
)
