/*
 * Hosts one web view fragment. onCreate sets the layout, adds the fragment from createFragment and
 * installs a back handler. onResume hands the launcher for child web view screens to the
 * fragment's web view, and results from that launcher come back to handleSubWebViewResult. Both
 * back handling and result handling change behaviour when the intent carries the legal-update
 * start action.
 */
package com.evromex.android.foundation.presentation.webview

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.toGravityLayoutParams
import app.ui.extensions.addFragment
import app.ui.extensions.setupToolbar
import host.WebViewHost

abstract class AbstractWebViewActivity<T : ViewBinding> : MvpActivity(), WebViewHost {

    /**
     * Registered as a field initializer because the result API requires registration before the
     * activity is started.
     */
    private val subWebViewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleSubWebViewResult(it)
    }

    abstract fun getLayoutResId(): Int

    abstract fun createFragment(): AbstractWebViewFragment<*>

    override fun onPopToWebRoot(finishOnPopToWebRoot: Boolean) {
        if (finishOnPopToWebRoot) {
            finish()
        }
    }

    override fun setToolbar(toolbar: Toolbar) {
        setupToolbar(toolbar)
        findWebViewFragment()?.getTitleView()?.let { titleView ->
            titleView.toGravityLayoutParams()
        }
    }

    /**
     * Open so subclasses can substitute their own launcher; onResume installs whatever this
     * returns.
     */
    open fun getSubWebViewLauncher(): ActivityResultLauncher<Intent> {
        return subWebViewLauncher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())

        // Skipped when fragments already exist, for example after recreation restores them, so no
        // second fragment is stacked.
        if (supportFragmentManager.fragments.isEmpty()) {
            addFragment(createFragment())
        }

        val activity = this
        onBackPressedDispatcher.addCallback(this) {
            handleBackPress(activity, this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result = when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button goes through the same back handler as system back.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume, so a web view recreated while the activity was stopped still
        // receives the launcher.
        findWebViewFragment()?.getWebView()?.subWebViewLauncher = getSubWebViewLauncher()
    }

    private fun findWebViewFragment(): AbstractWebViewFragment<*>? {
        // Assumes the web view fragment is first; any other fragment gives null, and callers then
        // skip their work.
        return supportFragmentManager.fragments.firstOrNull() as? AbstractWebViewFragment<*>
    }

    private fun handleBackPress(activity: AbstractWebViewActivity<*>, callback: OnBackPressedCallback) {
        // In the legal-update flow the task moves to the back instead of finishing, so back never
        // closes this screen.
        val isLegalUpdateBlock = activity.intent.action == "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE"
        if (isLegalUpdateBlock) {
            activity.moveTaskToBack(true)
        } else {
            activity.finish()
        }
    }

    private fun handleSubWebViewResult(result: ActivityResult) {
        // 1001 is returned by a sub web view that popped to its web root
        if (result.resultCode == 1001) {
            // The legal-update flow closes this screen; otherwise the fragment reloads through
            // loadInitialUrl.
            val isLegalUpdate = intent?.action == "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE"
            if (isLegalUpdate) {
                this.finish()
            } else {
                findWebViewFragment()?.loadInitialUrl()
            }
        }
    }
}
