/*
 * Base class for bottom-sheet dialogs in the MVP layer. It shows MvpView messages as StatusToast
 * popups, ties a presenter supplied by the subclass to the fragment lifecycle, and reports
 * lifecycle and visibility changes to the Sensors Data tracker. The presenter is started after
 * super.onStart, and its subscriptions are cleared on stop and again on detach, so work begun
 * while visible ends when the sheet stops. Subclasses choose the sheet height through
 * isFullHeight, which is read once when the view is created.
 */
package app.presentation.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.garrorio.uicomponents.android.StatusToast
import extensions.configureBottomSheet
import extensions.fragmentContext

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(), MvpView {

    /**
     * Each message method shows a toast of the matching type built from a string resource and its
     * format arguments; showErrorSnackbar instead takes ready-made text and shows it as an error
     * toast.
     */
    override fun showNeutralMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {
        StatusToast.makeFormattedToast(
            fragmentContext(),
            messageResId,
            formatArgs,
            StatusToast.MessageType.NEUTRAL,
            0
        ).show()
    }

    override fun showSuccessMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {
        StatusToast.makeFormattedToast(
            fragmentContext(),
            messageResId,
            formatArgs,
            StatusToast.MessageType.SUCCESS,
            0
        ).show()
    }

    override fun showWarningMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {
        StatusToast.makeFormattedToast(
            fragmentContext(),
            messageResId,
            formatArgs,
            StatusToast.MessageType.WARNING,
            0
        ).show()
    }

    override fun showErrorMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {
        StatusToast.makeFormattedToast(
            fragmentContext(),
            messageResId,
            formatArgs,
            StatusToast.MessageType.ERROR,
            0
        ).show()
    }

    override fun showErrorSnackbar(message: String) {
        StatusToast.makeToast(
            fragmentContext(),
            message,
            StatusToast.MessageType.ERROR,
            0
        ).show()
    }

    /**
     * Must be usable from onStart onward, because the lifecycle methods below call it.
     */
    abstract val presenter: BasePresenter

    abstract fun isFullHeight(): Boolean

    @CallSuper
    override fun onDetach() {
        // Clearing a second time is harmless: dispose clears the CompositeDisposable, and the
        // container stays usable afterwards.
        presenter.dispose()
        super.onDetach()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    @CallSuper
    override fun onStop() {
        // Cancels the presenter's pending subscriptions every time the sheet stops; only the
        // presenter.onStart hook runs again on the next start.
        presenter.dispose()
        super.onStop()
    }

    @CallSuper
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped when the fragment has no dialog; otherwise the sheet is sized according to the
        // subclass's isFullHeight choice.
        dialog?.let { dialog ->
            dialog.configureBottomSheet(requireActivity(), isFullHeight())
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @CallSuper
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @CallSuper
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @CallSuper
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
}
