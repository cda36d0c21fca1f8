/*
 * Lets the user type a custom ingredient and hands the text to onAddIngredientClickListener.
 * Typing toggles the add button and the clear icon. Submitting by button or keyboard Done sets
 * editing, which locks input through a filter until the host calls showSuccess or cancelEditing.
 * showSuccess plays a rise-and-fade copy of the text, then after one second returns to the empty
 * input state. Loading display is delegated to the add button.
 */
package com.evromex.android.shoppinglist.presentation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.evromex.android.foundation.presentation.extensions.onDrawableClicked
import com.evromex.android.foundation.presentation.extensions.setupInput
import com.garrorio.uicomponents.android.Loadable
import kotlinx.android.synthetic.main.action_sheet_shoppinglist_add_custom_ingredient_layout.view.*
import kotlin.jvm.JvmOverloads

class AddCustomIngredientActionSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    Loadable {

    /**
     * Receives the entered text on submit; if unset, submitting only locks the field.
     */
    var onAddIngredientClickListener: ((String) -> Unit)? = null

    /**
     * True from submit until showInputState runs; while true the input filter rejects edits and
     * the clear icon does nothing.
     */
    private var editing: Boolean = false

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable) {
            // Non-blank text such as "milk" shows the clear icon and enables adding, while
            // whitespace-only text such as "  " hides and disables both.
            text.toString().isNotBlank().let { enabled ->
                setClearIconVisible(enabled)
                addButton.isEnabled = enabled
            }
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitIngredient()
        }
        // Returning true consumes every editor action, not only Done.
        true
    }

    private fun startTextAnimation() {
        itemEditTextForAnimation.setText(itemEditText.text)
        itemEditTextForAnimation.isVisible = true

        itemEditText.setTextColor(ContextCompat.getColor(context, android.R.color.transparent))
        itemEditText.isCursorVisible = false

        val yTranslation = ObjectAnimator.ofFloat(
            itemEditTextForAnimation,
            "translationY",
            0f,
            -context.resources.getDimension(R.dimen.custom_ingredient_text_animation_offset)
        )
        val alphaAnimation = ObjectAnimator.ofFloat(
            itemEditTextForAnimation,
            "alpha",
            1f,
            0f
        )

        // Both animations last 500 ms, ending before the 1000 ms reset scheduled in showSuccess.
        AnimatorSet().apply {
            playTogether(yTranslation, alphaAnimation)
            duration = 500
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    private fun beginEditing() {
        itemEditText.isCursorVisible = false
        editing = true
    }

    private fun showInputState() {
        addButton.setIcon(context.getDrawable(R.drawable.ic_plus))
        itemEditText.isCursorVisible = true
        // Posted to the view's queue so the cursor is moved to the end after the current text
        // change is applied.
        post { itemEditText.setSelection(itemEditText.text.length) }
        editing = false
    }

    private fun submitIngredient() {
        // Blocks a second submit while one is pending and any submit of blank text.
        if (!editing && addButton.isEnabled) {
            beginEditing()
            onAddIngredientClickListener?.invoke("${itemEditText.text}")
        }
    }

    private fun restoreEditText() {
        itemEditText.setTextColor(ContextCompat.getColor(context, R.color.black))
        itemEditText.isCursorVisible = true
        itemEditTextForAnimation.isInvisible = true
        itemEditTextForAnimation.setText("")
    }

    private fun clearText() {
        itemEditText.setText("")
        showInputState()
    }

    private fun setClearIconVisible(visible: Boolean) {
        itemEditText.compoundDrawablesRelative[COMPOUND_ICON_INDEX_END].alpha = if (visible) 0xFF else 0x00
    }

    fun cancelEditing() {
        showInputState()
        // Re-setting the text runs it through the input filters, so showInputState must clear
        // editing first or the filter would drop it.
        itemEditText.setText("${itemEditText.text}")
    }

    override fun showLoading(loading: Boolean) {
        addButton.showLoading(loading)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        itemEditText.text.toString().isNotBlank().let { enabled ->
            setClearIconVisible(enabled)
            addButton.apply {
                setColor(android.R.color.white)
                isEnabled = enabled
                setOnClickListener { submitIngredient() }
            }
        }
        itemEditText.apply {
            addTextChangedListener(textWatcher)
            setOnEditorActionListener(editorActionListener)
            onDrawableClicked {
                // if editing is initiated, ignore the clearText call
                if (!editing) setText("")
            }
            this@AddCustomIngredientActionSheet.root.setBackgroundResource(R.drawable.cardview_background_shape)
            setupInput()
            // Runs after the watcher is attached, so emptying the field also disables the button
            // and hides the clear icon.
            clearText()

            // Returning the replaced part of dest keeps the old text, rejecting every change while
            // editing; null accepts it, and length is capped at 100 characters.
            filters = arrayOf(
                InputFilter { source, start, end, dest, dstart, dend ->
                    // Disable input while showing loading state
                    if (editing) dest.subSequence(dstart, dend).toString() else null
                },
                InputFilter.LengthFilter(100)
            )
        }
        itemEditTextForAnimation.keyListener = null
    }

    fun showSuccess() {
        addButton.setIcon(context.getDrawable(R.drawable.ic_checkmark))
        startTextAnimation()
        // Resets after 1000 ms, once the animation has ended; until then editing stays true.
        postDelayed({
            restoreEditText()
            clearText()
        }, 1000)
    }

    companion object {
        /**
         * Index of the end drawable in compoundDrawablesRelative, whose order is start, top, end,
         * bottom.
         */
        private const val COMPOUND_ICON_INDEX_END = 2
    }
}
