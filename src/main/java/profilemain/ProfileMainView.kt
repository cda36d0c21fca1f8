package profilemain

import app.presentation.base.MvpView

/**
 * The view-based profile home (ProfileMainActivity) as its navigator drives it: the user's header
 * and menu, and the loading state.
 */
interface ProfileMainView : MvpView {
    val navigator: ProfileNavigator

    fun render(profileMainViewModel: ProfileMainViewModel)

    fun setLoadingVisible(visible: Boolean)
}
