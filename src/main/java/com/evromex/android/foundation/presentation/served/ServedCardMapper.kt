/*
 * Turns a network wrapper of served items into presentation cards, one card per item in the same
 * order. map looks up a search result for each recipe card by its recipe id and passes it to
 * toCard. toCard switches on the item kind, converts the shared fields through toCommonData and
 * adjusts image addresses. For animation cards, it also parses the animation string with the
 * injected Moshi to collect the valid assets. The injected imageSize is used only for recipe image
 * addresses.
 */
package com.evromex.android.foundation.presentation.served

import com.squareup.moshi.Moshi
import app.network.ServedItem
import app.network.EvromexServedItemCommonData
import app.network.EvromexServedItemsWrapper
import extensions.appendSuffix
import extensions.replaceTransformation
import app.presentation.base.Mapper
import search.model.SearchResult
import served.presentation.CommonDataViewModel
import served.presentation.RecipeInformationViewModel
import viewmodel.TileViewModel
import served.ServedTile
import served.presentation.isValid

class ServedCardMapper(
    private val imageSize: String,
    private val moshi: Moshi
) : Mapper<EvromexServedItemsWrapper, List<ServedCard>> {

    // The animation string is JSON that also lists the assets it uses
    private fun parseAnimationAssets(animationAsStr: String) =
        moshi.adapter(EvromexServedAnimationAssetViewModel::class.java).fromJson(animationAsStr)

    private fun EvromexServedItemCommonData.toCommonData() = CommonDataViewModel(
        name,
        title,
        subtitle,
        footer,
        accentColor,
        backgroundColor,
        highlightColor,
        template,
        duration
    )

    private fun ServedItem.toCard(searchResult: SearchResult?) = when (this) {
        is ServedItem.IntroCard -> ServedCard.IntroCard(
            commonData.toCommonData(),
            image.appendSuffix(IMAGE_SUFFIX)
        )
        is ServedItem.TextCard -> ServedCard.TextCard(commonData.toCommonData())

        is ServedItem.ImageCard -> ServedCard.ImageCard(
            commonData.toCommonData(),
            image.appendSuffix(IMAGE_SUFFIX)
        )

        is ServedItem.RecipeCard -> ServedCard.RecipeCard(
            commonData.toCommonData(),
            searchResult?.let {
                // Passes recipeImageOriginalSize and the injected imageSize to
                // replaceTransformation; a null imageUrl stays null.
                RecipeInformationViewModel(
                    it.title,
                    imageUrl = it.imageUrl?.replaceTransformation(recipeImageOriginalSize, imageSize)
                )
            }
        )
        is ServedItem.AnimationCard -> {
            // A null parse result or null asset list gives an empty list, and assets failing
            // isValid are dropped; saveButtonVisible keeps its default.
            val animationAssets = parseAnimationAssets(animation)
            ServedCard.AnimationCard(
                commonData.toCommonData(),
                animation,
                animationAssets?.assets?.filter { it.isValid() } ?: emptyList(),
                collectionTitle,
                recipeIds
            )
        }

        is ServedItem.SummaryCard -> ServedCard.SummaryCard(
            commonData.toCommonData(),
            tiles.map { it.toTile() },
            image.appendSuffix(IMAGE_SUFFIX)
        )
    }

    private fun ServedTile.toTile() = TileViewModel(title, subtitle)

    // Recipe cards get the matching search result by recipe id, if there is one
    override fun map(domainModel: EvromexServedItemsWrapper) = domainModel.servedItems.map { item ->
        item.toCard(
            if (item is ServedItem.RecipeCard)
                domainModel.recipeInformation.find { it.id == item.recipeId }
            else null
        )
    }

    companion object {
        /**
         * Appended to intro, image and summary card images, but not to recipe images.
         */
        private const val IMAGE_SUFFIX = "_auto_g"
        private const val recipeImageOriginalSize = "400x333"
    }
}
