/*
 * A bottom sheet that asks the user to accept or decline tracking and passes the choice to an
 * injected TrackingPreferencePresenter. The view is inflated from ConstraintScrollBinding in
 * onCreateView. Click listeners are attached in onResume and removed in onPause, so taps reach the
 * presenter only while the sheet is resumed. Each tap hands the presenter the choice and the
 * pressed button, which the presenter uses as its loading view, and then logs the click with
 * SensorsDataAutoTrackHelper.
 */
package app.tracking2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.presentation.base.BaseBottomSheetFragment
import app.resources.ViewIds
import app.ui.binding3.ConstraintScrollBinding
import app.ui.extensions.mvpPresenterParams
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.setVisible
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TrackingPreferenceFragment : BaseBottomSheetFragment(), TrackingPreferenceView {

    /**
     * Asks the base sheet to open at full height and not partly collapsed.
     */
    override fun isFullHeight() = true

    /**
     * Koin resolves the presenter lazily on first access, passing this fragment as its view and
     * mvpPresenterParams() as parameters.
     */
    override val presenter: TrackingPreferencePresenter by inject { parametersOf(this, mvpPresenterParams()) }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConstraintScrollBinding

    override fun setProgressVisible(isProgressVisible: Boolean) {
        // Looks up the progress view in the host activity and not in the sheet's own layout.
        // requireActivity throws if the fragment is not attached.
        requireActivity().findViewById<View>(ViewIds.viewBigX).setVisible(isProgressVisible)
    }

    /**
     * Passes false for attachToParent because the fragment framework attaches the returned root
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ConstraintScrollBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    /**
     * Clearing both listeners means a tap arriving while paused cannot start another save.
     */
    override fun onPause() {
        super.onPause()
        binding.acceptButton.setOnClickListener(null)
        binding.declineButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            acceptButton.setOnClickListener { view -> onAcceptClicked(presenter, acceptButton, view) }
            declineButton.setOnClickListener { view -> onDeclineClicked(presenter, declineButton, view) }
        }
    }

    companion object {

        /**
         * Takes the presenter and button as arguments rather than reading fragment fields.
         */
        private fun onAcceptClicked(
            presenter: TrackingPreferencePresenter,
            buttonView: GarrorioButton,
            view: View
        ) {
            // Passes true with the pressed button, which the presenter uses as the loading view
            // while the save runs.
            presenter.setTrackingPreference(true, buttonView)
            // The click is tracked after the save has been started, whatever its outcome.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onDeclineClicked(
            presenter: TrackingPreferencePresenter,
            buttonView: GarrorioButton,
            view: View
        ) {
            presenter.setTrackingPreference(false, buttonView)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}

// The sheet's two buttons under the names this screen gives them.
private val ConstraintScrollBinding.acceptButton get() = button1
private val ConstraintScrollBinding.declineButton get() = button2
