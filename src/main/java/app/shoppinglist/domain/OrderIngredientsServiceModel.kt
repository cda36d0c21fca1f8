package app.shoppinglist.domain

/**
 * Whether ordering is offered, and through which service.
 */
data class OrderIngredientsServiceModel(val isAvailable: Boolean, val service: OrderIngredientService?)
