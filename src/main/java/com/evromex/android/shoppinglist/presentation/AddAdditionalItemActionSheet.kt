/*
 * An input sheet where the user types an item name and submits it with the add button or the
 * keyboard's Done action, and the text goes to onAddAdditionalItemClickListener. The submitted
 * flag ties the methods together: submitItem sets it through lockInput, and while it is set the
 * input filter rejects edits and losing focus keeps the text. Callers then need to call
 * showAddedAnimation or restoreItemText. showAddedAnimation swaps the icon to a check, floats a
 * copy of the text upward and clears everything after DELAY. restoreItemText unlocks the field and
 * keeps the typed text. setLoading only forwards to the add button.
 */
package com.evromex.android.shoppinglist.presentation

import app.ui.extensions.requestFocusAndShowKeyboard
import extensions.setOnFocusLost
import resources.Colors
import resources.Dimens
import resources.Drawables
import resources.Ids
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garrorio.uicomponents.android.GarrorioLoadingImageView
import com.garrorio.uicomponents.android.LoadingView as LoadingCapable

class AddAdditionalItemActionSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), LoadingCapable {
    private lateinit var itemEditTextForAnimation: EditText
    private lateinit var itemEditText: EditText
    private lateinit var addButton: GarrorioLoadingImageView
    private lateinit var root: CardView
    /**
     * True from submission until resetToAddState runs, and it gates repeat submits, the edit
     * filter and the clearing on focus loss.
     */
    private var submitted: Boolean = false
    var onAddAdditionalItemClickListener: ((String) -> Unit)? = null

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(text: Editable) {
            val isNotBlank = text.toString().isNotBlank()
            // Text made only of spaces counts as blank, so it hides the clear icon and disables
            // the button, which in turn makes submitItem return early.
            itemEditText.setClearIconVisible(isNotBlank)
            addButton.isEnabled = isNotBlank
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            /* no-op */
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            /* no-op */
        }
    }

    private val editorActionListener: TextView.OnEditorActionListener =
            TextView.OnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitItem()
                }
                // Returns true for every action id, so non-Done actions are consumed as well.
                true
            }

    /**
     * Apply default configuration.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        addButton = findViewById(Ids.addButton)
        itemEditText = findViewById(Ids.itemEditText)
        itemEditTextForAnimation = findViewById(Ids.itemEditTextForAnimation)
        root = findViewById(Ids.root)

        // This reads any inflated text. clearInput below then empties the field, and because the
        // watcher is already attached, that leaves the button disabled and the icon hidden.
        val isNotBlank = itemEditText.text.toString().isNotBlank()
        itemEditText.setClearIconVisible(isNotBlank)
        addButton.setColor(Colors.accent)
        addButton.isEnabled = isNotBlank
        addButton.setOnClickListener { submitItem() }
        itemEditText.addTextChangedListener(textWatcher)
        itemEditText.setOnEditorActionListener(editorActionListener)
        // Leaving the field before submitting discards the typed text. After a submit the text
        // stays so it can be animated or restored.
        itemEditText.setOnFocusLost {
            if (!submitted) {
                itemEditText.setText("")
            }
        }
        root.setBackgroundResource(Drawables.background)
        itemEditText.requestFocusAndShowKeyboard()
        clearInput()

        // While an item is being submitted, edits are rejected by keeping the replaced text.
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            if (submitted) {
                // Returning the slice of dest being replaced leaves the text unchanged, and
                // returning null accepts the edit as typed.
                return@InputFilter dest.subSequence(dstart, dend).toString()
            }
            null
        }
        // Assigning the array replaces any earlier filters, and the second one caps input at 100
        // characters.
        itemEditText.filters = arrayOf(filter, InputFilter.LengthFilter(LENGTH_ACCEPTED))
        // With no key listener, the overlay copy cannot be edited from the keyboard.
        itemEditTextForAnimation.keyListener = null
    }

    private fun submitItem() {
        // Guards against a double submit from both the button and Done, and against blank text.
        if (submitted || !addButton.isEnabled) {
            return
        }
        lockInput()
        // The raw, untrimmed text is passed on.
        onAddAdditionalItemClickListener?.invoke(itemEditText.text.toString())
    }

    private fun resetEditText() {
        itemEditText.setTextColor(ContextCompat.getColor(itemEditText.context,
                Colors.textDefault))
        itemEditText.isCursorVisible = true
        itemEditTextForAnimation.visibility = View.INVISIBLE
        itemEditTextForAnimation.setText("")
    }

    private fun clearInput() {
        itemEditText.setText("")
        resetToAddState()
    }

    private fun EditText.setClearIconVisible(visible: Boolean) {
        // Index 2 of compoundDrawablesRelative is the end drawable. Alpha 255 shows it fully and 0
        // hides it without changing the layout.
        compoundDrawablesRelative[CLEAR_IMAGE_INDEX].alpha = if (visible) {
            ALPHA_MAX
        } else {
            ALPHA_MIN
        }
    }

    private fun animateItemToList() {
        // The overlay takes the text while the real field's text turns transparent and its cursor
        // is hidden, so only the copy appears to move.
        itemEditTextForAnimation.setText(itemEditText.text)
        itemEditTextForAnimation.visibility = View.VISIBLE
        itemEditText.setTextColor(ContextCompat.getColor(itemEditText.context, android.R.color.transparent))
        itemEditText.isCursorVisible = false
        // Over 500 ms the copy rises by animationOffset and fades from 1 to 0 at the same time.
        val yAnimation = ObjectAnimator.ofFloat(itemEditTextForAnimation, "translationY", 0f, -context.resources.getDimension(Dimens.animationOffset))
        val fadeAnimationIn = ObjectAnimator.ofFloat(itemEditTextForAnimation, "alpha", 1f, 0f)
        val animationSet = AnimatorSet()
        animationSet.playTogether(yAnimation, fadeAnimationIn)
        animationSet.duration = 500
        animationSet.interpolator = DecelerateInterpolator()
        animationSet.start()
    }

    private fun lockInput() {
        itemEditText.isCursorVisible = false
        submitted = true
    }

    private fun resetToAddState() {
        addButton.setIcon(ContextCompat.getDrawable(context, Drawables.iconAdd))
        itemEditText.isCursorVisible = true
        // Posting runs the selection after the caller's pending setText, so in restoreItemText the
        // cursor lands at the end of the re-set text.
        post(::moveCursorToEnd)
        submitted = false
    }

    private fun moveCursorToEnd() {
        itemEditText.setSelection(itemEditText.text.length)
    }

    fun restoreItemText() {
        resetToAddState()
        // Clearing submitted first lets the filter accept this setText. Setting the same text
        // again re-runs the watcher.
        itemEditText.setText(itemEditText.text.toString())
    }

    fun showAddedAnimation() {
        addButton.setIcon(ContextCompat.getDrawable(context, Drawables.iconCheck))
        animateItemToList()
        // The 1000 ms delay outlasts the 500 ms animation, so the reset happens after the copy has
        // faded.
        postDelayed(::resetAfterAnimation, DELAY)
    }

    private fun resetAfterAnimation() {
        resetEditText()
        clearInput()
    }

    /**
     * Called when progress state changes.
     *
     * @param enabled If the progress is enabled/disabled.
     */
    override fun setLoading(enabled: Boolean) {
        addButton.showLoading(enabled)
    }

    companion object {
        private val CLEAR_IMAGE_INDEX = 2
        private val DELAY = 1000L
        private val ALPHA_MAX = 255
        private val ALPHA_MIN = 0
        private val LENGTH_ACCEPTED = 100
    }
}
