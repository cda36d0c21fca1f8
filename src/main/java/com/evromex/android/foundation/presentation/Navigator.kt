package com.evromex.android.foundation.presentation

/**
 * Starts the screen bound to an action, with the id of what it opens.
 */
interface Navigator {
    fun navigate(actionId: String, linkIdentifier: String?)
}
