package app.galtarex.domain

/** The customer's recipe limits and what the privileges tier for the current recipe count allows. */
data class GaltaRexConfig(
    val recipeLimit: Int,
    val recipeLimitThreshold: Int,
    val addToShoppingList: Boolean,
    val addToMyWeek: Boolean,
    val addToCookToday: Boolean,
    val create: Boolean,
    val import: Boolean,
    val update: Boolean,
    val delete: Boolean,
)

/** Whether an official recipe can be scaled when it is copied into the created recipes. */
data class ImportOptions(val scalable: Boolean)
