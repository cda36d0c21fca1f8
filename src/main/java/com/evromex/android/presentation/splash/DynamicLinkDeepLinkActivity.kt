/*
 * Starts routing with no deep link, ignoring the intent data string the base splash screen would
 * pass.
 */
package com.evromex.android.presentation.splash

class DynamicLinkDeepLinkActivity : SplashScreenActivity() {

    override fun handleDeepLink() {
        presenter.startRouting(null)
    }
}
