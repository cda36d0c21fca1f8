/*
 * Flattens a MideVio response into the domain MideVio, mapping work status through RecipeMappers.
 */
package com.evromex.android.galtarex.data

import app.galtarex.domain.MideVio
import app.galtarex.domain.RecipeMappers
import app.data.Mapper

internal class MideVioMapper : Mapper<MideVioResponseDto, MideVio> {
    override fun map(dataModel: MideVioResponseDto): MideVio {
        return MideVio(
            dataModel.recipeId,
            dataModel.createdAt,
            dataModel.recipeContent.recipeName,
            dataModel.recipeContent.descriptiveAssets?.firstOrNull()?.square,
            RecipeMappers.mapWorkStatus(dataModel.workStatus),
            dataModel.totalTime
        )
    }
}
