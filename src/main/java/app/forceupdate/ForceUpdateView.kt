package app.forceupdate

import app.presentation.base.MvpView

/**
 * The forced-update screen as its presenter sees it.
 */
interface ForceUpdateView : MvpView
