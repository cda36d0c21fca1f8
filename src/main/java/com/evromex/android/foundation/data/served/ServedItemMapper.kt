/*
 * Converts a list of served-item DTOs into the app's ServedItem cards. map first drops unknown
 * entries and then hands each remaining DTO to toCard. toCard picks the card type from the DTO
 * subtype and uses toBaseCard for the fields every card shares. It uses toTile for the tiles of
 * summary cards.
 */
package com.evromex.android.foundation.data.served

import app.data.Mapper
import app.network.ServedItem
import app.network.EvromexServedItemCommonData
import served.ServedTile

/**
 * Holds no state, so each call to map depends only on its argument.
 */
class ServedItemMapper : Mapper<List<EvromexServedItemDto>, List<ServedItem>> {
    /**
     * Copies the nine fields that every DTO subtype shares into the common card data, one-to-one,
     * with nothing renamed or defaulted.
     */
    private fun EvromexServedItemDto.toBaseCard(): EvromexServedItemCommonData {
        return EvromexServedItemCommonData(
            name = this.name,
            title = this.title,
            subtitle = this.subtitle,
            footer = this.footer,
            accentColor = this.accentColor,
            backgroundColor = this.backgroundColor,
            highlightColor = this.highlightColor,
            template = this.template,
            duration = this.duration,
        )
    }

    private fun EvromexServedItemDto.toCard(): ServedItem {
        // Three DTO kinds become an AnimationCard. Animation and animated-welcome DTOs leave
        // collectionTitle and recipeIds null, while collection DTOs fill both from the DTO.
        // UnknownCardDto throws, but map removes those before calling here. A summary DTO's tiles
        // convert in order, giving one ServedTile per tile.
        return when (this) {
            is EvromexServedItemDto.IntroCardDto -> ServedItem.IntroCard(
                commonData = this.toBaseCard(),
                image = this.image,
            )
            is EvromexServedItemDto.AnimationCardDto -> ServedItem.AnimationCard(
                commonData = this.toBaseCard(),
                animation = this.lottieAnimation.animation,
                collectionTitle = null,
                recipeIds = null,
            )
            is EvromexServedItemDto.AnimatedWelcomeCardDto -> ServedItem.AnimationCard(
                commonData = this.toBaseCard(),
                animation = this.lottieAnimation.animation,
                collectionTitle = null,
                recipeIds = null,
            )
            is EvromexServedItemDto.TextCardDto -> ServedItem.TextCard(
                commonData = this.toBaseCard(),
            )
            is EvromexServedItemDto.ImageCardDto -> ServedItem.ImageCard(
                commonData = this.toBaseCard(),
                image = this.image,
            )
            is EvromexServedItemDto.RecipeCardDto -> ServedItem.RecipeCard(
                commonData = this.toBaseCard(),
                recipeId = this.recipeId,
            )
            is EvromexServedItemDto.CollectionCardDto -> ServedItem.AnimationCard(
                commonData = this.toBaseCard(),
                animation = this.lottieAnimation.animation,
                collectionTitle = this.collectionTitle,
                recipeIds = this.recipeIds,
            )
            is EvromexServedItemDto.SummaryCardDto -> ServedItem.SummaryCard(
                commonData = this.toBaseCard(),
                tiles = tiles.map { it.toTile() },
                image = image,
            )
            is EvromexServedItemDto.UnknownCardDto -> throw IllegalStateException("unknown served item found")
        }
    }

    /**
     * Copies title and subtitle straight across; only summary cards use it.
     */
    private fun EvromexServedTileDto.toTile(): ServedTile {
        return ServedTile(
            title = this.title,
            subtitle = this.subtitle,
        )
    }

    override fun map(dataModel: List<EvromexServedItemDto>): List<ServedItem> {
        // Filtering before mapping keeps toCard from reaching its throwing branch. Order is
        // preserved, so [IntroCardDto, UnknownCardDto, TextCardDto] yields [IntroCard, TextCard],
        // and an empty list yields an empty list.
        return dataModel
            .filter { it !is EvromexServedItemDto.UnknownCardDto }
            .map { it.toCard() }
    }
}
