/*
 * List entry for one recipe card: id, title, image URLs, optional colour, avatar, source, and
 * date.
 */
package calendar.recipes

import java.util.Date

class RecipeItem(
    val id: String,
    val title: String,
    val bigImage: String,
    val smallImage: String,
    val cardImage: String?,
    val backgroundColor: Int?,
    val avatarImage: String?,
    date: Date,
    val recipeSource: String? = null
) : ListItem(date)
