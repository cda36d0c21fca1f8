package presenter

import app.presentation.base.MvpView

/** The delete-account screen as DeleteAccountViewModel drives it. */
interface DeleteAccountView : MvpView {
    fun showAccountDeletionInfo(accountDeletionServiceEnabled: Boolean, userEmail: String)

    fun setLoadingVisible(visible: Boolean)
}
