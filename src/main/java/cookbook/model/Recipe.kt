/*
 * Immutable recipe summary whose toString prints all five properties, labelling recipeId as id and
 * imageUrl as image; created defaults to null when omitted.
 */
package cookbook.model

import java.util.Date

data class Recipe(
    val recipeId: String,
    val title: String,
    val imageUrl: String?,
    val totalTime: String?,
    val created: Date? = null
) {
    override fun toString(): String = buildString {
        append("Recipe")
        append("(id=$recipeId")
        append(", title=$title")
        append(", image=$imageUrl")
        append(", totalTime=$totalTime")
        append(", created=$created")
        append(")")
    }
}
