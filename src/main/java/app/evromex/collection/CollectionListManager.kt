/*
 * Holds the state of the collections list and republishes itself after each change. It keeps the
 * bookmarks, the optional extra, for-you and shared entries, and the saved and created
 * collections. displayedList joins them in that order, with created and saved sorted together
 * under the ALL preference. Selection lives in activeFilter, and markSelection sets isSelected on
 * the shared item objects. rebuildLists falls back to the first bookmarks entry when nothing
 * matches. Navigation and sort dialogs go through navigatorTarget, and clicks go through
 * viewClickHandler.
 */
package app.evromex.collection

import android.view.View
import app.analytics.EventLogger
import app.collection.model.CollectionListViewModel
import app.collection.model.SelectedItemViewModel
import com.evromex.android.foundation.presentation.ActivityNavigator as Navigator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import sorting.SortPreference
import sorting.SortPreferenceSource
import java.util.Locale
import kotlin.comparisons.compareValues

class CollectionListManager {
    /**
     * Seeded with this, so each new subscriber gets the manager at once. Every emission is the
     * same instance, so observers read its current fields rather than a snapshot.
     */
    private val stateSubject: BehaviorSubject<CollectionListManager> = BehaviorSubject.createDefault(this)
    private var bookmarksList: List<CollectionListViewModel> = arrayListOf()
    /**
     * Null means the entry is absent, and listOfNotNull then leaves it out of displayedList.
     */
    private var extraList: List<CollectionListViewModel>? = null
    private var forYouList: List<CollectionListViewModel>? = null
    private var savedList: List<CollectionListViewModel> = arrayListOf()
    private var sharedList: List<CollectionListViewModel>? = arrayListOf()
    private var createdList: List<CollectionListViewModel> = arrayListOf()
    var displayedList: List<CollectionListViewModel> = arrayListOf()
        private set

    /**
     * Any source with no entry here falls back to its defaultSortPreference in sortCollections.
     */
    val sortPreferences = mutableMapOf<SortPreferenceSource, SortPreference>()

    var activeFilter: SelectedItemViewModel? = null
    var navigatorTarget: Navigator? = null
    var listener: EventLogger? = null
    var viewClickHandler: ((View) -> Unit)? = null

    val stateObservable: Observable<CollectionListManager>
        get() = stateSubject

    private fun sortCollections(
        collections: List<CollectionListViewModel>,
        sortPreferenceSource: SortPreferenceSource): List<CollectionListViewModel> {

        return when (sortPreferences[sortPreferenceSource] ?: sortPreferenceSource.defaultSortPreference) {
            SortPreference.CREATION_DATE -> collections.sortedWith(CreationDateComparator())
            SortPreference.A_Z -> collections.sortedWith(NameComparator())
        }
    }

    fun updateSavedCollections(updatedCollectionList: List<CollectionListViewModel>) {
        // The result of markSelection is discarded. It only matters because it sets isSelected on
        // the very items that sortedCollections holds.
        val sortedCollections = sortCollections(updatedCollectionList, SortPreferenceSource.SAVED)
        // Marks the items in place
        markSelection(sortedCollections)
        savedList = sortedCollections
        // Rebuilds the display from the stored lists without re-marking them or applying the
        // default selection.
        displayedList = listOfNotNull(
            bookmarksList,
            extraList,
            forYouList,
            sharedList,
            sortCollections(createdList + savedList, SortPreferenceSource.ALL)
        ).flatten()
        publishState()
    }

    private fun publishState() = stateSubject.onNext(this)

    /**
     * bookmarks is required and always wrapped in a one-element list, which keeps bookmarksList[0]
     * valid for the default selection in rebuildLists.
     */
    fun loadCollections(
        createdList: List<CollectionListViewModel>,
        savedList: List<CollectionListViewModel>,
        extra: CollectionListViewModel?,
        bookmarks: CollectionListViewModel,
        shared: CollectionListViewModel?,
        forYou: CollectionListViewModel?
    ) {
        // Arguments follow the parameter order of rebuildLists, in which saved comes before
        // shared, unlike the display order.
        rebuildLists(
            listOf(bookmarks),
            extra?.let { listOf(it) },
            forYou?.let { listOf(it) },
            sortCollections(savedList, SortPreferenceSource.SAVED),
            shared?.let { listOf(it) },
            sortCollections(createdList, SortPreferenceSource.CREATED)
        )

        publishState()
    }

    /**
     * Only the wrapped (tablet) path changes activeFilter and re-marks the lists. The other path
     * launches the collection screen and leaves the selection as it was.
     */
    fun onCollectionSelected(selectedItem: CollectionListViewModel, shouldWrapDetail: Boolean) {
        // Display details
        if (shouldWrapDetail) {
            selectCollection(selectedItem)

            navigatorTarget?.launchWithData(
                "com.garrorio.evromex.ACTION_START_COLLECTION_TABLET",
                selectedItem.id
            )
        } else {
            navigatorTarget?.launchWithData(
                "com.garrorio.evromex.ACTION_START_COLLECTION",
                selectedItem.id
            )
        }

        publishState()
    }

