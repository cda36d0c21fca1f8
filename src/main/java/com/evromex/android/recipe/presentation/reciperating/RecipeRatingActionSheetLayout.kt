/*
 * Shows a five-star rating sheet with cancel and save buttons, each in a single-line and a
 * multiline version. Finishing inflation builds the star row and wires both button pairs to the
 * same callbacks. Touches on the row set `selectedRating`, whose setter highlights the stars, sets
 * the label and enables saving. A one-shot pre-draw check swaps in the multiline pair when either
 * single-line button wraps. A rating set before inflation is stored and applied once inflation
 * finishes.
 */
package com.evromex.android.recipe.presentation.reciperating

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.ViewUtils
import res.ArrayResources
import res.LayoutIds
import res.ViewIds

class RecipeRatingActionSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onCancelButtonClicked: (() -> Unit)? = null

    var onSaveButtonClicked: ((rating: Int, view: LoadingView) -> Unit)? = null

    /**
     * 1-based rating, where 0 means nothing chosen; values 1 to 5 map to star indexes 0 to 4.
     */
    var selectedRating: Int = 0
        set(value) {
            field = value
            // Before inflation finishes the star row does not exist yet, so the value is only
            // stored.
            if (findViewById<View>(ViewIds.ratingStars) != null && value > 0) {
                showRating(value - 1)
            }
        }

    private lateinit var cancelButtons: List<GarrorioButton>
    private lateinit var saveButtons: List<GarrorioButton>

    private fun populateRatingStars() {
        val linearLayout: LinearLayout = findViewById(ViewIds.ratingStars)
        // Clearing first keeps exactly five stars if this runs again.
        linearLayout.removeAllViewsInLayout()
        for (i in 0 until 5) {
            val view = View.inflate(context, LayoutIds.ratingStar, null)
            // The 0-based index is stored on the view so the touch listener can read it back.
            view.setTag(ViewIds.ratingStarIndex, i)
            linearLayout.addView(view)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        populateRatingStars()

        val ratingLayout: LinearLayout = findViewById(ViewIds.ratingStars)
        val singleSaveButton: GarrorioButton = findViewById(ViewIds.saveButton)
        // Both pairs get the same handlers, so whichever pair is visible behaves the same.
        cancelButtons = listOf(findViewById(ViewIds.cancelButton), findViewById(ViewIds.cancelButtonMultiline))
        saveButtons = listOf(singleSaveButton, findViewById(ViewIds.saveButtonMultiline))

        cancelButtons.forEach {
            it.setOnClickListener { view ->
                onCancelButtonClicked?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)

            }
        }
        saveButtons.forEach { button ->
            button.setOnClickListener { view ->
                onSaveButtonClicked?.invoke(selectedRating, button)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        // Line counts are only known after layout, so the check runs just before the first draw.
        singleSaveButton.viewTreeObserver.addOnPreDrawListener(preDrawListener)

        // Applies a rating that was stored before the star row existed.
        if (selectedRating > 0) {
            showRating(selectedRating - 1)
        }
        // Every touch event is hit-tested, so dragging across the stars keeps updating the rating;
        // returning true consumes the events.
        ratingLayout.setOnTouchListener { _, motionEvent ->
            for (i in 0 until ratingLayout.childCount) {
                val child: View = ratingLayout.getChildAt(i)
                // Child bounds and touch coordinates are both relative to the row. For example,
                // stars 60 px wide and a touch at x=130 hit the third star, which gives a rating
                // of 3.
                val rect = Rect(child.left, child.top, child.right, child.bottom)
                if (rect.contains(motionEvent.x.toInt(), motionEvent.y.toInt())) {
                    onRatingTapped(child.getTag(ViewIds.ratingStarIndex) as Int)
                }
            }
            true
        }
    }

    private fun onRatingTapped(idx: Int) {
        selectedRating = idx + 1
    }

    /**
     * Show selected rating.
     *
     * @param selectedIdx The to be selected star.
     */
    private fun showRating(selectedIdx: Int) {
        for (i in 0 until 5) {
            findViewById<LinearLayout>(ViewIds.ratingStars).getChildAt(i)?.isSelected = i <= selectedIdx
        }
        // The label array is indexed with the same 0-based star index.
        findViewById<TextView>(ViewIds.ratingLabel).text = resources.getStringArray(ArrayResources.ratingLabels)[selectedIdx]
        // Save stays disabled until a rating is shown.
        saveButtons.forEach { it.isEnabled = true }
        requestLayout()
    }

    /**
     * Shows the multiline buttons instead of the single-line ones when the text of
     * either single-line button needs more than one line.
     */
    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val singleSaveButton = findViewById<GarrorioButton>(ViewIds.saveButton)
            val cancelButton = findViewById<GarrorioButton>(ViewIds.cancelButton)
            // No need to listen to updates anymore.
            singleSaveButton.viewTreeObserver.removeOnPreDrawListener(this)
            // If either button wraps, both pairs are switched so cancel and save always match.
            if (cancelButton.getLineCount() > 1 || singleSaveButton.getLineCount() > 1) {
                ViewUtils.setVisible(findViewById<View>(ViewIds.cancelButtonMultiline), true)
                ViewUtils.setVisible(findViewById<View>(ViewIds.saveButtonMultiline), true)
                ViewUtils.setVisible(cancelButton, false)
                ViewUtils.setVisible(singleSaveButton, false)
            }
            return true
        }
    }

    companion object

}
