package app.account

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.locale.LocaleRepository
import localeselection.LocaleSelectionSource
import app.resources.ViewIds
import app.start.AppHost
import com.evromex.android.accountweb.presentation.login.localization.LocalizationConfigActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Choosing the country and language from the login screen's locale button, through the
 * app's action handlers and the manifest: the market of the localization config offers its two
 * languages; the one chosen is saved with the market's country, and the login opens again.
 */
@RunWith(RobolectricTestRunner::class)
class LocaleSelectionTest {
    @Test
    fun chosenLanguageIsSavedAndTheLoginOpens() {
        AppHost.startBackend()
        val login = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN"), settleMillis = 0)
        login.findViewById<View>(ViewIds.fourthAction).performClick()
        AppHost.settle { shadowOf(login).peekNextStartedActivity() != null }
        val screen = AppHost.launch(shadowOf(login).nextStartedActivity, settleMillis = 0) as LocalizationConfigActivity

        val languages = screen.findViewById<RadioGroup>(ViewIds.radioGroup)
        AppHost.settle { languages.childCount == 2 }
        // Each language shows its own label (the market's tags are the ones the app names).
        assertEquals(2, (0..1).map { (languages.getChildAt(it) as RadioButton).text.toString() }.toSet().size)
        // The saved language is checked at first; the other one is chosen.
        val chosen = 1 - languages.checkedRadioButtonId
        (languages.getChildAt(chosen) as RadioButton).isChecked = true
        screen.findViewById<View>(ViewIds.submitButton).performClick()
        AppHost.settle { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals("com.garrorio.evromex.ACTION_START_LOGIN", shadowOf(screen).nextStartedActivity.action)
        assertEquals(listOf("zh-Hans-CN", "en")[chosen], GlobalContext.get().get<LocaleRepository>().getLanguage())
        assertEquals("CN", GlobalContext.get().get<LocaleSelectionSource>().getCurrentCountry())
    }
}
