/*
 * A screen that asks the user to rate the app and then switches to a thank-you view. The first
 * positive tap while the rating prompt is showing only changes the layout to the thank-you state.
 * Positive taps after that go to the presenter, which Koin creates with this activity as a
 * parameter. The dismiss button finishes the activity with a custom exit animation. Window insets
 * lift the dismiss button above the system bars.
 */
package com.evromex.android.foundation.presentation.apprating

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import base.BaseActivity
import databinding.AppRatingBinding
import com.garrorio.uicomponents.android.setVisible
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import rating.AppRatingPresenter
import rating.AppRatingView
import res.Animations
import res.Dimens
import res.Drawables
import res.Strings

class AppRatingActivity : BaseActivity(), AppRatingView {
    private lateinit var binding: AppRatingBinding

    /**
     * Holds the dismiss button's bottom margin from the layout, captured once so each inset pass
     * adds to it instead of stacking on the previous result.
     */
    private var negativeButtonBaseMargin = 0

    override val presenter: AppRatingPresenter get() = appRatingPresenter

    /**
     * Created on first access under a lock, and parametersOf(this) hands this activity to the
     * presenter's construction.
     */
    private val appRatingPresenter: AppRatingPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<AppRatingPresenter>(AppRatingPresenter::class, null) { parametersOf(this) }
    }

    private fun bindWindowInsets() {
        // Must run before the listener is registered, because applyBottomInset reads this base
        // value.
        negativeButtonBaseMargin = (binding.negativeActionButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        ViewCompat.requestApplyInsets(binding.rootContainer)
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootContainer) { _, insets -> applyBottomInset(binding, insets) }
    }

    // Moves the dismiss button up by the bottom window inset
    private fun applyBottomInset(
        binding: AppRatingBinding,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val params = binding.negativeActionButton.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a layout margin of 16 px and a system-bar bottom inset of 48 px give 64 px.
        // The insets are returned unchanged.
        params.bottomMargin = negativeButtonBaseMargin + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        return insets
    }

    private fun isRatingPromptVisible() = binding.ratingPrompt.visibility == View.VISIBLE

    override fun finish() {
        super.finish()
        // Uses 0 for no enter animation and replaces the default exit animation.
        overridePendingTransition(0, Animations.activityExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppRatingBinding.inflate(layoutInflater)
        setContentView(binding.rootContainer)
        bindWindowInsets()
    }

    override fun onPause() {
        super.onPause()
        // Listeners are detached while paused and reattached in onResume, so taps only act while
        // the screen is in the foreground.
        binding.positiveActionButton.setOnClickListener(null)
        binding.negativeActionButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.positiveActionButton.setOnClickListener(this::onPositiveButtonClick)
        binding.negativeActionButton.setOnClickListener(this::onDismissClick)
    }

    private fun onPositiveButtonClick(view: View?) {
        // Once this hides the prompt, the next positive tap reaches the presenter instead.
        if (isRatingPromptVisible()) {
            showThankYouState()
        } else {
            presenter.onPositiveActionClicked(binding.positiveActionButton)
        }
    }

    private fun onDismissClick(view: View?) {
        finish()
    }

    private fun showThankYouState() {
        binding.ratingPrompt.setVisible(false)
        binding.thankYouMessage.setVisible(true)
        binding.thankYouTitle.setVisible(true)

        binding.headerImage.setImageResource(Drawables.thankYouImage)

        val params = binding.headerImage.layoutParams as ViewGroup.MarginLayoutParams
        // The same dimension sets both the top and bottom margins of the header image.
        params.topMargin = resources.getDimension(Dimens.thankYouImageMargin).toInt()
        val params2 = binding.headerImage.layoutParams as ViewGroup.MarginLayoutParams
        params2.bottomMargin = resources.getDimension(Dimens.thankYouImageMargin).toInt()

        binding.positiveActionButton.setText(Strings.thankYouPositiveAction)
        binding.negativeActionButton.setText(Strings.thankYouNegativeAction)
    }
}
