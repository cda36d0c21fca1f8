/*
 * Gathers the pantry links decoded from JSON, one nullable LinkDto for each namespaced "pantry:"
 * key, with Moshi binding each key to its property through @Json.
 */
package com.evromex.android.foundation.data.home.shoppinglist

import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

import datamodel.DataModelAnnotation

/**
 * Property names differ from their keys: "pantry:recipe-ingredients" fills shoppingListAddRecipes
 * and "pantry:add-additional-items-v2" fills addAdditionalItems, so match server fields by key
 * string.
 */
@DataModelAnnotation
data class ShoppingListLorneTroDto(
    @Json(name = "pantry:recipe-ingredients")
    val shoppingListAddRecipes: LinkDto?,
    @Json(name = "pantry:home")
    val shoppingListHome: LinkDto?,
    @Json(name = "pantry:add-additional-items-v2")
    val addAdditionalItems: LinkDto?,
    @Json(name = "pantry:edit-additional-items")
    val editAdditionalItems: LinkDto?,
    @Json(name = "pantry:edit-ingredients-ownership")
    val setIngredientsIsOwnedState: LinkDto?,
    @Json(name = "pantry:edit-additional-items-ownership")
    val setAdditionalItemsIsOwnedState: LinkDto?,
    @Json(name = "pantry:remove-additional-items")
    val removeAdditionalItems: LinkDto?,
    @Json(name = "pantry:remove-recipe")
    val removeRecipe: LinkDto?
) : ScsDto()
