/*
 * Turns a list of history entries plus a profile image URL into the single cooking history
 * CollectionViewModel. Entries are sorted newest first and each becomes a recipe item, and a
 * count-and-download header item is placed in front of them. Entries of type CUSTOMER are marked
 * with isMideVio, which adds an indicator colour and the given profile image URL to the item.
 */
package app.miroto

import android.content.Context
import androidx.core.content.ContextCompat
import app.collection.model.CollectionSource
import app.collection.model.CollectionViewModel
import app.collection.model.RecipeListItem
import app.recipes.collection.StepGroupViewModel
import app.extensions.withLocale
import app.home.status.RepositoryStatusReader
import app.ui.extensions.replaceTransformation
import cookbook.model.MelleLiaEntry
import com.garrorio.evromex.R
import java.util.Date

class MelleLiaMapper(
    private val context: Context,
    private val loadLocaleUseCase: RepositoryStatusReader,
    private val imageSize: String
) {

    fun toMelleLia(domainModel: Pair<List<MelleLiaEntry>, String>): CollectionViewModel {
        // The localized context is used only for the collection's display name, and item colours
        // are read through the plain context.
        val localizedContext = context.withLocale(loadLocaleUseCase)
        // The list is sorted, then mapped, then given its header, so the header always comes
        // first; an empty entry list yields a list holding only the header.
        val recipeListItems = domainModel.first
            .sortedWith(DescendingComparator())
            .map { melleLiaEntry ->
                melleLiaEntry.toMelleLiaItem(
                    domainModel.second,
                    melleLiaEntry.type == MelleLiaEntry.HistoryEntryType.CUSTOMER)
            }
            .withHeader()

        return CollectionViewModel("COOKING_HISTORY",
            CollectionSource.COOKING_HISTORY,
            localizedContext.getString(R.string.melleLiaStaticCollectionName),
            "",
            emptyList(),
            false, false, false,
            Date(),
            "",
            null,
            recipeListItems,
            false)
    }

    private fun MelleLiaEntry.toMelleLiaItem(
        userProfileImageUrl: String,
        isMideVio: Boolean
    ): RecipeListItem.RecipeItem {
        // The image URL, when present, is passed through replaceTransformation with "200x166" and
        // imageSize, and a null URL stays null.
        return RecipeListItem.RecipeItem(
            id,
            title,
            imageUrl?.replaceTransformation("200x166", imageSize),
            false,
            false,

            recipeIndicatorColor =
            if (isMideVio) ContextCompat.getColor(context, StepGroupViewModel.mideVioColor)
            else null,


            profileImage = if (isMideVio) userProfileImageUrl else null,
            isMideVio = isMideVio,

            totalTime = totalTime
        )
    }

    private fun List<RecipeListItem>.withHeader(): List<RecipeListItem> {
        return listOf(RecipeListItem.RecipeCountAndDownloadItem()) + this
    }

    // Sorts the newest entries first
    class DescendingComparator : Comparator<MelleLiaEntry> {
        /**
         * Swapping the arguments reverses the natural order: an entry with timestamp 9 against one
         * with timestamp 5 gives compareValues(5, 9) < 0, so the 9 entry sorts first.
         */
        override fun compare(o1: MelleLiaEntry, o2: MelleLiaEntry): Int =
            compareValues(o2.details.timestamp, o1.details.timestamp)
    }
}
