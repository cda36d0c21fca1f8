package app.galtarex

import android.os.Parcelable
import app.presentation.base.BasePresenter

/** Starts the screen bound to [action] with [detailInfo] as its action data. */
fun BasePresenter.openWithParcelable(action: String, detailInfo: Parcelable) = performAction(action, detailInfo)
