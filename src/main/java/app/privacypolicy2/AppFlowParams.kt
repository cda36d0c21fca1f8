package app.privacypolicy2

import androidx.annotation.StringRes
import app.config2.LegalLink
import app.presentation.base.MvpView

/** The privacy policy screen, as its presenter sees it. */
interface AppFlowParams : MvpView {

    fun finish()

    fun onProgressVisibilityChanged(visible: Boolean)

    /** Asked when the user declines the policy. */
    fun onShowDialog()

    fun openPrivacyPolicy(privacyPolicyLink: LegalLink, locale: String)

    /** The policy text that the profile service serves, in place of the screen's own message. */
    fun showPrivacyPolicyText(text: String)

    fun showMessage(@StringRes messageResId: Int) = showErrorMessage(messageResId)
}
