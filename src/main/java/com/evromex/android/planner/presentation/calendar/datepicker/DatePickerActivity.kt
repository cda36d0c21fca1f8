/*
 * Lets the user pick a single day and returns it to the caller as an activity result. Any change
 * on the picker finishes at once with RESULT_OK and the chosen day at midnight as a serializable
 * Date extra. The confirm button finishes with RESULT_CANCELED and no data. On recreation, the
 * shown day is saved as epoch millis under the same key and put back into the picker in onCreate.
 */
package com.evromex.android.planner.presentation.calendar.datepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.DatePicker
import binding.DatePickerFormBinding
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import common.ActivityTransitions
import app.di.clearStatusBar
import app.util.date.CalendarUtils.createCalendar
import app.util.date.setToStartOfDay as clearTime
import app.presentation.base.MvpView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import presentation.mvp.GaltaRexPresenter
import java.util.Calendar
import java.util.Date

class DatePickerActivity : MvpActivity(), MvpView {

    override val presenter: GaltaRexPresenter by inject { parametersOf(this) }

    private lateinit var binding: DatePickerFormBinding

    companion object {

        private const val EXTRA_DATE = "extra date"

        /**
         * Expects the intent from a RESULT_OK finish, because the cast throws when the extra is
         * absent, as it is on the cancel path.
         */
        fun getDateExtra(intent: Intent): Date {
            return intent.getSerializableExtra(EXTRA_DATE) as Date
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DatePickerFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            // Passing the picker's own current values keeps the shown day and only attaches the
            // listener, which ends the activity on the first change.
            datePicker.init(
                datePicker.year, datePicker.month, datePicker.dayOfMonth
            ) { _: DatePicker, _: Int, _: Int, _: Int ->
                finishWithResult(true, readPickerDate())
            }
        }

        window.clearStatusBar()

        if (savedInstanceState != null) {
            val date = Date(savedInstanceState.getLong(EXTRA_DATE))
            setPickerDate(date)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.confirmButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The listener is set here and cleared in onPause, so the button acts only while the
        // activity is resumed.
        binding.confirmButton.setOnClickListener {
            finishWithResult(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(EXTRA_DATE, readPickerDate().time)
    }

    private fun finishWithResult(success: Boolean, date: Date? = null) {
        // A null date gives a null result intent, so the caller gets no extras.
        val intent = date?.let {
            Intent().apply {
                putExtra(EXTRA_DATE, it)
            }
        }
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        finish()
        overridePendingTransition(0, ActivityTransitions.exit)
    }

    private fun readPickerDate(): Date {
        val cal = createCalendar { copyPickerToCalendar(this) }
        return cal.time
    }

    private fun copyPickerToCalendar(toCal: Calendar) {
        // Clearing the time fields first makes the result midnight of the picked day. Month is
        // zero-based in both DatePicker and Calendar, so March is copied as 2 unchanged.
        clearTime(toCal)
        binding.datePicker.apply {
            toCal.set(Calendar.YEAR, year)
            toCal.set(Calendar.MONTH, month)
            toCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
    }

    private fun setPickerDate(date: Date) {
        val cal = createCalendar { applyDateToCalendar(date, this) }
        binding.datePicker.updateDate(
            cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH]
        )
    }

    private fun applyDateToCalendar(date: Date, calendar: Calendar) {
        calendar.time = date
    }
}
