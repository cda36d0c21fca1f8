/*
 * An action sheet view that lets the user choose one of two sort preferences and hands that choice
 * to a callback. Callers preselect the current preference with setSelectedSortPreference and set
 * onSaveSortCollectionPreference. The save button is wired once inflation finishes, and on click
 * it reads which radio button is checked and passes the matching preference.
 */
package com.evromex.android.myrecipes.presentation.sort

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.GarrorioButton
import app.evromex.collection.ViewIds
import sorting.SortPreference

class SortCollectionActionSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Invoked on save with the chosen preference; when it is null, a click only records the
     * analytics event.
     */
    var onSaveSortCollectionPreference: ((SortPreference) -> Unit)? = null

    private fun onSaveButtonClick(view: View) {
        onSaveSortCollectionPreference?.invoke(getSelectedSortPreference())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun getSelectedSortPreference(): SortPreference {
        // CREATION_DATE is returned whenever A-Z is not checked, including when neither button is
        // checked.
        return if (findViewById<RadioButton>(ViewIds.radioAToZ).isChecked) SortPreference.A_Z else SortPreference.CREATION_DATE
    }

    fun setSelectedSortPreference(sortPreference: SortPreference) {
        // The when is exhaustive, so adding a SortPreference value breaks compilation until it is
        // mapped to a radio id here.
        val viewId = when (sortPreference) {
            SortPreference.A_Z -> ViewIds.radioAToZ
            SortPreference.CREATION_DATE -> ViewIds.radioCreationDate
        }
        findViewById<RadioButton>(viewId).isChecked = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child views are only found after inflation, so the listener is attached here rather than
        // in the constructor.
        findViewById<GarrorioButton>(ViewIds.buttonSave).setOnClickListener { onSaveButtonClick(it) }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(ViewIds.textTitle).text = title
    }
}
