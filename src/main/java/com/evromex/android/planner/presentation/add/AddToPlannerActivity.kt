/*
 * Lets the user pick a day for a recipe and passes that day to RecipePlannerPresenter.
 * startWithIntent reads the recipe from the "action data" extra, and only a
 * MoveAnotherDayDetailInfo brings a previous date. The picker date survives recreation through the
 * saved-state bundle. Click listeners exist only between onResume and onPause.
 */
package com.evromex.android.planner.presentation.add

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import binding.DatePickerScrollBinding
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.ViewUtils
import app.util.date.calendarOf as create
import app.util.date.setToStartOfDay as clearTime
import java.util.Calendar
import java.util.Date
import org.koin.core.parameter.parametersOf
import recipe.planner.AddToPlannerView
import recipe.planner.MoveAnotherDayDetailInfo
import recipe.planner.RecipePlannerPresenter
import common.ActivityTransitions
import app.di.ViewIds
import app.di.clearStatusBar
import app.di4.RecipeActionDetailInfo

class AddToPlannerActivity : MvpActivity(), AddToPlannerView {

    private lateinit var binding: DatePickerScrollBinding

    override val presenter: RecipePlannerPresenter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        AddToPlannerActivityKoinProvider(this, null) { parametersOf(this) }
    )

    /**
     * Set only by startWithIntent, and only when the extra is one of the two handled types;
     * onConfirmClick throws if it was never set.
     */
    private lateinit var recipeId: String
    private var recipeTitle: String? = null
    /**
     * Stays null unless the extra is a MoveAnotherDayDetailInfo, and is sent to the presenter as
     * previousDate.
     */
    private var actionDate: Date? = null
    private var recipeSource: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DatePickerScrollBinding
            .inflate(layoutInflater)
            .apply { setContentView(root) }

        window.clearStatusBar()

        // Runs on every creation, because these fields are not kept in the saved-state bundle.
        startWithIntent()

        // Only the picker date is restored, from the millis stored by onSaveInstanceState.
        if (savedInstanceState != null) {
            val date = Date(savedInstanceState.getLong(EXTRA_DATE))
            setPickerDate(date)
        }
    }

    override fun onPause() {
        super.onPause()
        // Listeners are removed here and installed again in onResume, so clicks only act while the
        // activity is resumed.
        binding.secondaryButton.setOnClickListener(null)
        binding.confirmButton.setOnClickListener(null)
        binding.scrollView.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // secondaryButton submits the picked day, while confirmButton and scrollView both close
        // the screen with RESULT_CANCELED.
        binding.secondaryButton.setOnClickListener { view ->
            onConfirmClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.confirmButton.setOnClickListener { view ->
            onBackClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.scrollView.setOnClickListener { view ->
            onCancelClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored as the millis of the Date that getSelectedDate builds from the picker.
        val time = getSelectedDate().time
        outState.putLong(EXTRA_DATE, time)
    }

    override fun finishWithResult(isDateChanged: Boolean) {
        // Callers get RESULT_OK only for a changed date. overridePendingTransition runs after
        // finish, and the 0 means there is no enter animation.
        setResult(if (isDateChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
        overridePendingTransition(0, ActivityTransitions.exit)
    }

    override fun setDateRange(minimumDate: Date, maximumDate: Date) {
        binding.datePicker.run {
            minDate = minimumDate.time
            maxDate = maximumDate.time
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        ViewUtils.setVisible(findViewById<View>(ViewIds.progress), visible)
    }

    /**
     * Copies year, month and day into the picker; Calendar.MONTH and DatePicker both count months
     * from zero, so no offset is needed.
     */
    private fun setPickerDate(date: Date) {
        create {
            time = date
        }.apply {
            binding.datePicker.updateDate(
                get(Calendar.YEAR),
                get(Calendar.MONTH),
                get(Calendar.DAY_OF_MONTH)
            )
        }
    }

    /**
     * clearTime runs first, so it cannot overwrite the year, month and day copied from the picker
     * afterwards.
     */
    private fun getSelectedDate() = create {
        clearTime(this)
        binding.datePicker.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
    }.time

    private fun onCancelClick() {
        finishWithResult(false)
    }

    private fun onBackClick() {
        finishWithResult(false)
    }

    /**
     * intent.action must be present, because the !! throws otherwise. Each tap sends the current
     * picker day, and the activity does not finish itself here.
     */
    private fun onConfirmClick() {
        presenter.onRecipeDateChanged(
            recipeId = recipeId,
            recipeName = recipeTitle,
            previousDate = actionDate,
            newDate = getSelectedDate(),
            action = intent.action!!,
            source = recipeSource
        )
    }

    private fun startWithIntent() {
        // MoveAnotherDayDetailInfo is checked first and the method returns on a match; only
        // otherwise is the extra read again as RecipeActionDetailInfo. Any other type leaves the
        // fields unset.
        intent.getParcelableExtra<Parcelable>("action data").run {
            when (this) {
                is MoveAnotherDayDetailInfo -> {
                    actionDate = Date(time)
                    this@AddToPlannerActivity.recipeId = this.recipeId
                    this@AddToPlannerActivity.recipeTitle = this.recipeTitle
                    this@AddToPlannerActivity.recipeSource = this.recipeSource
                    return
                }
            }
        }
        intent.getParcelableExtra<Parcelable>("action data").run {
            when (this) {
                is RecipeActionDetailInfo -> {
                    this@AddToPlannerActivity.recipeId = this.recipeId
                    this@AddToPlannerActivity.recipeTitle = this.recipeTitle
                    this@AddToPlannerActivity.recipeSource = this.recipeSource
                }
            }
        }
    }

    companion object {
        private const val EXTRA_DATE = "extra date"
    }
}
