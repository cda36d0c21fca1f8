/*
 * Shows a market dropdown and, when the chosen market offers more than one language, a radio group
 * of languages, with the injected presenter filling the dropdown through renderItems. Button and
 * dropdown listeners are attached in onResume and removed in onPause, so selections and taps reach
 * the presenter only while the activity is resumed. A tap sends the dropdown position and the
 * checked radio id, which equals the language's list index, to selectMarketAndLanguage. The
 * dropdown position survives recreation through KEY_STATE.
 */
package com.evromex.android.accountweb.presentation.login.localization

import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.setVisible
import com.garrorio.uicomponents.android.tintNavigationIcon
import com.garrorio.uicomponents.android.bindViewToAppBar
import app.resources.AnimatorIds
import app.resources.DimenIds
import app.resources.ViewIds
import app.ui.binding2.DropdownFormBinding
import app.ui.extensions.setupToolbar
import locale.selection.CollectionView
import locale.selection.CountrySelectionPresenter
import locale.selection.LanguageViewModel
import locale.selection.MarketViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LocalizationConfigActivity : MvpActivity(), CollectionView {
    /**
     * The presenter is created with this activity as its parameter, so it can call back into the
     * CollectionView methods below.
     */
    override val presenter: CountrySelectionPresenter by inject { parametersOf(this) }
    private lateinit var binding: DropdownFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DropdownFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no saved state the dropdown starts at INVALID_POSITION.
        binding.dropdown.selectedItemPosition = savedInstanceState?.getInt(KEY_STATE) ?: AdapterView.INVALID_POSITION
        setupToolbar(binding.toolbar, true)
        binding.toolbar.tintNavigationIcon()
        // Title and subtitle stay hidden until a market with several languages is selected.
        setSectionsVisible(false)
    }

    override fun showLoading(visible: Boolean) {
        findViewById<View>(ViewIds.progress).setVisible(visible)
    }

    override fun getLabel(@StringRes resId: Int): String {
        return getString(resId)
    }

    /**
     * Drives only the button's enabled state.
     */
    override fun setLoading(enable: Boolean) {
        binding.button.isEnabled = enable
    }

    override fun onPause() {
        super.onPause()

        // Detaching here keeps callbacks from reaching the presenter while the activity is paused.
        binding.button.setOnClickListener(null)
        binding.dropdown.onItemSelectedListener = null
    }

    override fun onResume() {
        super.onResume()

        binding.button.setOnClickListener {
            presenter.selectMarketAndLanguage(binding.dropdown.selectedItemPosition, getCheckedPosition())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // On each market selection, the button is enabled and the language list is fetched for
        // that position.
        binding.dropdown.onItemSelectedListener = { position: Int, _: String ->
            setLoading(true)
            val languageOptions = presenter.getLanguages(position)
            setSectionsVisible(languageOptions.size > 1)
            val radioButtonGroup = binding.radioGroup
            if (languageOptions.size > 1) {
                // The check is cleared before the old buttons are removed, and the group is then
                // rebuilt from the new list.
                radioButtonGroup.clearCheck()
                radioButtonGroup.removeAllViews()
                addLanguageButtons(radioButtonGroup, languageOptions)
            } else {
                // A single-language market leaves nothing checked, so getCheckedPosition yields 0,
                // the only index.
                binding.radioGroup.clearCheck()
            }
        }

        binding.appBar.bindViewToAppBar(binding.scrollView)
    }

    private fun setSectionsVisible(visible: Boolean): DropdownFormBinding {
        binding.title.setVisible(visible)
        return binding.apply {
            subtitle.setVisible(visible)
        }
    }

    /**
     * Radio ids are their list indices, so the checked id is the language index; with no check,
     * NO_ID falls back to 0.
     */
    private fun getCheckedPosition() =
            binding.radioGroup.checkedRadioButtonId.takeUnless { it == RadioGroup.NO_ID }
                    ?: 0

    override fun renderItems(marketList: List<MarketViewModel>) {
        val spinner = binding.dropdown
        spinner.setItems(
                marketList.map { getString(it.displayNameResId) },
                marketList.indexOfFirst { it.isDefaultSelected })
        // With one market or none the dropdown is hidden.
        spinner.setVisible(marketList.size > 1)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_STATE, binding.dropdown.selectedItemPosition)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity, but the super call and tracking still run.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    private fun addLanguageButtons(radioGroup: RadioGroup, languageOptions: List<LanguageViewModel>) {
        languageOptions.forEachIndexed { position: Int, language: LanguageViewModel ->
            val nullableFont: Typeface? = ResourcesCompat.getFont(this@LocalizationConfigActivity, AnimatorIds.radioButtonFont)
            val radio = RadioButton(this@LocalizationConfigActivity)
            val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Every button but the last gets a bottom margin, so with three options only the first
            // two are spaced.
            if (position < languageOptions.size - 1) {
                layoutParams.bottomMargin = radio.resources.getDimension(DimenIds.dimenAlphaMax).toInt()
            }
            radio.layoutParams = layoutParams
            // Setting the id to the index is what lets getCheckedPosition map a checked button
            // back to its language.
            radio.id = position
            radio.text = getString(language.displayLanguageNameResId)
            // Pre-checks the language the model marks as selected.
            radio.isChecked = language.selected
            radio.typeface = nullableFont
            radioGroup.addView(radio)
        }
    }

    companion object {
        private const val KEY_STATE = "selected item"
    }
}
