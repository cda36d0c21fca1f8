/*
 * Base activity for MVP screens that ties the abstract presenter to the lifecycle and offers
 * shared UI helpers. Lifecycle callbacks drive the presenter: start on onStart, dispose on onStop,
 * hide messages on onPause, teardown on onDestroy, and screen tracking on onResume with the tag
 * from getScreenTag. The activity also wraps its base context with a locale, forwards activity
 * results to its fragments, shows status toasts, and keeps at most one sliding action sheet at a
 * time in actionSheet.
 */
package com.evromex.android.foundation.presentation.mvp

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.di4.ToolbarSetter
import app.di4.putActionData
import app.extensions.withLocale
import app.presentation.base.BasePresenter
import app.presentation.base.MvpView
import app.recipes2.RecipeActionItem
import app.recipes2.RecipeItem
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.evromex.android.foundation.presentation.actionsheet.ActionSheetLayout
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.SlidingPopupWindow
import com.garrorio.uicomponents.android.StatusToast
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler

abstract class MvpActivity : AppCompatActivity(), MvpView, ToolbarSetter, DefaultHardwareBackBtnHandler {

    /**
     * Holds the context as passed in, before the locale wrapping done in attachBaseContext; null
     * until then.
     */
    private var attachedContext: Context? = null

    /** A React Native page (BaseReactFragment) hands back a back press that it does not use. */
    override fun invokeDefaultOnBackPressed() {
        // Goes through the dispatcher, so registered back callbacks still get a chance before the
        // default handling.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The sheet now shown, or null; cleared by the dismiss listeners set in showActionSheet and
     * showDefaultActionSheet.
     */
    private var actionSheet: SlidingPopupWindow? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen is tracked again.
        presenter.trackScreenWithFormat(getScreenTag())
    }

