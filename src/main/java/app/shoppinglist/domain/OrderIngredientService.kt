package app.shoppinglist.domain

/**
 * The outside shops the ingredients can be ordered from.
 */
enum class OrderIngredientService {
    WHISK,
    NORTHFORK,
}
