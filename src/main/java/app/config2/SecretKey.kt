package app.config2

/**
 * The address of the recipe search page that a hashtag of the detail screen opens (its query and
 * language follow as parameters), relative to the site the app's web views load.
 */
object SecretKey {
    const val key = "/search"
}
