/*
 * Declares a FrameLayout that holds keyboard state: whether the keyboard is active, its height,
 * and a KeyboardListener exposed through keyboardListener and mListener.
 */
package com.evromex.android.accountweb.presentation.login.widget

import android.widget.FrameLayout

class KeyBoardLayout protected constructor() : FrameLayout(null) {

    var keyboardListener: KeyboardListener
        get() = mListener!!
        set(listener) {
        }

    var mIsKeyboardActive: Boolean = false

    var mKeyboardHeight: Int = 0

    var mListener: KeyboardListener?
        get() = null
        set(value) {
        }

    interface KeyboardListener
}
