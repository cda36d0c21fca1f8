package app.collection2

/**
 * The two my-recipes feature toggles: the primary one and the secondary one.
 */
data class CollectionFlags(val isEnabled: Boolean, val isSecondaryEnabled: Boolean)
