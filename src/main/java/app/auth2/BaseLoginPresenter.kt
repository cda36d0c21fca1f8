package app.auth2

import android.os.Parcelable
import android.security.NetworkSecurityPolicy
import app.analytics.EventLogger
import app.di4.DetailId
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import com.garrorio.uicomponents.android.LoadingView

/**
 * The base of the login screens' presenters: the view and environment they work on
 * (viewState), the screen's set-up, tracking, and the actions they start. onViewAttached runs
 * each time the screen starts.
 */
abstract class BaseLoginPresenter(
    params: LoginPresenterParams,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, params.view) {

    protected val viewState: LoginPresenterParams = params

    protected val screenConfig: LoginScreenConfig = params.screenConfig

    protected val analyticsTracker: MvpPresenterParams = mvpPresenterParams

    /** The environment the debug menu shows as chosen. */
    val environment = EnvironmentSelection(params)

    protected fun EventLogger.trackEvent(event: String) = logEventWithParams(event)

    override fun onStart() {
        super.onStart()
        // The debug menu (environments, ACTION_START_DEBUG_MENU) is offered where clear-text traffic to a
        // development server is permitted; the presenter decides from that.
        viewState.view.setOptionsMenuVisible(resolveFlag(NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted))
        onViewAttached()
    }

    open fun onViewAttached() {}

    protected abstract fun resolveFlag(shouldUseClearText: Boolean): Boolean

    open fun onRegisterClicked() {
        startAction("com.garrorio.evromex.ACTION_START_REGISTRATION")
    }

    /** The login button of a screen that has no handler of its own; the login screens set their own. */
    open fun submitLogin() {}

    fun onEnvironmentSelected(environment: String) {
        viewState.environment = environment
    }

    fun performAction(actionId: String) = startAction(actionId)

    /** Starts the action's screen; extra (e.g. the username) goes with it as its detail id. */
    protected fun startAction(
        actionId: String,
        extra: String? = null,
        requestCode: Int? = null,
        loadingView: LoadingView = object : LoadingView {
            override fun setLoading(loading: Boolean) {}
        }
    ) = performAction(actionId, extra?.let { DetailId(it) }, loadingView = loadingView)

    protected fun startActionWithParcel(actionId: String, parcel: Parcelable, loadingView: LoadingView) =
        performAction(actionId, parcel, loadingView = loadingView)

    class EnvironmentSelection(private val params: LoginPresenterParams) {
        var selected: String
            get() = params.environment
            set(value) {
                params.environment = value
            }
    }
}
