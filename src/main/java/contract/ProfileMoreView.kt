package contract

import app.di4.ProfileMoreItem
import app.presentation.base.MvpView
import com.evromex.android.profile.presentation.more.ProfileMoreViewModel

/** The profile's more screen (ProfileMoreActivity) as its view model drives it. */
interface ProfileMoreView : MvpView {
    val viewModel: ProfileMoreViewModel

    fun setLoadingVisible(loadingVisible: Boolean)

    fun renderViewState(viewState: ProfileMoreViewState)
}

/**
 * The more screen's entries, and the address of the password change page (null: the password is
 * changed in the app's own screen).
 */
data class ProfileMoreViewState(
    val changePasswordUrl: String? = null,
    val items: List<ProfileMoreItem>,
)
