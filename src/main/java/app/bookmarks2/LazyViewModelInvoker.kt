package app.bookmarks2

import android.content.ComponentCallbacks

/**
 * Resolves a RecipeActionPresenter for callbacks on each call, passing qualifier and the parameter
 * factory through as given.
 */
class LazyViewModelInvoker(
    private val callbacks: ComponentCallbacks,
    private val qualifier: ji.a_2?,
    private val parameters: () -> ii.a_2,
) : () -> RecipeActionPresenter {
    override fun invoke(): RecipeActionPresenter {
        return Th.a_2.a(callbacks).c(RecipeActionPresenter::class, qualifier, parameters)
    }
}
