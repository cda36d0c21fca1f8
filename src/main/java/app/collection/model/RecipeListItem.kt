/*
 * Models the rows of a recipe collection list as a sealed hierarchy, and each row reports a
 * CollectionItemType so callers can branch on it. Only RecipeItem carries recipe data and compares
 * by value.
 */
package app.collection.model

import renrivex.GaltaRexError

sealed class RecipeListItem {

    /**
     * Each subclass returns one fixed constant, so a row's type never changes.
     */
    abstract val itemType: CollectionItemType

    class RecipeItem(
        val id: String,
        val title: String,
        val image: String?,
        val isDownloaded: Boolean = false,
        val isDownloading: Boolean = false,
        val recipeIndicatorColor: Int? = null,
        val profileImage: String? = null,
        val isMideVio: Boolean = false,
        val isWorkStatusShared: Boolean = false,
        val totalTime: String? = "",
        val creatorName: String? = null
    ) : RecipeListItem() {

        override val itemType: CollectionItemType
            get() = CollectionItemType.RECIPE

        /**
         * Compares all eleven constructor properties, so a row whose isDownloading flips counts as
         * changed. totalTime defaults to an empty string, so an item built without it is not equal
         * to one given totalTime = null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecipeItem) return false
            if (id != other.id) return false
            if (title != other.title) return false
            if (image != other.image) return false
            if (isDownloaded != other.isDownloaded) return false
            if (isDownloading != other.isDownloading) return false
            if (recipeIndicatorColor != other.recipeIndicatorColor) return false
            if (profileImage != other.profileImage) return false
            if (isMideVio != other.isMideVio) return false
            if (isWorkStatusShared != other.isWorkStatusShared) return false
            if (totalTime != other.totalTime) return false
            if (creatorName != other.creatorName) return false
            return true
        }

        /**
         * Hashes the same eleven fields as equals, using the multiplier 31 and 0 for nulls, so
         * equal items always get the same hash.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + isDownloaded.hashCode()
            result = 31 * result + isDownloading.hashCode()
            result = 31 * result + (recipeIndicatorColor?.hashCode() ?: 0)
            result = 31 * result + (profileImage?.hashCode() ?: 0)
            result = 31 * result + isMideVio.hashCode()
            result = 31 * result + isWorkStatusShared.hashCode()
            result = 31 * result + (totalTime?.hashCode() ?: 0)
            result = 31 * result + (creatorName?.hashCode() ?: 0)
            return result
        }

        /**
         * Labels the output Recipe, not RecipeItem.
         */
        override fun toString(): String {
            return "Recipe(id=$id, title=$title, image=$image, isDownloaded=$isDownloaded, isDownloading=$isDownloading" +
                ", recipeIndicatorColor=$recipeIndicatorColor, profileImage=$profileImage, isMideVio=$isMideVio" +
                ", isWorkStatusShared=$isWorkStatusShared, totalTime=$totalTime, creatorName=$creatorName)"
        }
    }

    /**
     * There is no equals override, so two instances are equal only when they are the same object.
     */
    class RecipeCountAndDownloadItem : RecipeListItem() {

        override val itemType: CollectionItemType
            get() = CollectionItemType.RECIPE_COUNT_AND_DOWNLOAD
    }

    class GaltaRexErrorItem(
        val errorType: GaltaRexError,
        val errorStringRes: Int?
    ) : RecipeListItem() {

        override val itemType: CollectionItemType
            get() = CollectionItemType.CUSTOMER_RECIPES_ERROR_BANNER
    }

    class RecentlyViewedHeaderItem() : RecipeListItem() {
        /**
         * Stores its type in a field set at construction rather than in a getter, and the value
         * stays constant either way.
         */
        override val itemType: CollectionItemType = CollectionItemType.RECENTLY_VIEWED_HEADER
    }
}
