package app.ui.avatar

import app.presentation.base.MvpView

/**
 * The avatar choice screen (ChooseAvatarActivity) as its presenter reaches it: it shows the avatars
 * and closes when they can't be loaded.
 */
interface ProfileAvatarView : MvpView {
    fun showAvatars(avatarUrlList: List<String>)

    fun finish()
}
