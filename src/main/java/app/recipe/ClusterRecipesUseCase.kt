/*
 * Passes a cluster id to the repository and returns its recipe variants.
 */
package app.recipe

class ClusterRecipesUseCase(private val recipeRepository: RecipeRepository) {
    fun loadClusterRecipes(clusterId: String) = recipeRepository.getRecipeVariants(clusterId)
}
