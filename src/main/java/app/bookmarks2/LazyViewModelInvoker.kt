/*
 * Function object that asks the component's Koin instance for a RecipeActionPresenter with the
 * given qualifier and parameters; every call resolves again, so the fragment wraps it in lazy.
 */
package app.bookmarks2

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LazyViewModelInvoker(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: () -> ParametersHolder,
) : () -> RecipeActionPresenter {
    override fun invoke(): RecipeActionPresenter {
        return callbacks.getKoin().get(RecipeActionPresenter::class, qualifier, parameters)
    }
}
