/*
 * Represents a titled recipe collection that is itself a mutable ArrayList of Recipe, so recipes
 * are added and iterated through the list API while the metadata stays in read-only constructor
 * properties. Each Recipe-typed override calls a named method that forwards to the ArrayList
 * implementation, so both names give the same result. toString reports only the metadata, never
 * the contained recipes.
 */
package cookbook.model

import java.util.Date

data class RecipeCollection(
    val collectionId: String,
    val listType: CollectionType,
    val title: String,
    val author: String,
    val imageUrl: String?,
    val offlineAvailable: Boolean,
    val created: Date
) : ArrayList<Recipe>() {

    /**
     * UNKNOWN is the default list type that createCollection uses when none is passed.
     */
    enum class CollectionType {
        CUSTOM,
        MANAGED,
        BOOKMARK,
        RECENTLY_VIEWED,
        MY_TIMELINE,
        COLLECTION_LIST,
        UNKNOWN
    }

    // Recipe-typed members delegate to the implementations provided by [ArrayList].
    override val size: Int
        get() = recipeCount()

    fun recipeCount() = super.size

    override fun contains(element: Recipe) = containsRecipe(element)

    fun containsRecipe(recipe: Recipe) = super.contains(recipe)

    override fun indexOf(element: Recipe) = indexOfRecipe(element)

    fun indexOfRecipe(recipe: Recipe) = super.indexOf(recipe)

    override fun lastIndexOf(element: Recipe) = lastIndexOfRecipe(element)

    fun lastIndexOfRecipe(recipe: Recipe) = super.lastIndexOf(recipe)

    override fun remove(element: Recipe) = removeRecipe(element)

    fun removeRecipe(recipe: Recipe) = super.remove(recipe)

    override fun toString(): String {
        return "Collection" +
            "(id=$collectionId" +
            ", listType=$listType" +
            ", title=$title" +
            ", author=$author" +
            ", imageUrl=$imageUrl" +
            ", offlineAvailable=$offlineAvailable" +
            ", created=$created" +
            ")"
    }
}
