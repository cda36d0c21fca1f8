package app.account

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.data.config.SyncUseCase
import app.di2.ErrorMessages
import app.start.AppHost
import authdata.AccountManagerRepositoryImpl
import com.evromex.android.accountweb.presentation.login.legacy.LoginLegacyActivity
import com.evromex.android.foundation.domain.profile.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import privovex.CheckAccessTokenValidUseCase

/**
 * Log out, from the profile home's footer and from the account settings' change of
 * country and language: the session ends (the Android account is gone), the login opens and the
 * next start from the launcher goes to the login; the widgets' session check fails from then on.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    private fun composeRoots(view: View): List<RootForTest> =
        listOfNotNull(view as? RootForTest) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } } ?: emptyList())

    /** The semantics of the screen of [activity] and of its dialog, if one shows. */
    private fun nodes(activity: Activity): List<SemanticsNode> =
        listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
            .flatMap(::composeRoots).flatMap { flatten(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

    /** Scrolls the screen of [activity] until the text of [textRes] shows, then clicks it. */
    private fun click(activity: Activity, textRes: Int) {
        val text = activity.getString(textRes)
        AppHost.settle {
            nodes(activity).any { text in it.texts() } ||
                nodes(activity).firstOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 300f).let { false }
        }
        nodes(activity).last { SemanticsActions.OnClick in it.config && flatten(it).any { node -> text in node.texts() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nextStarted(activity: Activity): Intent =
        shadowOf(activity).let { shadow -> AppHost.settle { shadow.peekNextStartedActivity() != null }; shadow.nextStartedActivity }

    private fun accounts() = AccountManager.get(ApplicationProvider.getApplicationContext())
        .getAccountsByType(AccountManagerRepositoryImpl.ACCOUNT_TYPE).toList()

    /** Signs [phone] in (after the first run, the privacy policy accepted) and opens the profile home by its action. */
    private fun openProfile(phone: String): Activity {
        AppHost.startBackend()
        AccountBackend().registerAndLogIn(phone, "secret-$phone")
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        GlobalContext.get().get<CheckAccessTokenValidUseCase>().sync().blockingAwait()
        assertEquals(1, accounts().size)
        return AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_PROFILE"), settleMillis = 0)
    }

    @Test
    fun theProfileFootersLogoutEndsTheSessionAndTheNextStartGoesToTheLogin() {
        val home = openProfile("13800000611")

        click(home, ErrorMessages.LOGOUT_DIALOG_TITLE)
        click(home, ErrorMessages.LOGOUT_CONFIRM)

        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", nextStarted(home).action)
        assertEquals(emptyList<Any>(), accounts())
        assertTrue(AppHost.launch(AppHost.intent()) is LoginLegacyActivity)
        GlobalContext.get().get<SyncUseCase>().execute().test().await().assertError(Throwable::class.java)
    }

    @Test
    fun changingCountryAndLanguageLogsOutAndOpensTheSignIn() {
        val home = openProfile("13800000612")
        click(home, ErrorMessages.profileAccountSettings)
        val settings = AppHost.launch(nextStarted(home), settleMillis = 0)

        click(settings, ErrorMessages.change_country_and_language)
        click(settings, app.R.string.change_country_button)

        assertEquals("com.garrorio.evromex.ACTION_START_SIGN_IN", nextStarted(settings).action)
        assertEquals(emptyList<Any>(), accounts())
        AppHost.settle { settings.isFinishing }
        assertTrue(settings.isFinishing)
    }
}
