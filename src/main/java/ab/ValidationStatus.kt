package ab

/** Whether restoring found and validated the user's purchase, as the purchase screen reads it. */
enum class ValidationStatus {
    COMPLETED,
    UNCOMPLETED,
    UNVERIFIED,
}

/** The purchase screen's restore: running, the purchase restored, or the "no purchase found" dialog up. */
data class PurchaseRestorationUiState(
    val isRestorePurchaseLoading: Boolean = false,
    val isPurchaseRestored: Boolean = false,
    val showNoPurchaseFoundDialog: Boolean = false,
)
