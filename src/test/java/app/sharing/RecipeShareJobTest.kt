package app.sharing

import android.net.Uri
import android.os.Looper
import app.presentation.base.BasePresenter
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.LoadingView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy

/**
 * R7: sharing a recipe's image through the share delegate the recipe module builds: the image is
 * copied into the app's cache and handed to the share sheet through the app's file provider.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeShareJobTest {

    /** The screen that shares, as the recipe screen hosts the share's work. */
    class HostActivity : MvpActivity() {
        override val presenter: BasePresenter by lazy {
            object : BasePresenter(GlobalContext.get().get { parametersOf(this@HostActivity) }, this@HostActivity) {}
        }
    }

    @Test
    fun recipeImageIsSharedThroughTheAppsFileProvider() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val shared = mutableListOf<Uri>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RecipeShareView::class.java)) { _, method, args ->
            if (method.name == "shareRecipe") shared += args[2] as Uri
            null
        } as RecipeShareView
        val delegate: ShareRecipeDelegate = GlobalContext.get().get { parametersOf(view, activity) }
        val image = File(activity.cacheDir, "downloaded.jpg").apply { writeText("jpeg bytes") }

        delegate.shareRecipeImage(object : LoadingView {
            override fun setLoading(loading: Boolean) {}
        }, "Lemon risotto", "https://example.org/recipes/recipe/r1", image)
        val deadline = System.currentTimeMillis() + 5_000
        while (shared.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val uri = shared.single()
        assertEquals("com.garrorio.evromex.sharerecipe.file_provider", uri.authority)
        assertEquals("jpeg bytes", activity.contentResolver.openInputStream(uri)!!.reader().readText())
    }
}
