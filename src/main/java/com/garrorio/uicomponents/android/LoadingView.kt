package com.garrorio.uicomponents.android

/**
 * Something that shows a running action: a presenter turns it on while an action runs and off when
 * it ends (an action sheet shows its loading footer, and closes when loading ends).
 */
interface LoadingView {
    fun setLoading(loading: Boolean)
}
