package whatsnew

import app.presentation.base.MvpView

/**
 * The what's-new screen: shows the pages its presenter loads.
 */
interface WhatsNewView : MvpView {
    fun showPages(whatsNewPageViewModels: List<WhatsNewPageViewModel>)
}

/** The what's-new screen under the name its presenter's definition (app.di3's module) gives it. */
typealias WhatsNewPagesParams = WhatsNewView
