package com.garrorio.uicomponents.android

/**
 * Something that shows a running action: a presenter turns it on while an action runs and off when
 * it ends (an action sheet shows its loading footer, and closes when loading ends).
 */
interface LoadingView {
    /** Implemented under one of its two names; each falls back on the other. */
    fun setLoading(loading: Boolean): Unit = showLoading(loading)

    fun showLoading(visible: Boolean): Unit = setLoading(visible)
}
