/*
 * Defines the served feed screen for its presenter. Default methods route LoadingView.setLoading
 * to setProgressVisible, ErrorScreenUpdater.updateErrorScreen to showError, and showMessage to
 * MvpView's showErrorMessage.
 */
package served

import androidx.annotation.StringRes
import app.data.config.ApiException
import app.di4.ErrorScreenUpdater
import app.presentation.base.MvpView
import com.evromex.android.foundation.presentation.served.ServedCard
import com.garrorio.uicomponents.android.LoadingView

/**
 * The served feed screen: its cards, its progress, its error view and the share chooser.
 */
interface ServedView : MvpView, LoadingView, ErrorScreenUpdater {
    fun showCards(viewModels: List<ServedCard>)

    fun shareImage(imagePath: String)

    fun setProgressVisible(visible: Boolean)

    fun showError(visible: Boolean, type: ApiException.ErrorCode)

    override fun setLoading(loading: Boolean) = setProgressVisible(loading)

    /**
     * A null error code becomes UNKNOWN, so showError always gets a code.
     */
    override fun updateErrorScreen(showError: Boolean, errorCode: ApiException.ErrorCode?) =
        showError(showError, errorCode ?: ApiException.ErrorCode.UNKNOWN)

    /**
     * A message passed here is shown through showErrorMessage, the same call that error messages
     * use.
     */
    fun showMessage(@StringRes messageResId: Int) = showErrorMessage(messageResId)
}
