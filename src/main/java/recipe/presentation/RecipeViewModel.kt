/*
 * RecipeViewModel holds everything a recipe screen shows and writes itself to an Android Parcel by
 * hand. writeToParcel and CREATOR.createFromParcel form one wire format: each field is written and
 * read back at the same position, so a field added, removed or moved on one side must change the
 * same way on the other. Booleans go out as 1 or 0 ints. Nullable objects and lists get a 1/0
 * presence marker first, and lists of parcelable items carry their size before the items. The var
 * fields and their matching "loaded" flags hold data filled in after construction, and they are
 * parceled like the rest.
 */
package recipe.presentation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import privovel.presentation.PrivoVelViewModel
import app.incollections.InCollectionsViewModel
import app.ingredient.IngredientsViewModel as IngredientItem
import recipe.presentation.RecipeStepGroupViewModel as RecipeStepGroup
import recipe.presentation.OriginCountryViewModel as OriginCountry
import app.recipe.stats.StatsViewModel
import rating.AggregatedRecipeRating
import nutrition.NutritionItemViewModel
import altedex.AlteDexViewModel
import servingsize.ServingSizeVariantViewModel

/**
 * Data class, so equals and hashCode include the mutable vars too: two instances for the same
 * recipe stop being equal once, for example, isBookmarked or userRating differs.
 */
