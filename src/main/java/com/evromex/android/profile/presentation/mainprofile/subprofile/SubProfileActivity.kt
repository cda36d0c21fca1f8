/*
 * Shows a profile submenu in Compose for the ProfileMenuSection in its intent, driven by a
 * Koin-provided MainProfileViewModel. onCreate sets the content, loads the profile and starts
 * collectors that send count, event and view-state values to the activity's error display. Item
 * clicks go through navigateTo: change-country flags a logout, change-password opens a
 * forgot-password dialog ending in resetPassword, and other items open directly.
 */
package com.evromex.android.profile.presentation.mainprofile.subprofile

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.di4.ResetUPInfo
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import com.garrorio.uicomponents.android.LoadingView
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.profile2.ProfileMenuItem
import app.profile2.ProfileMenuSection
import app.profile2.openNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.presentation.MainProfileViewModel
import profile.presentation.SubProfileScreen
import app.compose.setAppContent
import app.ui.extensions.matchesPattern

class SubProfileActivity : MvvmActivity() {

    private val viewModel: MainProfileViewModel by viewModel()

    /**
     * Each collector runs in its own lifecycleScope coroutine, so the three flows are collected
     * concurrently and all stop when the activity is destroyed.
     */
    private fun collectFlows() {
        lifecycleScope.launch {
            // drop(1) skips the first value the flow delivers, so only later counts reach
            // showErrorMessage.
            viewModel.countFlow.drop(1).collect(ErrorCollector(this@SubProfileActivity))
        }
        lifecycleScope.launch {
            // Not dropped: every value, including the first, is shown.
            viewModel.eventFlow.collect(TitleCollector(this@SubProfileActivity))
        }
        lifecycleScope.launch {
            viewModel.viewStateFlow.drop(1).collect(ResultCollector(this@SubProfileActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setAppContent {
            // as? gives null when the extra is missing or is not a ProfileMenuSection, and that
            // null is passed on to getSubProfileItems.
            val action = intent.getParcelableExtra<Parcelable>("action data") as? ProfileMenuSection
            val profileItems by viewModel.getSubProfileItems(action).collectAsStateWithLifecycle()
            val toolbarTitlesIds = intent.getIntExtra("id of toolbar title for subpages", 0)
            val isLoading by viewModel.loadingFlow.collectAsStateWithLifecycle()
            val isLoggingOut by viewModel.logoutInProgressFlow.collectAsStateWithLifecycle()

            LaunchedEffect(isLoggingOut) {
                // isLoggingOut keeps the value this effect was launched with, so resetting the
                // flag here does not stop the next line; the reset then relaunches the effect with
                // false, which does nothing.
                if (isLoggingOut) viewModel.setLoggingOut(false)
                // Once the logout is done, the entry that asked for it opens its screen.
                if (isLoggingOut) viewModel.navigationAction?.let(::openAfterLogout)
            }

            SubProfileScreen(
                profileItems = profileItems,
                onItemClick = { item -> navigateTo(navigationAction = item) },
                onBackNavigation = ::finish,
                onConfirmChangeCountryAndLanguageDialog = viewModel::logout,
                showChangeCountryDialog = isLoading,
                onDismissChangeCountryAndLanguageDialog = { viewModel.setLoggingOut(false) }
            )
        }
        viewModel.loadProfile()
        collectFlows()
    }

    private fun navigateTo(navigationAction: ProfileMenuItem) {
        when (navigationAction){
            ProfileMenuItem.CHANGE_COUNTRY_AND_LANGUAGE -> {
                viewModel.setLoggingOut(true)
                viewModel.navigate(navigationAction)
            }
            ProfileMenuItem.CHANGE_PASSWORD ->{
                // A null profileInfo or userName makes the click do nothing.
                val userName = viewModel.profileInfo?.userName
                if (userName != null) {
                    // Only a user name that looks like a mobile phone number is handed on
                    val isPhone = userName.matchesPattern("^1[3-9]\\d{9}$")
                    // For example "13812345678" is passed on, while "12345678901" fails the
                    // second-digit rule and gives null.
                    val phoneNumber = if(isPhone) userName else null
                    viewModel.showForgotPasswordDialog(this,phoneNumber,callback = { phone, password, loadingView ->
                        resetPassword(phone,password,loadingView)
                    })
                }
            }
            else -> scope.openNavigation(navigationAction)
        }
    }

    /** As the profile home after its logout: the entry's screen (the sign-in) opens and this one closes. */
    private fun openAfterLogout(navigationAction: ProfileMenuItem) {
        viewModel.clearNavigation()
        // onFinished closes this activity once performAction reports it is done.
        scope.performAction(navigationAction.action, navigationAction.destination, onFinished = { finish() })
    }

    private fun resetPassword(phone: String, password: String, view: LoadingView) {
        // Fires a fixed reset-success action carrying the phone, the password and the source tag
        // "SubProfile", with the dialog's loading view passed along.
        scope.performAction(
            "com.garrorio.evromex.ACTION_START_RESET_PASSWORD_SUCCESS",
            ResetUPInfo(phone, password, "SubProfile"),
            loadingView =view,
        )
    }
}
