/*
 * Base class for full-screen MVP fragments. It shows MvpView messages as StatusToast popups, opens
 * and dismisses action sheets through the host MvpActivity, and binds a presenter supplied by the
 * subclass to the lifecycle. On resume the presenter logs the screen view, on pause its
 * hideMessage runs, and on stop and detach its subscriptions are cleared. A toolbar found in the
 * layout is handed to the host when the host implements ToolbarSetter, and lifecycle and
 * visibility changes also go to the Sensors Data tracker.
 */
package app.presentation.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.SlidingPopupWindow
import com.garrorio.uicomponents.android.StatusToast
import app.di4.ToolbarSetter
import extensions.fragmentContext
import app.recipes2.RecipeActionItem
import app.recipes2.RecipeItem
import app.resources2.ViewIds

abstract class BaseFragment : Fragment(), MvpView {

    /**
     * Passed as the format argument, not as the screen name, to presenter.trackScreenWithFormat on
     * each resume. The presenter's own getScreenName supplies the template, so a template
     * "recipe_%s" with "42" returned here logs "recipe_42".
     */
    open fun getScreenName(): String = ""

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
     * Requires the host context to be an MvpActivity, as do the two methods below; any other host
     * makes the cast throw ClassCastException.
     */
    fun showCustomSheet(
        layoutRes: Int,
        initBlock: View.(SlidingPopupWindow) -> Unit,
        onDismissBlock: View.() -> Unit = {}
    ) {
        (fragmentContext() as MvpActivity).showActionSheet(layoutRes, initBlock, onDismissBlock)
    }

    /**
     * Forwards every argument unchanged to the activity's default action sheet; recipeItem, its
     * click handler and onClose may each be null.
     */
    fun showRecipeActionSheet(
        recipeItem: RecipeItem? = null,
        actionItemList: List<RecipeActionItem>,
        onRecipeItemClick: (() -> Unit)? = null,
        onActionItemClick: (SlidingPopupWindow, RecipeActionItem, LoadingView) -> Unit,
        onClose: (() -> Unit)? = null,
        dismissOnAction: Boolean = true,
        actionSheetDescriptionText: String? = null,
        onDismissBlock: () -> Unit = {}
    ) {
        (fragmentContext() as MvpActivity).showDefaultActionSheet(
            recipeItem,
            actionItemList,
            onRecipeItemClick,
            onActionItemClick,
            onClose,
            dismissOnAction,
            actionSheetDescriptionText,
            onDismissBlock
        )
    }

    /**
     * Only calls dismissActionSheet on the host activity, passing withAnimation through.
     */
    fun closeScreen(withAnimation: Boolean = false) {
        (fragmentContext() as MvpActivity).dismissActionSheet(withAnimation)
    }

    abstract val presenter: BasePresenter

    @CallSuper
    override fun onDetach() {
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
        // Cancels the presenter's pending actions on every stop; a performAction call still in
        // flight then resets its loading view through doOnDispose.
        presenter.dispose()
        super.onStop()
    }

    @CallSuper
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks the toolbar up by id in this fragment's layout. A layout without one skips the
        // hand-off, and a host that is not a ToolbarSetter is left alone.
        view.findViewById<Toolbar>(ViewIds.toolbar)?.let {
            if (fragmentContext() is ToolbarSetter) {
                (fragmentContext() as ToolbarSetter).setToolbar(it)
            }
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @CallSuper
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Runs before the analytics resume event; with the default empty name, the presenter's
        // template is formatted with an empty string.
        presenter.trackScreenWithFormat(getScreenName())
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        presenter.hideMessage()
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
