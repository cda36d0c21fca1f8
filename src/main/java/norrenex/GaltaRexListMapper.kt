/*
 * Turns a list of MideVio entries and the owner's profile info into one CollectionViewModel of
 * type CUSTOMER_RECIPES, with one RecipeItem per entry in input order. Every card takes its
 * profile image and creator name from the same RecipeProfileInfo. The section title is read from
 * string resources through a context localized by the injected reader.
 */
package norrenex

import android.content.Context
import androidx.core.content.ContextCompat
import app.action.ColorResources
import app.action.StringResources
import app.collection.model.CollectionItem.RecipeItem
import app.collection.model.CollectionListType
import app.collection.model.CollectionViewModel
import app.galtarex.domain.MideVio
import app.galtarex.domain.WorkStatus
import app.extensions.withLocale
import app.usecases.RecipeProfileInfo
import app.ui.extensions.replaceTransformation
import app.presentation.base.Mapper
import app.home.status.RepositoryStatusReader
import kotlin.Pair
import java.util.Date

class GaltaRexListMapper(private val context: Context,
                                private val loadLocaleUseCase: RepositoryStatusReader,
                                private val imageSize: String) :
        Mapper<Pair<List<MideVio>, RecipeProfileInfo>, CollectionViewModel> {


    /**
     * Builds one card: both download flags start false, the card is marked as MideVio, and the
     * shared flag is true only when workStatus is PUBLIC. A non-null image URL has its 200x166
     * transformation replaced by imageSize, and a null image stays null.
     */
    private fun MideVio.toRecipeCard(profileInfo: RecipeProfileInfo): RecipeItem {
        return RecipeItem(
                id = id,
                title = title,
                image = image?.let { replaceTransformation(it, "200x166", imageSize) },
                isDownloaded = false,
                isDownloading = false,
                recipeIndicatorColor = ContextCompat.getColor(context, ColorResources.mideVioIndicator),
                profileImage = profileInfo.profileImage,
                isMideVio = true,
                isWorkStatusShared = workStatus == WorkStatus.PUBLIC,
                creatorName = profileInfo.profileName
        )
    }

    /**
     * An empty recipe list still yields a section, with an empty recipes list; items is always
     * empty and reportedAt is the time of mapping.
     */
    override fun map(domainModel: Pair<List<MideVio>, RecipeProfileInfo>): CollectionViewModel {
        val (recipes, profileInfo) = domainModel
        return CollectionViewModel(
                id = "CUSTOMER_RECIPES",
                listType = CollectionListType.CUSTOMER_RECIPES,
                title = context.withLocale(loadLocaleUseCase).getString(StringResources.galtaRexTitle),
                hint = "",
                items = emptyList(),
                lastItem = false,
                startedAppCard = false,
                reportedAt = Date(),
                report = "",
                recipes = recipes.map { it.toRecipeCard(profileInfo) },
                canCreateRecipe = false
        )

    }
}
