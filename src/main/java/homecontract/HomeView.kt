package homecontract

import app.presentation.base.MvpView

/**
 * The home screen as its presenter sees it: the unread badges of the For-you and Home tabs.
 */
interface HomeView : MvpView {

    fun updateForYouBadge(messageCount: Int)

    fun updateHomeBadge(messageCount: Int)
}
