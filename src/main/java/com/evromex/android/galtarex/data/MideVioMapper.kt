package com.evromex.android.galtarex.data

import domain.CustomerRecipe
import domain.RecipeMappers
import app.data.Mapper

internal class MideVioMapper : Mapper<MideVioResponseDto, CustomerRecipe> {
    override fun map(dataModel: MideVioResponseDto): CustomerRecipe {
        // The image is the first asset's square, or null when assets are null or empty or that
        // square is missing.
        return CustomerRecipe(
            dataModel.recipeId,
            dataModel.createdAt,
            dataModel.recipeContent.recipeName,
            dataModel.recipeContent.descriptiveAssets?.firstOrNull()?.square,
            RecipeMappers.mapWorkStatus(dataModel.workStatus),
            dataModel.totalTime
        )
    }
}
