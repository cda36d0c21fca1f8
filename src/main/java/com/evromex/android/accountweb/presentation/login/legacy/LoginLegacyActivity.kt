/*
 * Runs the legacy login screen, in which a Compose field for username and password sits inside a
 * view-based collapsing layout. The injected presenter drives the screen through the view
 * callbacks, and button clicks and the form's input go back to it. A single window-insets listener
 * adds the system bar insets to margins and padding taken from the layout. Showing or hiding the
 * app bar sets the flag that listener reads and asks for a new insets pass. Only the error panel's
 * visibility and the username survive a recreation.
 */
package com.evromex.android.accountweb.presentation.login.legacy

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import auth.SignInPresenter
import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.uicomponents.android.isVisible
import com.garrorio.uicomponents.android.setVisible
import compose.setThemedContent
import app.ui.binding2.CollapsingScreenBinding
import app.ui.extensions.hideKeyboard
import app.layout.margins.ViewMargins
import app.login3.CookingView
import app.login3.LoginLegacyPresenter2 as LoginLegacyPresenter
import app.login3.usernameAndPasswordInput
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoginLegacyActivity : LoginActivity(), CookingView {

    /**
     * The activity passes itself as the presenter's parameter, so the presenter can call back into
     * this view.
     */
    override val presenter: LoginLegacyPresenter by inject { parametersOf(this) }
    override val loginPresenter get() = presenter

    /**
     * Both caches are filled on the first insets pass and never reset, so later passes add insets
     * to the layout's own margins instead of stacking them onto margins already widened by earlier
     * passes.
     */
    private var defaultBottomMargin: Int? = null
    private var viewMargins: ViewMargins? = null
    private lateinit var binding: CollapsingScreenBinding
    /**
     * Set only by showAppBar; while true, the card does not add the top inset.
     */
    private var infoVisible = false

    private val windowInsetsListener =
        OnApplyWindowInsetsListener { _, windowInsets ->
            val systemWindowInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Only the left padding takes the inset; top, end and bottom keep their current
            // values.
            binding.includedPanel.root.setPadding(
                systemWindowInsets.left,
                binding.includedPanel.root.paddingTop,
                binding.includedPanel.root.paddingEnd,
                binding.includedPanel.root.paddingBottom
            )

            binding.includedPanel.image.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                rightMargin = systemWindowInsets.right
            }
            binding.includedPanel.button.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = systemWindowInsets.bottom
            }
            // The card's margins are read before the first update below changes them, so they
            // still hold the values from the layout.
            if (viewMargins == null) {
                (binding.card.layoutParams as ViewGroup.MarginLayoutParams).let {
                    viewMargins =
                        ViewMargins(it.topMargin, it.rightMargin, it.bottomMargin, it.leftMargin)
                }
            }
            binding.card.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // For example, with a layout top margin of 16 and a top inset of 24, this gives 40
                // when the app bar is hidden and 16 when it is shown.
                topMargin =
                    (viewMargins?.top
                        ?: 0) + if (infoVisible) 0 else systemWindowInsets.top
                leftMargin = (viewMargins?.left ?: 0) + systemWindowInsets.left
                rightMargin = (viewMargins?.right ?: 0) + systemWindowInsets.right
            }

            if (defaultBottomMargin == null) {
                defaultBottomMargin =
                    (binding.fourthButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            }

            binding.fourthButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = (defaultBottomMargin
                    ?: 0) + systemWindowInsets.bottom
            }

            // The insets are returned as they are, not consumed.
            windowInsets
        }

    /**
     * This needs binding to be assigned first, because the listener reads it; the request triggers
     * the first pass.
     */
    private fun setupBinding(): CollapsingScreenBinding = binding.apply {
        ViewCompat.setOnApplyWindowInsetsListener(coordinator, windowInsetsListener)
        ViewCompat.requestApplyInsets(coordinator)
    }

    /** The locale button opens the country and language choice. */
    private fun setupViews() {
        binding.fourthButton.setOnClickListener {
            presenter.performAction("com.garrorio.evromex.ACTION_SELECT_LOCALE")
        }
    }

    override fun onLoginCompleted() {
        // not used
    }

    /**
     * Only the credentials button's enabled state changes here.
     */
    override fun setKeepScreenOn(isEnabled: Boolean) {
        binding.secondButton.isEnabled = isEnabled
    }

    /**
     * The included panel is also the view whose visibility is saved under KEY_LOGIN_ERROR_VISIBLE.
     */
    override fun setProgressVisible(visible: Boolean) {
        binding.includedPanel.root.setVisible(visible)
    }

    override fun showError() {
        TODO("Not yet implemented")
    }

    /**
     * The third button is the WeChat login button.
     */
    override fun setLoading(visible: Boolean) {
        binding.thirdButton.setVisible(visible)
    }

    /** The screen shows no loading of its own: the loading's end must not hide the WeChat button. */
    override fun showLoading(visible: Boolean) {}

    override fun showAppBar(visible: Boolean) {
        super<LoginActivity>.showAppBar(visible)
        if (visible) {
            infoVisible = true
            binding.appBar.visibility = View.VISIBLE
            setSupportActionBar(binding.toolbar)

            // With this behavior the scroll view is laid out below the app bar and drives its
            // collapsing; removing it lets the scroll view fill the coordinator.
            binding.scrollView.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
        } else {
            infoVisible = false
            binding.appBar.visibility = View.GONE
            setSupportActionBar(null)
            binding.scrollView.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                behavior = null
            }
        }
        // Asks for a new insets pass, so the card's top margin follows the infoVisible value just
        // set.
        ViewCompat.requestApplyInsets(binding.coordinator)
    }

    override fun resolveString(resId: Int): String {
        TODO("Not yet implemented")
    }

    override fun showEmpty() {
        hideKeyboard()
    }

    override fun signInPresenter(): SignInPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val localBinding = CollapsingScreenBinding.inflate(layoutInflater)
        setContentView(localBinding.coordinator)
        setSupportActionBar(localBinding.toolbar)

        // Custom Composable startet hier
        localBinding.composeView.setThemedContent {
            // Formularzustand holen
            val state = remember { presenter.formState }
            val formState = state.value

            // Username- und Passwortfeld
            // Es werden Variablen und die Funktionen des Presenters übergeben
            usernameAndPasswordInput(
                formState.username,
                formState.usernameType,
                formState.usernamePrefix,
                formState.password,
                presenter::onUsernameChanged,
                presenter::onPasswordChanged,
                onDone = {
                    presenter.loginWithCredentials(localBinding.secondButton)
                }
            )
        }

        // The field is assigned only here, and setupBinding and the listener both read it, so this
        // line must stay ahead of them.
        binding = localBinding
        setupBinding()
        setupViews()
        restoreEnvironment(savedInstanceState)
        // Saved values are passed back to the presenter; a missing username key restores as an
        // empty string. The password is not saved, so it is typed again.
        if (savedInstanceState != null) {
            // A missing key reads as false, which hides the panel.
            setProgressVisible(savedInstanceState.getBoolean(KEY_LOGIN_ERROR_VISIBLE))

            savedInstanceState.getString(KEY_USERNAME, "").let(presenter::onUsernameChanged)
        }
    }

    /**
     * Click listeners are detached while paused and attached again in onResume, so no click
     * reaches the presenter while the activity is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.secondButton.setOnClickListener(null)
        binding.thirdButton.setOnClickListener(null)
        binding.firstButton.setOnClickListener(null)
        binding.includedPanel.button.setOnClickListener(null)
        binding.includedPanel.image.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            secondButton.setOnClickListener {
                presenter.loginWithCredentials(binding.secondButton)
            }
            thirdButton.setOnClickListener {
                presenter.loginWithWeChat(binding.thirdButton)
            }
            firstButton.setOnClickListener {
                presenter.onForgotPasswordClicked()
            }

            includedPanel.button.setOnClickListener {
                presenter.onLoginErrorInfoClicked()
            }
            includedPanel.image.setOnClickListener {
                // The panel's close image hides the panel through the same method the presenter
                // calls.
                setProgressVisible(false)
            }
        }
        // Runs after the listeners are attached, so the login button's state is refreshed on every
        // return to the foreground.
        presenter.updateLoginButtonState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            // These keys are read back in onCreate: panel visibility, then username. The password
            // stays out of the saved state, which the system may keep outside the process.
            putBoolean(KEY_LOGIN_ERROR_VISIBLE, binding.includedPanel.root.isVisible())
            presenter.formState.value.let {
                putString(KEY_USERNAME, it.username)
            }
        }
    }

    /**
     * These keys link onSaveInstanceState to onCreate, so changing one of them loses that value on
     * the next restore.
     */
    companion object {
        private const val KEY_LOGIN_ERROR_VISIBLE = "login error visible"
        private const val KEY_USERNAME = "username"
    }

}
