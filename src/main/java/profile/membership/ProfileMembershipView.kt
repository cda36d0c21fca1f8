package profile.membership

import app.presentation.base.MvpView
import profile.membership.model.MembershipViewModel

/** The membership screen as MembershipPresenter drives it. */
interface ProfileMembershipView : MvpView {
    fun showProfile(viewModel: MembershipViewModel)

    fun setLoadingVisible(visible: Boolean)

    fun stopRefreshing()

    fun hideLoading()
}
