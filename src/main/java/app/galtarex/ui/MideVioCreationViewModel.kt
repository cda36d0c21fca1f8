/*
 * Holds the resource ids, flags, validator and format arguments that configure a creation screen
 * with a text input, and carries them across a Parcel. writeToParcel and CREATOR must handle the
 * fields in the same order, because a Parcel is read back by position, not by name. Booleans
 * travel as 0/1 ints, and the nullable hint travels as a presence flag followed by its value.
 * errorResource combines the operation with shouldShowError to choose between the validation error
 * message and no error.
 */
package app.galtarex.ui

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class MideVioCreationViewModel(
    val imageResource: Int,
    val headlineResId: Int,
    val subheadlineResId: Int,
    val inputLayoutHint: Int?,
    val buttonTextResource: Int,
    val backgroundHeightResource: Int,
    val counterEnabled: Boolean,
    val errorState: Boolean,
    val hasTextValidation: Boolean = false,
    val operation: RecipeOperation,
    val textValidator: (String) -> Boolean = { false },
    val headlineFormatArgs: List<String> = emptyList(),
    val subheadlineFormatArgs: List<String> = emptyList(),
    val showReadMore: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MideVioCreationViewModel> {
            // Reads each field in exactly the order writeToParcel writes it, so moving one read
            // shifts every later value.
            override fun createFromParcel(parcel: Parcel): MideVioCreationViewModel {
                val imageResource = parcel.readInt()
                val headlineResId = parcel.readInt()
                val subheadlineResId = parcel.readInt()
                // A leading 0 means the hint was null and no value follows. For example, 1 then 42
                // restores the hint as 42.
                val inputLayoutHint = if (parcel.readInt() != 0) parcel.readInt() else null
                val buttonTextResource = parcel.readInt()
                val backgroundHeightResource = parcel.readInt()
                val counterEnabled = parcel.readInt() != 0
                val errorState = parcel.readInt() != 0
                val hasTextValidation = parcel.readInt() != 0
                // The non-null assertion holds because writeToParcel always writes the non-null
                // operation.
                val operation = parcel.readParcelable<RecipeOperation>(MideVioCreationViewModel::class.java.classLoader)!!
                @Suppress("UNCHECKED_CAST")
                val textValidator = parcel.readSerializable() as (String) -> Boolean
                // Pairs with writeStringList; both lists are always written non-null, so the
                // assertions hold.
                val headlineFormatArgs = parcel.createStringArrayList()!!
                val subheadlineFormatArgs = parcel.createStringArrayList()!!
                val showReadMore = parcel.readInt() != 0
                return MideVioCreationViewModel(
                    imageResource, headlineResId, subheadlineResId, inputLayoutHint,
                    buttonTextResource, backgroundHeightResource, counterEnabled, errorState,
                    hasTextValidation, operation, textValidator, headlineFormatArgs, subheadlineFormatArgs,
                    showReadMore
                )
            }

            override fun newArray(size: Int): Array<MideVioCreationViewModel?> = arrayOfNulls(size)
        }
    }

    // Character limit of the input field for operations that restrict its length
    val maxLength: Int?
        get() = when (operation) {
            is RecipeOperation.Limited -> 120
            is RecipeOperation.Unlimited -> 120
            else -> null
        }

    val errorResource: Int?
        get() = if (operation == RecipeOperation.Disabled) {
            // takeIf on the model keeps it only when shouldShowError is true, so the validation
            // error id is returned only in that case and null otherwise.
            takeIf { shouldShowError() }?.let { ErrorMessageRes.validationError }
        } else {
            null
        }

    // Both flags must be set. An errorState of true with hasTextValidation false still gives
    // false.
    fun shouldShowError(): Boolean = hasTextValidation && errorState

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(imageResource)
        dest.writeInt(headlineResId)
        dest.writeInt(subheadlineResId)
        // The presence flag is written before the value so that createFromParcel knows whether to
        // read a second int.
        if (inputLayoutHint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(inputLayoutHint)
        }
        dest.writeInt(buttonTextResource)
        dest.writeInt(backgroundHeightResource)
        dest.writeInt(if (counterEnabled) 1 else 0)
        dest.writeInt(if (errorState) 1 else 0)
        dest.writeInt(if (hasTextValidation) 1 else 0)
        // The flags are passed through so the nested operation is written under the same write
        // flags as this model.
        dest.writeParcelable(operation, flags)
        dest.writeSerializable(textValidator as Serializable)
        dest.writeStringList(headlineFormatArgs)
        dest.writeStringList(subheadlineFormatArgs)
        dest.writeInt(if (showReadMore) 1 else 0)
    }
}
