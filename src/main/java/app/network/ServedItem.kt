/*
 * Models each kind of served card as a sealed subtype, so a when expression over ServedItem must
 * cover every variant. Each subtype carries the shared common data plus its own payload: an
 * animation, a recipe id, an image or tiles.
 */
package app.network

import served.ServedTile

sealed class ServedItem {
    data class AnimationCard(
            val commonData: EvromexServedItemCommonData,
            val animation: String,
            val collectionTitle: String?,
            val recipeIds: List<String>?
    ) : ServedItem()

    /**
     * The only variant whose recipe id the loader collects for lookup.
     */
    data class RecipeCard(
            val commonData: EvromexServedItemCommonData,
            val recipeId: String
    ) : ServedItem()

    data class ImageCard(
            val commonData: EvromexServedItemCommonData,
            val image: String
    ) : ServedItem()

    data class TextCard(
            val commonData: EvromexServedItemCommonData
    ) : ServedItem()

    /**
     * Tiles are title and subtitle pairs; the loader reads recipe ids only from top-level
     * RecipeCards.
     */
    data class SummaryCard(
            val commonData: EvromexServedItemCommonData,
            val tiles: List<ServedTile>,
            val image: String
    ) : ServedItem()

    data class IntroCard(
            val commonData: EvromexServedItemCommonData,
            val image: String
    ) : ServedItem()
}