    fun onViewClicked(view: View) {
        viewClickHandler?.invoke(view)
    }

    fun showSortOptions(sortPreferenceViewTarget: SortPreferenceSource) {
        navigatorTarget?.launchWithData(
            "com.garrorio.evromex.ACTION_SHOW_SORT_OPTIONS",
            sortPreferenceViewTarget.preferenceKey
        )
    }

    /**
     * The preference is stored first so that sortCollections picks it up. SAVED and CREATED only
     * re-sort the stored lists, while displayedList is rebuilt only for ALL, because it orders
     * created and saved together under the ALL preference.
     */
    fun updateSortPreference(sortPreferenceViewTarget: SortPreferenceSource, sortPreference: SortPreference) {
        sortPreferences[sortPreferenceViewTarget] = sortPreference

        when (sortPreferenceViewTarget) {
            SortPreferenceSource.SAVED -> {
                savedList = sortCollections(savedList, sortPreferenceViewTarget)
            }
            SortPreferenceSource.CREATED -> {
                createdList = sortCollections(createdList, sortPreferenceViewTarget)
            }
            SortPreferenceSource.ALL -> {
                displayedList = listOfNotNull(
                        bookmarksList,
                        extraList,
                        forYouList,
                        sharedList,
                        sortCollections(createdList + savedList, sortPreferenceViewTarget)
                    )
                    .flatten()
            }
        }

        publishState()
    }

    /**
     * Works together with rebuildLists by recursion. After activeFilter points at the first
     * bookmark, the next rebuild marks that item and the fallback does not trigger again.
     */
    private fun selectCollection(collectionItem: CollectionListViewModel) {
        activeFilter = SelectedItemViewModel(collectionItem.id, collectionItem.listType)

        rebuildLists(bookmarksList, extraList, forYouList, savedList, sharedList, createdList)
    }

    /**
     * Returns the same item instances with isSelected overwritten. A null activeFilter clears
     * every flag, and a match needs both listType and id to be equal.
     */
    private fun markSelection(list: List<CollectionListViewModel>): List<CollectionListViewModel> {
        return list.map { collectionItem ->
            val matchesSelectedFilter = activeFilter?.let { selectedItem ->
                collectionItem.listType == selectedItem.listType && collectionItem.id == selectedItem.id
            } ?: false
            collectionItem.isSelected = matchesSelectedFilter
            collectionItem
        }
    }

    private fun rebuildLists(
        bookmarks: List<CollectionListViewModel>,
        extraList: List<CollectionListViewModel>?,
        forYouList: List<CollectionListViewModel>?,
        savedList: List<CollectionListViewModel>,
        sharedList: List<CollectionListViewModel>?,
        createdList: List<CollectionListViewModel>
    ) {

        this.bookmarksList = markSelection(bookmarks)

        this.extraList = extraList?.let { markSelection(it) }

        this.forYouList = forYouList?.let { markSelection(it) }

        this.savedList = markSelection(savedList)

        this.sharedList = sharedList?.let { markSelection(it) }

        this.createdList = markSelection(createdList)

        // Use already marked lists
        val allMarkedCollections = listOfNotNull(
            this.bookmarksList,
            this.extraList,
            forYouList,
            sharedList,
            sortCollections(createdList + savedList, SortPreferenceSource.ALL)
        )
            .flatten()

        // Marking again gives the same flags, since each item is checked against the same
        // activeFilter.
        this.displayedList = markSelection(allMarkedCollections)

        // Default selection (if nothing selected)
        if (displayedList.isEmpty() || displayedList.none { it.isSelected == true }) {
            selectCollection(this.bookmarksList[0])
        }
    }

    /**
     * Compares case-insensitively through Locale.ROOT lowercasing, so "apple" sorts before
     * "Banana".
     */
    class NameComparator : Comparator<CollectionListViewModel> {
        override fun compare(p0: CollectionListViewModel, p1: CollectionListViewModel): Int {
            return compareValues(p0.sortTitle.lowercase(Locale.ROOT), p1.sortTitle.lowercase(Locale.ROOT))
        }
    }

    class CreationDateComparator : Comparator<CollectionListViewModel> {
        override fun compare(p0: CollectionListViewModel, p1: CollectionListViewModel): Int {
            // The arguments are swapped to sort newest first. For example, dates 9 and 5 come out
            // as 9, then 5.
            return compareValues(p1.sortDate, p0.sortDate)
        }
    }
}
