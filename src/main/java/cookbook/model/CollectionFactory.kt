package cookbook.model

import java.util.Date

/**
 * Creates an empty [RecipeCollection] with blank metadata and the current date.
 */
fun createCollection(
    listType: RecipeCollection.CollectionType = RecipeCollection.CollectionType.UNKNOWN,
    offlineAvailable: Boolean = false
): RecipeCollection = RecipeCollection(
    collectionId = "",
    listType = listType,
    title = "",
    author = "",
    imageUrl = null,
    offlineAvailable = offlineAvailable,
    created = Date()
)
