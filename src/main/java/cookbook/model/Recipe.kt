package cookbook.model

import java.util.Date

data class Recipe(
    val id: String,
    val title: String,
    val image: String?,
    val totalTime: String?,
    val created: Date? = null
) {
    /**
     * created prints as null when the recipe was built without a date.
     */
    override fun toString(): String = buildString {
        append("Recipe")
        append("(id=$id")
        append(", title=$title")
        append(", image=$image")
        append(", totalTime=$totalTime")
        append(", created=$created")
        append(")")
    }
}
