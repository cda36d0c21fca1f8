package servingsize.error

import app.presentation.base.MvpView

/**
 * The view of the serving-size error screen: it needs nothing beyond MvpView.
 */
interface ServingSizeErrorContract : MvpView
