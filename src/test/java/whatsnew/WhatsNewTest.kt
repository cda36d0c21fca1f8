package whatsnew

import app.repository.KeyValueRepository
import app.start.AppHost
import app.ui.binding3.LinearTabsBinding
import com.evromex.android.presentation.whatsnew.WhatsNewActivity
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import app.data.config.FeatureToggleRepository
import io.reactivex.rxjava3.core.Single
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.di4.ActionDispatcher
import java.lang.reflect.Proxy
import org.robolectric.RobolectricTestRunner

/** H8: the what's-new action opens the pages of the resource array and marks them seen. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    @Test
    fun opensThePagesAndMarksThemSeen() {
        // Not in the build yet (start-and-foundation): a FeatureToggleRepository (every toggle off)
        // and the action handlers of the dispatcher.
        val toggles = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureToggleRepository::class.java)) { _, _, _ -> Single.just(false) }
        loadKoinModules(module {
            single { toggles as FeatureToggleRepository }
            single(named("action handlers")) { emptyList<ActionDispatcher.ActionHandler>() }
        })
        val activity = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_WHATS_NEW"), settleMillis = 3000)

        assertTrue(activity is WhatsNewActivity)
        val pager = LinearTabsBinding.bind(activity.findViewById<android.view.View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) }).pager
        assertEquals(1, pager.adapter?.itemCount)
        assertEquals(R.string.whats_new_page_1_title, (pager.adapter as WhatsNewPagesAdapter).viewModels[0].title)
        val store = GlobalContext.get().get<KeyValueRepository>()
        assertEquals("1", store.getString("seen whats new page ids", ""))
    }
}
