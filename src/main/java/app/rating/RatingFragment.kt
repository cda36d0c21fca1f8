/*
 * Shows a bottom sheet with two steps: a rating prompt whose positive button changes the same
 * views in place into a Play Store screen, and whose positive button on that screen calls the
 * presenter's markAsIrrelevant. The current step lives in isRatingPrompt, which is saved in
 * onSaveInstanceState and restored in onCreateView. Button listeners are set only between onResume
 * and onPause, and the secondary button dismisses the sheet at either step.
 */
package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.presentation.base.BaseBottomSheetFragment
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.ui.binding4.ScrollFormBinding
import app.ui.extensions.requireContextOrThrow as requireContextExtension
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class RatingFragment : BaseBottomSheetFragment(), RatingView {

    /**
     * Resolved lazily on first access, with this fragment as the view and the context as
     * parameters.
     */
    override val presenter: RatingPresenter by inject { parametersOf(this, requireContextExtension()) }

    private lateinit var binding: ScrollFormBinding
    override fun isFullHeight(): Boolean = false
    /**
     * True while the first prompt is shown; it turns false once the Play Store screen appears and
     * is never set back.
     */
    private var isRatingPrompt: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollFormBinding.inflate(layoutInflater)
        // A missing bundle or a false flag leaves the inflated layout untouched, so only the Play
        // Store step has to be reapplied.
        if (savedInstanceState?.getBoolean(IS_PLAY_STORE_RATING_SCREEN) == true) {
            showPlayStoreRatingScreen()
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listeners stops clicks from reaching the presenter or dismiss while the
        // fragment is paused.
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.primaryButton.setOnClickListener { view: android.view.View ->
            onPositiveClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.secondaryButton.setOnClickListener { view: android.view.View ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved inverted, so the stored flag is true only once the Play Store screen has been
        // shown.
        outState.putBoolean(IS_PLAY_STORE_RATING_SCREEN, !isRatingPrompt)
    }

    private fun onPositiveClick() {
        if (isRatingPrompt) {
            showPlayStoreRatingScreen()
        } else {
            presenter.markAsIrrelevant(binding.primaryButton)
        }
    }

    private fun showPlayStoreRatingScreen() {
        isRatingPrompt = false
        // Animates the title, subtitle, image and button changes that follow.
        androidx.transition.TransitionManager.beginDelayedTransition(binding.header)
        binding.title.setText(StringIds.rating_play_store_title)
        ViewUtils.setVisible(binding.subtitle, true)
        binding.image.setImageResource(DrawableIds.rating_play_store_image)
        binding.primaryButton.setText(StringIds.rating_play_store_positive_button)
        binding.secondaryButton.setText(StringIds.rating_play_store_negative_button)
    }

    companion object {

        private const val IS_PLAY_STORE_RATING_SCREEN = "is play store rating screen"
    }
}
