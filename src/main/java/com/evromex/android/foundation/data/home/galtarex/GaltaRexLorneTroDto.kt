/*
 * Maps a JSON object of twelve link entries onto nullable LinkDto fields of an ScsDto subtype: one
 * self link plus eleven under the "customer-recipes:" prefix. Moshi matches each entry by its
 * @Json key, so the shorter Kotlin property names can change without affecting parsing, while a
 * key that stops matching leaves its field null.
 */
package com.evromex.android.foundation.data.home.galtarex

import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto
import io.realm.internal.Keep

@Keep
data class GaltaRexLorneTroDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "customer-recipes:recipes-list") val recipesList: LinkDto?,
    @Json(name = "customer-recipes:recipe-create") val recipeCreate: LinkDto?,
    @Json(name = "customer-recipes:recipe-details") val details: LinkDto?,
    @Json(name = "customer-recipes:edit-page") val editPage: LinkDto?,
    @Json(name = "customer-recipes:image-signature") val imageSignature: LinkDto?,
    @Json(name = "customer-recipes:add-to-evromex") val addToEvromex: LinkDto?,
    @Json(name = "customer-recipes:config") val config: LinkDto?,
    @Json(name = "customer-recipes:import-options") val importOptions: LinkDto?,
    @Json(name = "customer-recipes:scale-recipe-page") val scaleRecipePage: LinkDto?,
    @Json(name = "customer-recipes:mobile-report-recipe") val reportRecipe: LinkDto?,
    @Json(name = "customer-recipes:mobile-share-recipe") val shareRecipe: LinkDto?,
) : ScsDto()
