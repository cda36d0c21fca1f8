/*
 * Declares the widget-state store's Rx calls: read every stored state, or write the recipe flag
 * and amount for the given widget ids.
 */
package widget.state

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The stored states of the home-screen widgets. */
interface WidgetStateRepository {
    fun setWidgetStates(widgetIds: IntArray, hasRecipes: Boolean, amount: Int, updateAmount: Boolean): Single<List<LatestRecipeWidgetState>>

    fun getWidgetStates(): Single<List<LatestRecipeWidgetState>>

    fun setWidgetsHasRecipes(widgetIds: IntArray, hasRecipes: Boolean): Completable
}
