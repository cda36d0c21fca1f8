package app.onboarding

import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView

/**
 * The app tour: its footer buttons are hidden while the tour's end is being saved.
 */
interface OnboardingView : MvpView, LoadingView {
    fun setFooterVisible(visible: Boolean)

    fun showTrackingPermissionDialog(showTrackingPermission: Boolean)

    fun finish()

    override fun setLoading(loading: Boolean) = setFooterVisible(!loading)
}
