/*
 * Models the served card types as a sealed hierarchy. Every card shares the same name, text, color
 * and duration fields, and each subclass adds its own payload: an image, a LottieAnimationDto,
 * recipe ids or tiles. Each subclass fixes its own template string, so code can tell the variants
 * apart either by an exhaustive when over the subclasses or by comparing template. UnknownCardDto
 * takes no arguments and fills every field with an empty string, or -1 for duration.
 */
package com.evromex.android.foundation.data.served

import annotations.DataModelAnnotation

@DataModelAnnotation
sealed class EvromexServedItemDto {
    /**
     * Each subclass sets template in its class body rather than its constructor, so it is left out
     * of the generated equals, hashCode, toString and copy.
     */
    abstract val template: String
    abstract val name: String
    abstract val title: String
    abstract val subtitle: String
    /**
     * Only footer, accentColor and duration may be null; the other shared fields are required.
     */
    abstract val footer: String?
    abstract val accentColor: String?
    abstract val backgroundColor: String
    abstract val highlightColor: String
    abstract val duration: Int?

    @DataModelAnnotation
    data class IntroCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val image: String
    ) : EvromexServedItemDto() {
        // IntroCardDto and ImageCardDto have identical fields. Data class equality also checks the
        // class, so an intro card and an image card with the same values are never equal.
        override val template: String = "intro"
    }

    @DataModelAnnotation
    data class TextCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?
    ) : EvromexServedItemDto() {
        override val template: String = "text_only"
    }

    @DataModelAnnotation
    data class ImageCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val image: String
    ) : EvromexServedItemDto() {
        override val template: String = "image"
    }

    @DataModelAnnotation
    data class AnimatedWelcomeCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val lottieAnimation: LottieAnimationDto
    ) : EvromexServedItemDto() {
        /**
         * AnimatedWelcomeCardDto and AnimationCardDto also share one shape and differ only in
         * class and template.
         */
        override val template: String = "animated_welcome"
    }

    @DataModelAnnotation
    data class AnimationCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val lottieAnimation: LottieAnimationDto
    ) : EvromexServedItemDto() {
        override val template: String = "animation"
    }

    @DataModelAnnotation
    data class CollectionCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val lottieAnimation: LottieAnimationDto,
        val collectionTitle: String,
        val recipeIds: List<String>
    ) : EvromexServedItemDto() {
        /**
         * Nothing here checks that recipeIds is non-empty or free of duplicates, so either case
         * passes through unchanged.
         */
        override val template: String = "collection"
    }

    @DataModelAnnotation
    data class RecipeCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val recipeId: String
    ) : EvromexServedItemDto() {
        /**
         * Holds a single recipe id, where CollectionCardDto holds a list of ids plus its own
         * collectionTitle.
         */
        override val template: String = "recipe"
    }

    @DataModelAnnotation
    data class SummaryCardDto(
        override val name: String,
        override val title: String,
        override val subtitle: String,
        override val footer: String?,
        override val accentColor: String?,
        override val backgroundColor: String,
        override val highlightColor: String,
        override val duration: Int?,
        val tiles: List<EvromexServedTileDto>,
        val image: String
    ) : EvromexServedItemDto() {
        /**
         * The tiles list can be empty, since nothing here checks its size.
         */
        override val template: String = "summary"
    }

    /**
     * UnknownCardDto is a plain class, not a data class, so two instances are equal only if they
     * are the same object. Its empty template differs from every template the other subclasses
     * set.
     */
    @DataModelAnnotation
    class UnknownCardDto : EvromexServedItemDto() {
        override val template: String = ""
        override val name: String = ""
        override val title: String = ""
        override val subtitle: String = ""
        /**
         * footer and accentColor are set to empty strings, not null. Code that treats null as
         * "absent" will still see a value here and must also test for empty.
         */
        override val footer: String? = ""
        override val accentColor: String? = ""
        override val backgroundColor: String = ""
        override val highlightColor: String = ""
        /**
         * This override narrows the type to non-null Int and uses -1, so a null check on duration
         * alone will not flag this card.
         */
        override val duration: Int = -1
    }
}
