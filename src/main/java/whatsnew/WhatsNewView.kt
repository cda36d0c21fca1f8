package whatsnew

import app.presentation.base.MvpView

/**
 * The what's-new screen: shows the pages its presenter loads.
 */
interface WhatsNewView : MvpView {
    fun showPages(whatsNewPageViewModels: List<WhatsNewPageViewModel>)
}
