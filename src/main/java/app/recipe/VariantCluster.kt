package app.recipe

/**
 * One cluster of variants a recipe belongs to: its id, its kind (such as the portion cluster) and
 * the recipe that stands for the cluster by default.
 */
data class VariantCluster(
    val uid: String,
    val type: String,
    val defaultId: String,
)
