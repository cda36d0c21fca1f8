/*
 * Models the kinds of served card as a sealed hierarchy, so a when over ServedCard must handle
 * every subclass. Every subclass carries the shared display data and sets its own text style and
 * button style as constants. Callers can read these through the abstract type and button
 * properties without checking which subclass they hold.
 */
package com.evromex.android.foundation.presentation.served

import served.presentation.CommonDataViewModel
import served.presentation.RecipeInformationViewModel
import viewmodel.TextStyles
import viewmodel.TileViewModel

sealed class ServedCard {

    abstract val commonData: CommonDataViewModel
    abstract val type: TextStyles
    /**
     * Set per subclass: FAB for text, image and recipe cards, MENU for summary and animation
     * cards, NONE for intro cards.
     */
    abstract val button: ButtonStyle

    data class IntroCard(
        override val commonData: CommonDataViewModel,
        val image: String
    ) : ServedCard() {
        override val type = TextStyles.INTRO
        override val button = ButtonStyle.NONE
    }

    data class SummaryCard(
        override val commonData: CommonDataViewModel,
        val tiles: List<TileViewModel>,
        val image: String
    ) : ServedCard() {
        override val type = TextStyles.SUMMARY
        override val button = ButtonStyle.MENU
    }

    data class TextCard(
        override val commonData: CommonDataViewModel
    ) : ServedCard() {
        override val type = TextStyles.TEXT
        override val button = ButtonStyle.FAB
    }

    data class ImageCard(
        override val commonData: CommonDataViewModel,
        val image: String
    ) : ServedCard() {
        override val type = TextStyles.IMAGE
        override val button = ButtonStyle.FAB
    }

    /**
     * recipeInformation is null when the mapper finds no search result whose id matches the card's
     * recipe id.
     */
    data class RecipeCard(
        override val commonData: CommonDataViewModel,
        val recipeInformation: RecipeInformationViewModel?
    ) : ServedCard() {
        override val type = TextStyles.RECIPE
        override val button = ButtonStyle.FAB
    }

    /**
     * saveButtonVisible is computed once. copy() keeps the old value unless one is passed.
     */
    data class AnimationCard(
        override val commonData: CommonDataViewModel,
        val animation: String,
        val assetViewModels: List<AssetViewModel>,
        val collectionTitle: String?,
        val recipeIds: List<String>?,
        // Saving needs a collection title and at least one recipe
        val saveButtonVisible: Boolean = collectionTitle != null && recipeIds != null && recipeIds.isNotEmpty()
    ) : ServedCard() {
        override val type = TextStyles.ANIMATION
        override val button = ButtonStyle.MENU
    }

    enum class ButtonStyle {
        FAB,
        MENU,
        NONE;

        /**
         * Lets callers test the style without comparing enum values; NONE returns false from both.
         */
        fun isFab(): Boolean = this == FAB
        fun isMenu(): Boolean = this == MENU
    }
}
