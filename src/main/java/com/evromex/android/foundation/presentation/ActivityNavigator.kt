package com.evromex.android.foundation.presentation

/**
 * Starts the screens that a hosted page asks for.
 */
interface ActivityNavigator : ActionDelegate {

    fun launch(action: String) = startAction(action)

    fun launchWithData(action: String, data: Any?) = startAction(action, data)
}
