/*
 * Holds everything the grocery item bottom sheet displays and every callback it fires, as one
 * immutable value. Hand-written equals, hashCode and toString cover all ten properties, in the way
 * a data class would. Callers produce a new instance to change what the sheet shows. The sheet
 * sends user events back only through the four function properties.
 */
package zallevo

import fsb.ButtonStatus

class BottomSheetUiState(
    val header: String,
    val trailingIcon: Int,
    val buttonState: ButtonStatus,
    val isTextFieldEnabled: Boolean,
    val groceryItemName: String,
    val placeHolderText: String?,
    val onCloseClick: () -> kotlin.Unit,
    val onGroceryItemNameChanged: (String) -> kotlin.Unit,
    val onAddAdditionalItemClicked: (String) -> kotlin.Unit,
    val onResetGroceryItemNameClicked: () -> kotlin.Unit
) {


    /**
     * Function properties compare with their own equals, and two separately created lambdas are
     * distinct objects. So states rebuilt with new lambdas compare unequal even when every
     * displayed value matches.
     */
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is BottomSheetUiState) return false

        if (header != other.header) return false
        if (trailingIcon != other.trailingIcon) return false
        if (buttonState != other.buttonState) return false
        if (isTextFieldEnabled != other.isTextFieldEnabled) return false
        if (groceryItemName != other.groceryItemName) return false
        if (placeHolderText != other.placeHolderText) return false
        if (onCloseClick != other.onCloseClick) return false
        if (onGroceryItemNameChanged != other.onGroceryItemNameChanged) return false
        if (onAddAdditionalItemClicked != other.onAddAdditionalItemClicked) return false
        if (onResetGroceryItemNameClicked != other.onResetGroceryItemNameClicked) return false

        return true
    }

    /**
     * Mirrors equals field by field with the 31 multiplier. trailingIcon is already an Int and is
     * added directly, and a null placeHolderText contributes 0.
     */
    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + trailingIcon
        result = 31 * result + buttonState.hashCode()
        result = 31 * result + isTextFieldEnabled.hashCode()
        result = 31 * result + groceryItemName.hashCode()
        result = 31 * result + (placeHolderText?.hashCode() ?: 0)
        result = 31 * result + onCloseClick.hashCode()
        result = 31 * result + onGroceryItemNameChanged.hashCode()
        result = 31 * result + onAddAdditionalItemClicked.hashCode()
        result = 31 * result + onResetGroceryItemNameClicked.hashCode()
        return result
    }

    override fun toString(): String {
        return "BottomSheetUIState(header=$header, trailingIcon=$trailingIcon, buttonState=$buttonState, isTextFieldEnabled=$isTextFieldEnabled, groceryItemName=$groceryItemName, placeHolderText=$placeHolderText, onCloseClick=$onCloseClick, onGroceryItemNameChanged=$onGroceryItemNameChanged, onAddAdditionalItemClicked=$onAddAdditionalItemClicked, onResetGroceryItemNameClicked=$onResetGroceryItemNameClicked)"
    }
}
