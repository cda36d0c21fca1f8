package app.community

import io.reactivex.rxjava3.core.Maybe

/**
 * How many community comments a recipe has; empty when the community has none on record.
 */
interface CommentsCountSource {
    fun fetchCommentsCount(recipeId: String): Maybe<Int>
}
