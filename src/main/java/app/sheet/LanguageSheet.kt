package app.sheet

import android.content.Context
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources.AnimatorIds
import app.resources.DimenIds
import app.ui.binding2.RadioSelectionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import locale.selection.LanguageViewModel

/**
 * A bottom sheet for selecting the app's language.
 */
class LanguageSheet(context: Context, private val languageList: List<LanguageViewModel>) : BottomSheetDialog(context) {

    /**
     * Callback fired when a language has been selected.
     */
    interface LanguageListener {
        fun onLanguageChosen(index: Int)
    }

    private val binding = RadioSelectionBinding.inflate(layoutInflater)
    private lateinit var listener: LanguageListener

    /**
     * Runs after binding is initialised because property initialisers above it execute first in
     * declaration order; moving this block above binding would make setUp read an uninitialised
     * property.
     */
    init {
        setContentView(binding.root)
        setUp()
    }

    /**
     * Adds each language to a radio button in the radio group.
     *
     * @param radioGroup  the element to add radio buttons to
     * @param languageList  the list of languages to display on the buttons
     */
    private fun addLanguageButtons(radioGroup: RadioGroup, languageList: List<LanguageViewModel>) {
        // Loaded once and shared by every button rather than looked up per language.
        val typeface = ResourcesCompat.getFont(radioGroup.context, AnimatorIds.radioButtonFont)

        languageList.forEachIndexed { index, language ->
            val radioButton = RadioButton(radioGroup.context)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            // Give a gap between each radio button
            if(index < languageList.size - 1) {
                // The last button gets no bottom margin, so spacing appears only between buttons.
                params.bottomMargin = radioButton.resources.getDimension(DimenIds.dimenAlphaMax).toInt()
            }

            radioButton.apply {
                layoutParams = params
                // The button id is its list position, so checkedRadioButtonId maps straight back
                // to an index in languageList.
                id = index
                text = ContextCompat.getString(context, language.displayLanguageNameResId)
                isChecked = language.selected
                this.typeface = typeface
            }

            radioGroup.addView(radioButton)
        }
    }

    /**
     * Handles the sheet's UI and click listeners.
     */
    private fun setUp() {
        binding.radioGroup.apply {
            if(languageList.size > 1) {
                // Buttons are only built when there is a choice to make.
                removeAllViews()
                addLanguageButtons(this, languageList)
            } else {
                // Only one language, so clear any selection.
                clearCheck()
            }
        }

        // With nothing checked (-1), or with a single language and no buttons, index 0 is
        // reported.
        binding.button.setOnClickListener { view ->
            val index = binding.radioGroup.checkedRadioButtonId.takeIf { it != -1 } ?: 0
            // setLanguageListener must be called before this tap, or the lateinit listener throws.
            listener.onLanguageChosen(index)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.image.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Sets the call back for language selection.
     *
     * @param listener  this is notified when a language has been selected
     */
    fun setLanguageListener(listener: LanguageListener) {
        this.listener = listener
    }
}
