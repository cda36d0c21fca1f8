/*
 * Pairs an ingredient id with a local id; as a plain class it compares by identity, not by fields.
 */
package app.shoppinglist.domain

class IngredientRef(val ingredientId: String, val localId: String)
