package com.evromex.android.foundation.presentation

import android.os.Parcelable

/**
 * What a web page or a React Native page hands on to the app: an action to start, with its data.
 */
interface ActionDelegate {

    fun startAction(action: String, data: Any? = null)

    fun startBrowserAction(action: String, url: String) = startAction(action, url)

    fun sendAction(action: String, data: Parcelable?) = startAction(action, data)

    operator fun invoke(action: String, data: Any?) = startAction(action, data)
}
