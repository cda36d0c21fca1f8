/*
 * Shows the for-you screen in a fragment by returning a Compose view that wraps ForYouScreen in a
 * Koin context. It passes the screen a lazily built RecipeNavigator.
 */
package app.foryou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.compose.setAppContent
import app.foryou.ui.ForYouScreen
import app.navigation.RecipeNavigator
import app.recipe2.RecipeFragment
import org.koin.compose.KoinContext

class ForYouFragment : RecipeFragment() {
    /**
     * Built on first use during composition, not when the fragment is constructed; the lambda also
     * defers requireActivity() until the navigator calls it.
     */
    private val viewModel by lazy { RecipeNavigator(presenterDependencies()) { requireActivity() } }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed with each
            // destroyed view and rebuilt with the next.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The view models come from the Koin context that is current when the screen is built.
            setAppContent {
                KoinContext { ForYouScreen(viewModel) }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }
}
