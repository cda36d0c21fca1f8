package app.collection.model

/**
 * Base class for view models that carry a string identifier.
 */
sealed class IdentifiedViewModel(val uniqueId: String) {

    /**
     * Returns a copy of this view model.
     */
    abstract fun copy(): IdentifiedViewModel
}
