/*
 * Builds a domain GaltaRexConfig from a config DTO and the current recipe count, choosing
 * privileges by which count range holds that count.
 */
package com.evromex.android.galtarex.data

import app.galtarex.domain.GaltaRexConfig
import app.galtarex.domain.RecipeMappers
import app.data.Mapper

internal class GaltaRexConfigMapper : Mapper<Pair<GaltaRexConfigDto, Long>, GaltaRexConfig> {
    override fun map(dataModel: Pair<GaltaRexConfigDto, Long>): GaltaRexConfig {
        val (config, recipeCount) = dataModel
        // Privileges of the first config whose recipe-count range contains the current count
        val recipePrivileges = config.privilegesConfig
            .firstOrNull {
                val minRecipes = it.conditions.minRecipes
                // Both bounds are inclusive and the first match wins: count 5 with ranges 0–5 then
                // 5–10 picks 0–5.
                recipeCount <= it.conditions.maxRecipes && minRecipes <= recipeCount
            }
            ?.privileges
            ?.recipePrivilegesDto
            ?: return RecipeMappers.defaultGaltaRexConfig()
        return GaltaRexConfig(
            config.recipeLimit,
            config.recipeLimitThreshold,
            recipePrivileges.addToShoppingList ?: false,
            recipePrivileges.addToMyWeek ?: false,
            recipePrivileges.addToCookToday ?: false,
            recipePrivileges.create ?: false,
            recipePrivileges.import ?: false,
            recipePrivileges.update ?: false,
            recipePrivileges.delete ?: false
        )
    }
}
