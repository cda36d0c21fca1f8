/*
 * Abstract base for login screens; the subclass supplies loginPresenter. The presenter decides
 * whether the environment options menu exists through setOptionsMenuVisible. Menu item ids are
 * mapped to environment strings by UserNameLookup. A chosen environment is written both to
 * Environment.env and to the presenter, and onPrepareOptionsMenu checks the matching item. The
 * selection is saved in onSaveInstanceState, and a subclass must call restoreEnvironment itself to
 * get it back. The login button listener exists only between onResume and onPause.
 */
package com.evromex.android.accountweb.presentation.login

import accountweb.R
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import auth.LoginPresenter
import auth.LoginView
import app.auth2.UserNameLookup
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.setVisible
import app.config2.Environment
import app.resources.ViewIds

abstract class LoginActivity : MvpActivity(), LoginView {

    /**
     * Supplied by the subclass and used here for menu actions, login submission and saving the
     * environment.
     */
    abstract val loginPresenter: LoginPresenter

    override fun setProgressVisible(visible: Boolean) {
        findViewById<View>(R.id.progress).setVisible(visible)
    }

    override fun setCurrentLocale(locale: String) {
        // Only the exact string "en-CN" gets its own label; any other value, including "en-cn",
        // shows the default label.
        findViewById<TextView>(R.id.current_locale).text =
            getString(if (locale == "en-CN") R.string.locale_en_cn else R.string.locale_default)
    }

    /**
     * Starts false, so no menu is inflated until the presenter asks for it.
     */
    private var optionsMenuVisible = false

    override fun setOptionsMenuVisible(visible: Boolean) {
        optionsMenuVisible = visible
        // Forces onCreateOptionsMenu and onPrepareOptionsMenu to run again with the new flag.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return if (optionsMenuVisible) {
            menuInflater.inflate(R.menu.login_menu, menu)
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.debug_menu) {
            // The debug item is passed to the presenter as an action string.
            loginPresenter.performAction("com.garrorio.evromex.ACTION_START_DEBUG_MENU")
        } else {
            // Ids that UserNameLookup does not know are ignored; for a known id, the string
            // resource it returns is resolved and stored globally before the presenter is told.
            UserNameLookup.findValueById(item.itemId)?.let { stringEntry ->
                val environmentId = stringEntry
                Environment.env = getString(environmentId)
                loginPresenter.onEnvironmentSelected(getString(environmentId))
            }
        }
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<View>(ViewIds.secondButton).setOnClickListener(null)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Maps the presenter's selected environment back to a menu item id. If there is no match
        // or no menu, nothing is checked, and true is still returned, so the menu is shown.
        val id = UserNameLookup.findIdByLabel(loginPresenter.environment.selected, this)
        val item = id?.let { menu?.findItem(it) }
        item?.isChecked = true
        return true
    }

    override fun onResume() {
        super.onResume()
        findViewById<View>(ViewIds.secondButton).setOnClickListener { view ->
            loginPresenter.submitLogin()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved here and read back only through restoreEnvironment.
        outState.putString(SELECTED_ENVIRONMENT, loginPresenter.environment.selected)
    }

    companion object {
        private const val SELECTED_ENVIRONMENT = "selected environment"
    }

    /** Restores the environment that was selected before the activity was recreated. */
    fun restoreEnvironment(savedInstanceState: Bundle?) {
        // A null bundle or a missing key leaves the presenter's current environment unchanged.
        if (savedInstanceState != null) {
            savedInstanceState.getString(SELECTED_ENVIRONMENT)
                .let { env ->
                    env?.let {
                        loginPresenter.environment.selected = env
                    }
                }
        }
    }

    /**
     * The toolbar must already have an overflow icon, or the !! throws.
     */
    fun tintOverflowIcon() {
        fun Drawable.tint(color: Int) {
            // SRC_IN keeps the icon's shape and alpha but replaces its colours with the given one.
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val overflowIcon = toolbar.overflowIcon!!
        val color = ContextCompat.getColor(baseContext, R.color.overflow_icon_tint)
        overflowIcon.tint(color)
    }
}
