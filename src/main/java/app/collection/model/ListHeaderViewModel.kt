package app.collection.model

/**
 * A header row of the collection list; its layout id is also the row's view type.
 */
data class ListHeaderViewModel(val layoutId: Int) : IdentifiedViewModel("header_$layoutId") {
    override fun copy(): ListHeaderViewModel = copy(layoutId = layoutId)
}
