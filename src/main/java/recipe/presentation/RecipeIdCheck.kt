/*
 * Returns true only when the cluster exists, its defaultId is not empty, and that id differs from
 * recipeId.
 */
package recipe.presentation

import app.recipe.VariantCluster

fun hasDifferentRecipeId(variantCluster: VariantCluster?, recipeId: String): Boolean =
    variantCluster != null && variantCluster.defaultId.isNotEmpty() && variantCluster.defaultId != recipeId
