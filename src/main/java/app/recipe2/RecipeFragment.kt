package app.recipe2

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * A fragment whose screen navigates through a [RecipePresenter] built for its activity (the
 * activity is the presenter's view).
 */
abstract class RecipeFragment : Fragment() {

    private var presenter: RecipePresenter? = null

    fun presenterDependencies(): RecipePresenter =
        presenter ?: get<RecipePresenter> { parametersOf(requireActivity()) }.also { presenter = it }

    override fun onDestroy() {
        presenter?.dispose()
        super.onDestroy()
    }
}