data class RecipeViewModel(
	/**
	 * recipe id
	 */
	val recipeId: String,

	/**
	 * Flag that it is in preview mode
	 */
	val isPreview: Boolean,

	/**
	 * recipe title
	 */
	val title: String,

	/**
	 * recipe header image url, may be null
	 */
	val headerImageUrl: String?,

	/**
	 * Assets shown in the recipe header carousel, may be null
	 */
	val carouselAssets: List<String>?,

	/**
	 * extra recipe data
	 */
	val statsViewModel: StatsViewModel,

	/**
	 * which device versions are supported by recipe
	 */
	val thermomixVersions: List<RecipeTag>,

	/**
	 * Nutritional info
	 */
	val nutritionViewModel: NutritionItemViewModel?,

	/**
	 * recipe ingredients
	 */
	val ingredientsViewModels: List<IngredientItem>,

	/**
	 * container for recipe steps
	 */
	val stepGroupViewModel: List<RecipeStepGroup>,

	/**
	 * Used containers and utensils text
	 */
	val utensilsText: String,

	/**
	 * Useful items and tips
	 */
	val usefulItems: List<String>,

	/**
	 * recipe tags
	 */
	val tags: List<String>,

	/**
	 * info of all collections where the recipe is included
	 */
	val inCollections: List<InCollectionsViewModel>,

	/**
	 * flag indicating if user has bookmarked this recipe
	 */
	var isBookmarked: Boolean,

	/**
	 * Language and region of content
	 */
	val language: String,

	/**
	 * Language and region of locale
	 */
	val locale: String,

	/**
	 * Ids and names of the predefined category tags
	 */
	val categoryIds: String,

	/**
	 * user star rating
	 */
	var userRating: Int = 0,

	/**
	 * true: api call to check user's rating = done
	 */
	var isUserRatingLoaded: Boolean = false,

	/**
	 * aggregated community rating
	 */
	var aggregatedRecipeRating: AggregatedRecipeRating? = null,

	/**
	 * List of cards for similar recipes
	 */
	var alternativeRecipes: List<PrivoVelViewModel>? = null,

	/**
	 * true: api call to retrieve similar recipes done
	 */
	var isAlternativeRecipesLoaded: Boolean = false,

	/**
	 * Local market codes
	 */
	val markets: List<String>,

	/**
	 * List of supported countries of the recipe
	 */
	val targetCountries: List<String>,

	/**
	 * Flag to show or hide the num of comments on the recipe
	 */
	val showCommunityComments: Boolean,

	/**
	 * Num of comments on the recipe
	 */
	val communityCommentsCount: Int?,

	/**
	 * List of Variant Card Items
	 */
	var variantList : List<ServingSizeVariantViewModel>? = null,

	/**
	 * Flag to check if the serving size variants are loaded
	 */
	var isServingSizeLoaded: Boolean = false,

	var recipeLimitReached: Boolean = false,

	/** Feature toggle for scroll spy */
	val isFeatureToggleTorveTorEnabled: Boolean,

	val originCountry: OriginCountry,

	var tipsAndNotesViewModel: TipsAndNotesViewModel,

	val alteDexViewModel: List<AlteDexViewModel>
	): Parcelable {

	/**
	 * Each step here must mirror the read at the same position in createFromParcel; Parcel has no
	 * field names, so a mismatch makes every later read pick up the wrong bytes.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(recipeId)
		parcel.writeInt(if (isPreview) 1 else 0)
		parcel.writeString(title)
		parcel.writeString(headerImageUrl)
		// writeStringList writes -1 for a null list and createStringArrayList returns null for it,
		// so a null carouselAssets survives the round trip without an extra marker.
		parcel.writeStringList(carouselAssets)
		statsViewModel.writeToParcel(parcel, flags)
		// Tags are stored as a count followed by each enum name. RecipeTag.valueOf rebuilds them
		// on read, so every written name must match a RecipeTag constant when the parcel is read.
		parcel.writeInt(thermomixVersions.size)
		thermomixVersions.forEach { parcel.writeString(it.name) }
		// A null nested object is just the marker 0. A present one is 1 followed by the object's
		// own fields, which createFromParcel reads only after it sees the 1.
		if (nutritionViewModel == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			nutritionViewModel.writeToParcel(parcel, flags)
		}
		parcel.writeInt(ingredientsViewModels.size)
		ingredientsViewModels.forEach { it.writeToParcel(parcel, flags) }
		parcel.writeInt(stepGroupViewModel.size)
		stepGroupViewModel.forEach { it.writeToParcel(parcel, flags) }
		parcel.writeString(utensilsText)
		parcel.writeStringList(usefulItems)
		parcel.writeStringList(tags)
		parcel.writeInt(inCollections.size)
		inCollections.forEach { it.writeToParcel(parcel, flags) }
		parcel.writeInt(if (isBookmarked) 1 else 0)
		parcel.writeString(language)
		parcel.writeString(locale)
		parcel.writeString(categoryIds)
		parcel.writeInt(userRating)
		parcel.writeInt(if (isUserRatingLoaded) 1 else 0)
		if (aggregatedRecipeRating == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The !! is needed because aggregatedRecipeRating is a var, which Kotlin cannot
			// smart-cast after the null check.
			aggregatedRecipeRating!!.writeToParcel(parcel, flags)
		}
		if (alternativeRecipes == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The size comes after the presence marker, so an empty list is written as 1,0 and
			// stays distinct from null, which is written as 0.
			parcel.writeInt(alternativeRecipes!!.size)
			alternativeRecipes!!.forEach { it.writeToParcel(parcel, flags) }
		}
		parcel.writeInt(if (isAlternativeRecipesLoaded) 1 else 0)
		parcel.writeStringList(markets)
		parcel.writeStringList(targetCountries)
		parcel.writeInt(if (showCommunityComments) 1 else 0)
		if (communityCommentsCount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// communityCommentsCount is a val, so it smart-casts here. A count of 12 is written as
			// 1,12, and null as 0 alone.
			parcel.writeInt(communityCommentsCount)
		}
		if (variantList == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(variantList!!.size)
			variantList!!.forEach { it.writeToParcel(parcel, flags) }
		}
		parcel.writeInt(if (isServingSizeLoaded) 1 else 0)
		parcel.writeInt(if (recipeLimitReached) 1 else 0)
		parcel.writeInt(if (isFeatureToggleTorveTorEnabled) 1 else 0)
		// originCountry and tipsAndNotesViewModel are non-null, so they are written with no marker
		// and are read back unconditionally.
		originCountry.writeToParcel(parcel, flags)
		tipsAndNotesViewModel.writeToParcel(parcel, flags)
		parcel.writeInt(alteDexViewModel.size)
		alteDexViewModel.forEach { it.writeToParcel(parcel, flags) }

	}

	/**
	 * 0 means the parcel carries no file descriptors or other special objects.
	 */
	override fun describeContents() = 0

	/**
	 * Android looks up a static field named CREATOR on Parcelable classes; naming the companion
	 * object CREATOR makes it that field.
	 */
	companion object CREATOR : Parcelable.Creator<RecipeViewModel> {
		override fun createFromParcel(parcel: Parcel): RecipeViewModel {
			// The !! on non-null String fields throws if the parcel holds a null at that position,
			// which is the case when the write order has drifted.
			val recipeId = parcel.readString()!!
			val preview = parcel.readInt() != 0
			val title = parcel.readString()!!
			val headerImageUrl = parcel.readString()
			// Left nullable because writeStringList may have written a null list.
			val carouselAssets: MutableList<String>? = parcel.createStringArrayList()
			val statsViewModel = StatsViewModel.CREATOR.createFromParcel(parcel)!!
			// The count must be read before the names, because the loop uses it to know how many
			// strings to consume.
			val thermomixVersionsSize = parcel.readInt()
			val thermomixVersions = mutableListOf<RecipeTag>()
			(0 until thermomixVersionsSize).forEach { _ -> thermomixVersions.add(RecipeTag.valueOf(parcel.readString()!!))}
			// The marker is read first; the nested object is parsed only when the marker is
			// non-zero.
			val nutritionViewModel = if (parcel.readInt() == 0) { null } else { NutritionItemViewModel.CREATOR.createFromParcel(parcel) }
			val ingredientsViewModelsSize = parcel.readInt()
			val ingredientsViewModels = mutableListOf<IngredientItem>()
			(0 until ingredientsViewModelsSize).forEach { _ -> ingredientsViewModels.add(IngredientItem.CREATOR.createFromParcel(parcel)!!) }
			val stepGroupViewModelsSize = parcel.readInt()
			val stepGroupViewModels = mutableListOf<RecipeStepGroup>()
			(0 until stepGroupViewModelsSize).forEach { _ -> stepGroupViewModels.add(RecipeStepGroup.CREATOR.createFromParcel(parcel)!!) }
			val utensilsText = parcel.readString()!!
			val usefulItems = parcel.createStringArrayList()!!
			val tags = parcel.createStringArrayList()!!
			// parcelableCreator from kotlinx.parcelize gets the CREATOR of the reified type, here
			// for classes whose creator is not reached through a companion call.
			val inCollectionsSize = parcel.readInt()
			val inCollections = mutableListOf<InCollectionsViewModel>()
			(0 until inCollectionsSize).forEach { _ -> inCollections.add(parcelableCreator<InCollectionsViewModel>().createFromParcel(parcel)) }
			val bookmarked = parcel.readInt() != 0
			val language = parcel.readString()!!
			val locale = parcel.readString()!!
			val categoryIds = parcel.readString()!!
			val userRating = parcel.readInt()
			val userRatingLoaded = parcel.readInt() != 0
			val aggregatedRecipeRating = if (parcel.readInt() == 0) { null } else { AggregatedRecipeRating.CREATOR.createFromParcel(parcel)!! }
			// This mirrors the write: marker 0 gives null, otherwise a size and then that many
			// items. For example, 1,3 is followed by three PrivoVelViewModel records.
			val alternativeRecipes = if (parcel.readInt() == 0) {
				null
			} else {
				val alternativeRecipesSize = parcel.readInt()
				val alternativeRecipesList = mutableListOf<PrivoVelViewModel>()
				(0 until alternativeRecipesSize).forEach { _ -> alternativeRecipesList.add(
					parcelableCreator<PrivoVelViewModel>().createFromParcel(parcel)) }
				alternativeRecipesList
			}
			val alternativeRecipesLoaded = parcel.readInt() != 0
			val markets = parcel.createStringArrayList()!!
			val targetCountries = parcel.createStringArrayList()!!
			val showCommunityComments = parcel.readInt() != 0
			// The value read happens inside the else, so a marker of 0 consumes one int and a
			// marker of 1 consumes two.
			val communityCommentsCount = if (parcel.readInt() == 0) { null } else { parcel.readInt() }
			// Same marker, size and items layout as alternativeRecipes, so an empty variant list
			// and a missing one stay distinguishable.
			val variantList = if (parcel.readInt() == 0) {
				null
			} else {
				val variantListSize = parcel.readInt()
				val variantListArray = mutableListOf<ServingSizeVariantViewModel>()
				(0 until variantListSize).forEach { _ -> variantListArray.add(
					ServingSizeVariantViewModel.CREATOR.createFromParcel(parcel)) }
				variantListArray
			}
			val servingSizeLoaded = parcel.readInt() != 0
			val recipeLimitReached = parcel.readInt() != 0
			val featureToggleTorveTorEnabled = parcel.readInt() != 0
			// Read at the same late position where writeToParcel wrote it, with no presence
			// marker.
			val originCountry = OriginCountry.CREATOR.createFromParcel(parcel)!!
			val tipsAndNotesViewModel = parcelableCreator<TipsAndNotesViewModel>().createFromParcel(parcel)!!
			val alteDexViewModelsSize = parcel.readInt()
			val alteDexViewModels = mutableListOf<AlteDexViewModel>()
			(0 until alteDexViewModelsSize).forEach { _ -> alteDexViewModels.add(
				parcelableCreator<AlteDexViewModel>().createFromParcel(parcel)!!) }

			// Arguments are positional, so they must follow the constructor's declaration order.
			// Swapping two values of the same type, such as language and locale, would still
			// compile and silently mislabel the data.
			val recipeViewModel = RecipeViewModel(
				recipeId, preview, title, headerImageUrl, carouselAssets, statsViewModel,
				thermomixVersions, nutritionViewModel, ingredientsViewModels,
				stepGroupViewModels, utensilsText, usefulItems, tags,
				inCollections, bookmarked, language, locale, categoryIds,
				userRating, userRatingLoaded, aggregatedRecipeRating, alternativeRecipes,
				alternativeRecipesLoaded, markets, targetCountries, showCommunityComments,
				communityCommentsCount, variantList, servingSizeLoaded, recipeLimitReached,
				featureToggleTorveTorEnabled, originCountry, tipsAndNotesViewModel,
				alteDexViewModels)

			return recipeViewModel
		}

		/**
		 * Required by Parcelable.Creator; returns an array of the requested length with every slot
		 * null.
		 */
		override fun newArray(size: Int): Array<RecipeViewModel?> = arrayOfNulls(size)
	}
}
