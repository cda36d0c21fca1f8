package trackingpermission

import app.presentation.base.MvpView

/**
 * The tracking-permission screen (TrackingPermissionActivity) as its presenter sees it: loading while
 * the answer is stored, then closing.
 */
interface TrackingPermissionView : MvpView {

    fun showLoading(visible: Boolean)

    fun finish()
}
