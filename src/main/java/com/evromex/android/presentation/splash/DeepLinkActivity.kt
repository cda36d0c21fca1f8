/*
 * Adds no behaviour: splash routing runs unchanged under a separate activity class.
 */
package com.evromex.android.presentation.splash

@Suppress("UNUSED")
class DeepLinkActivity : SplashScreenActivity()
