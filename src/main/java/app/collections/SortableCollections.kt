/*
 * Holds a list of collections, always kept sorted by the current sort preference, and republishes
 * itself through a BehaviorSubject after each change to the list or the preference. Subscribers to
 * observable receive this same instance at once and again after every change, then read
 * collections. Sorting is either case-insensitive by title or newest date first.
 */
package app.collections

import io.reactivex.rxjava3.core.Observable
import app.collection.model.CollectionListViewModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Locale
import sorting.SortPreference
import sorting.SortPreferenceSource

class SortableCollections {
    /**
     * With a default value, a new subscriber gets this instance right away, even before
     * setCollections has run, while the list is still empty.
     */
    private val subject = BehaviorSubject.createDefault(this)
    var collections: List<CollectionListViewModel> = ArrayList()
        private set
    private var sortPreference = SortPreferenceSource.SAVED.defaultSortPreference

    val observable: Observable<SortableCollections>
        get() = subject

    private fun sortCollections(list: List<CollectionListViewModel>): List<CollectionListViewModel> {
        // sortedWith returns a new, stable-sorted list, so items that compare equal keep their
        // input order.
        val sortedList = when (sortPreference) {
            SortPreference.A_Z -> list.sortedWith(SortByNameComparator())
            SortPreference.CREATION_DATE -> list.sortedWith(SortByDateComparator())
        }

        return sortedList
    }

    private fun notifyChanged() {
        subject.onNext(this)
    }

    fun setSortPreference(sortPreference: SortPreference) {
        this.sortPreference = sortPreference
        // Re-sorts the current list so a change of preference shows without any new data.
        this.collections = sortCollections(collections)
        notifyChanged()
    }

    fun setCollections(collections: List<CollectionListViewModel>) {
        this.collections = sortCollections(collections)
        notifyChanged()
    }

    class SortByNameComparator : Comparator<CollectionListViewModel> {
        override fun compare(o1: CollectionListViewModel, o2: CollectionListViewModel): Int {
            // Locale.ROOT keeps the order independent of the device locale. For example, "apple"
            // sorts before "Banana".
            return compareValues(o1.sortTitle.lowercase(Locale.ROOT), o2.sortTitle.lowercase(Locale.ROOT))
        }
    }

    class SortByDateComparator : Comparator<CollectionListViewModel> {
        override fun compare(o1: CollectionListViewModel, o2: CollectionListViewModel): Int {
            // The arguments are swapped so that the newer date sorts first.
            return compareValues(o2.sortDate, o1.sortDate)
        }
    }
}
