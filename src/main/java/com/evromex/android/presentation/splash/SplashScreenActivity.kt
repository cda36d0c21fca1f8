/*
 * Splash entry screen: the presenter checks the environment on creation, then every onStart calls
 * handleDeepLink, which by default routes with the intent's data string and is overridden by
 * subclasses. The presenter may call showDeepLinkChooser back to offer other apps for opening a
 * link. deepLinkData yields null for launches from history, so a relaunch from recents routes as
 * if no link was given.
 */
package com.evromex.android.presentation.splash

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.launch2.LaunchPresenter
import app.launch2.SplashView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.hasFlag
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

@SuppressLint("CustomSplashScreen")
open class SplashScreenActivity : MvpActivity(), SplashView {

    override val presenter: LaunchPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.checkEnvironment()
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, not only on creation, so routing repeats when the activity becomes
        // visible again.
        handleDeepLink()
    }

    open fun handleDeepLink() {
        presenter.startRouting(deepLinkData)
    }

    override fun showDeepLinkChooser(deepLink: String) {
        // Dummy web link used to find the apps that can open links
        val dummyIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1"))
        val packageManager = packageManager ?: return
        val resInfos = packageManager.queryIntentActivities(dummyIntent, 0) ?: return

        if (resInfos.isNotEmpty()) {
            val intentsList = ArrayList<Intent>()
            for (resolveInfo in resInfos) {
                val packageName = resolveInfo.activityInfo.packageName
                // Skips apps whose package name appears within this app's package name,
                // case-insensitively, which excludes this app itself; a null attached context
                // skips the entry.
                if (!(getAttachedContext()?.packageName?.lowercase(Locale.ROOT) ?: continue).contains(
                        packageName.lowercase(Locale.ROOT)
                    )
                ) {
                    // Open the deep link with this specific activity
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                    intent.component = ComponentName(packageName, resolveInfo.activityInfo.name)
                    intentsList.add(intent)
                }
            }

            // The chooser wraps an empty intent; the candidate apps come only from
            // EXTRA_INITIAL_INTENTS.
            val intentChooser = Intent.createChooser(Intent(), null)
            intentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentsList.toTypedArray())
            startActivity(intentChooser)
            // Reached only when some activity resolved; with none, nothing opens and this screen
            // stays.
            finish()
        }
    }

    private val deepLinkData
        get() =
            if (intent.flags.hasFlag(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)) {
                null
            } else intent.dataString

    private companion object
}
