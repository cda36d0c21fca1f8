/*
 * Plain value holder for a category's id, texts, color code and defaults.
 */
package app.recipe

data class Category (
    val id: String,
    val title: String,
    val subtitle: String,
    val colorCode: String,
    val defaultTitle: String,
    val defaultSubTitle: String
)
