/*
 * Bundles a recipe collection with its downloaded recipe IDs and a flag for whether recipe
 * download is enabled.
 */
package app.collection.model

import cookbook.model.RecipeCollection

data class CollectionDomainModelWrapper(
    val collection: RecipeCollection,
    val downloadedRecipeIds: List<String>,
    val recipeDownloadEnabled: Boolean
)
