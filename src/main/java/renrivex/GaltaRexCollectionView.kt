package renrivex

import app.bookmarks2.BookmarksView

/**
 * The created recipes as their presenter renders them: the list, its empty state and the
 * creation options.
 */
interface GaltaRexCollectionView : BookmarksView {
    fun renderCollection(galtaRexCollectionViewModel: GaltaRexCollectionViewModel)

    fun renderEmptyState(galtaRexEmptyViewModel: GaltaRexEmptyViewModel?)

    fun renderCreationOptions(galtaRexCreationOptionsViewModel: GaltaRexCreationOptionsViewModel)
}