    override fun setToolbar(toolbar: Toolbar) {
        // default no-op
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment in this activity's fragment manager gets the result, whether or not it
        // started the request; nested child fragments are not reached by this loop.
        supportFragmentManager
            .fragments
            .forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    fun getAttachedContext(): Context? {
        return attachedContext
    }

    override fun attachBaseContext(newBase: Context?) {
        attachedContext = newBase
        // Runs before onCreate, so presenter must already be usable here; a subclass presenter
        // first set up in onCreate would not be ready.
        super.attachBaseContext(newBase?.withLocale(presenter.getAnalyticsTracker()))
    }

    /**
     * Subclasses override this to name the screen for tracking.
     */
    open fun getScreenTag(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks every screen built on this base to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Paired with presenter.onStart; each stop and restart repeats this pair, while
        // disposeLifecycle runs only once, in onDestroy.
        presenter.dispose()
    }

    override fun onPause() {
        super.onPause()
        presenter.hideMessage()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposeLifecycle()
    }

    abstract val presenter: BasePresenter

    /**
     * Callable only inside subclasses, as a member extension. It replaces whatever fragment is in
     * the container, and a given actionData becomes a new arguments Bundle, replacing earlier
     * arguments. The commit is asynchronous, so the fragment is not yet attached on return.
     */
    fun Fragment.showFragment(
        @IdRes containerId: Int = ViewIds.container,
        actionData: Parcelable? = null,
        tag: String? = null
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        actionData?.let {
            arguments = Bundle().putActionData(it)
        }
        transaction.replace(containerId, this, tag).commit()
    }

    override fun showErrorMessage(messageResId: Int, vararg formatArgs: Any) {
        StatusToast.makeFormattedToast(this, messageResId, formatArgs, StatusToast.MessageType.ERROR, 0).show()
    }

    override fun showSuccessMessage(messageResId: Int, vararg formatArgs: Any) {
        StatusToast.makeFormattedToast(this, messageResId, formatArgs, StatusToast.MessageType.SUCCESS, 0).show()
    }

    override fun showNeutralMessage(messageResId: Int, vararg formatArgs: Any) {
        StatusToast.makeFormattedToast(this, messageResId, formatArgs, StatusToast.MessageType.NEUTRAL, 0).show()
    }

    override fun showWarningMessage(messageResId: Int, vararg formatArgs: Any) {
        StatusToast.makeFormattedToast(this, messageResId, formatArgs, StatusToast.MessageType.WARNING, 0).show()
    }

    override fun showErrorMessageText(message: String) {
        StatusToast.makeToast(this, message, StatusToast.MessageType.ERROR, 0).show()
    }

    fun <T : View> showActionSheet(
        @LayoutRes layoutRes: Int, initBlock: (T, SlidingPopupWindow) -> Unit,
        onDismissBlock: (T) -> Unit = {}
    ) {
        if (actionSheet != null) {
            // a sheet that still has its content is already showing
            if (actionSheet?.contentView != null) {
                return
            }
            // A tracked sheet without content is stale, so it is dismissed before a new one is
            // made.
            actionSheet!!.dismiss()
        }
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The cast to T is unchecked, so the layout root must really be a T;
        // showDefaultActionSheet relies on action_sheet being an ActionSheetLayout.
        val actionSheetView = inflater.inflate(layoutRes, null) as T
        val popupWindow = SlidingPopupWindow(window, actionSheetView)
        // initBlock runs before show, so listeners and bound data are in place when the sheet
        // appears.
        initBlock(actionSheetView, popupWindow)
        // Clearing actionSheet here lets the next showActionSheet call proceed instead of
        // returning early.
        popupWindow.setOnDismissListener {
            onDismissBlock(actionSheetView)
            actionSheet = null
        }
        popupWindow.show()
        actionSheet = popupWindow
    }

    fun showDefaultActionSheet(
        recipeItem: RecipeItem? = null,
        actionItemList: List<RecipeActionItem>,
        onRecipeItemClick: (() -> Unit)? = null,
        onActionItemClick: (SlidingPopupWindow, RecipeActionItem, LoadingView) -> Unit,
        onClose: (() -> Unit)? = null,
        dismissOnAction: Boolean = true,
        actionSheetDescriptionText: String? = null,
        onDismissBlock: () -> Unit = {}
    ) {
        // Both close and cancel clicks on the popup call onClose directly, while the layout's own
        // close listener hides the tracked sheet, passing true and onClose to hide.
        showActionSheet<ActionSheetLayout>(LayoutIds.action_sheet, { actionSheetView, popupWindow ->
            popupWindow.setOnCloseClick(onClose)
            popupWindow.setOnCancelClick(onClose)

            // Hides the sheet before running the recipe callback.
            actionSheetView.onRecipeItemClickListener = {
                actionSheet?.hide()
                onRecipeItemClick?.invoke()
            }

            actionSheetView.onCloseClickListener = {
                actionSheet?.hide(true, onClose)
            }

            actionSheetView.bind(actionSheetDescriptionText, recipeItem, actionItemList)

            // With dismissOnAction false the sheet stays open, so the callback can use the loading
            // view and may hide the sheet itself through the popup it receives.
            actionSheetView.onActionItemClickListener = { actionItem, loadingView ->
                actionSheet?.let {

                    if (dismissOnAction) {
                        it.hide()
                    }

                    onActionItemClick.invoke(it, actionItem, loadingView)

                    // Replaces the listener from showActionSheet with one that does the same: runs
                    // onDismissBlock and clears actionSheet.
                    it.setOnDismissListener {
                        onDismissBlock()
                        actionSheet = null
                    }
                }
            }
        }, {
            // Ignores the view, so onDismissBlock also runs when the sheet is dismissed without
            // any action.
            onDismissBlock()
        })
    }

    /** Ends a loading state; the activity itself shows none, a screen with a loading view overrides this. */
    open fun hideLoading() {}

    /**
     * Does nothing when no sheet is tracked; hides without animation by default.
     */
    fun dismissActionSheet(withAnimation: Boolean = false) {
        actionSheet?.hide(withAnimation)
    }
}
