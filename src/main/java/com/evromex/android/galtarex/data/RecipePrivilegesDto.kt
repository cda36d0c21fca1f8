/*
 * Nullable per-action recipe permission flags read from JSON; GaltaRexConfigMapper turns each null
 * into false, so an absent key denies that action.
 */
package com.evromex.android.galtarex.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
internal data class RecipePrivilegesDto(
    @Json(name = "addToShoppingList")
    val addToShoppingList: Boolean?,
    @Json(name = "addToMyWeek")
    val addToMyWeek: Boolean?,
    @Json(name = "addToCookToday")
    val addToCookToday: Boolean?,
    @Json(name = "create")
    val create: Boolean?,
    @Json(name = "import")
    val `import`: Boolean?,
    @Json(name = "update")
    val update: Boolean?,
    @Json(name = "delete")
    val delete: Boolean?
)
