/*
 * Holds restore-purchase screen flags, all false by default.
 */
package purchase

data class PurchaseRestorationUIState(
    val isRestorePurchaseLoading: Boolean = false,
    val showNoPurchaseFoundDialog: Boolean = false,
    val isPurchaseRestored: Boolean = false
)
