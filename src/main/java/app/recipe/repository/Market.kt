/*
 * Holds one market's codes, language tags, URL and region setting.
 */
package app.recipe.repository

data class Market(
    val marketCode: String,
    val countryCode: String,
    val languages: List<String>,
    val marketUrl: String,
    val awsRegion: String,
)
