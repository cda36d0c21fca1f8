/*
 * Handles the two choices offered after a failed login. Each click first logs a
 * login_failed_more_information_select event tagged with its operation type, and then leaves the
 * screen. A country change opens locale selection and finishes the dialog once navigation
 * completes.
 */
package app.login3

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.createActionIntent
import locale.selection.DialogView

class AdditionalInformationPresenter(
    private val view: DialogView,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    override fun getScreenName() = "additional_information"

    internal fun onCountryChangeClicked() {
        mvpPresenterParams.eventTracker.logEventWithParams("login_failed_more_information_select", Pair("operation_type", "country_change"))
        navigateTo("com.garrorio.evromex.ACTION_SELECT_LOCALE", onNavigated = view::finish)
    }

    internal fun onPasswordChangeClicked(resultLauncher: ActivityResultLauncher<Intent>, context: Context) {
        mvpPresenterParams.eventTracker.logEventWithParams("login_failed_more_information_select", Pair("operation_type", "password_change"))
        // The forgot-password intent goes through the caller's launcher, so the result returns to
        // the caller, and this dialog is not finished here.
        context.createActionIntent("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD").let {
            resultLauncher.launch(it)
        }
    }

}
