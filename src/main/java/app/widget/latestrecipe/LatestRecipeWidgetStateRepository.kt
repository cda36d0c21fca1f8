/*
 * Keeps the state of every latest-recipe widget as one JSON list under a single key in the
 * key-value store. Each public call reads the whole list, changes it in memory and writes the
 * whole list back. Single.fromCallable defers the reads and writes until subscription. The mapper
 * turns the stored values into the widget state type that callers receive.
 */
package app.widget.latestrecipe

import app.repository.KeyValueRepository
import com.evromex.android.foundation.data.widget.latestrecipe.LatestRecipeWidgetStateValue
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import widget.state.LatestRecipeWidgetState
import widget.state.WidgetStateRepository

class LatestRecipeWidgetStateRepository(
    private val keyValueRepository: KeyValueRepository,
    private val mapper: LatestRecipeWidgetStateMapper,
) : WidgetStateRepository {

    companion object {
        /**
         * This is the only key used, so every write replaces the stored states of all widgets at
         * once.
         */
        private const val LATEST_RECIPE_WIDGET_STATES_KEY = "LATEST_RECIPE_WIDGET_STATES_KEY"
    }

    /**
     * Updates or adds the given widgets and saves the full list. Once the write completes, it
     * emits only the entries for the given ids, mapped to widget states.
     */
    override fun setWidgetStates(
        widgetIds: IntArray,
        hasRecipes: Boolean,
        amount: Int,
        updateAmount: Boolean,
    ): Single<List<LatestRecipeWidgetState>> {
        return Single.fromCallable {
            upsertWidgetStates(
                id = widgetIds,
                hasRecipes = hasRecipes,
                amount = amount,
                updateAmount = updateAmount,
            )
        }.flatMap { upserted ->
            saveWidgetStates(upserted).toSingleDefault(
                upserted
                    .filter { widgetIds.contains(it.widgetId) }
                    .map(mapper::map),
            )
        }
    }

    override fun getWidgetStates(): Single<List<LatestRecipeWidgetState>> {
        return Single.fromCallable { mapToDataModels() }
    }

    /**
     * Rewrites the stored list through resetWidgets and completes when it is saved, emitting no
     * states.
     */
    override fun setWidgetsHasRecipes(widgetIds: IntArray, hasRecipes: Boolean): Completable =
        Single.fromCallable { resetWidgets(hasRecipes, widgetIds) }.flatMapCompletable(::saveWidgetStates)

    /**
     * A missing key reads as the empty default. Empty text is skipped before parsing, and a parsed
     * null becomes an empty list.
     */
    private fun readWidgetStates(): List<LatestRecipeWidgetStateValue> =
        keyValueRepository.getString(LATEST_RECIPE_WIDGET_STATES_KEY, "").takeIf {
            it.isNotEmpty()
        }?.fromJson().orEmpty()

    private fun mapToDataModels(): List<LatestRecipeWidgetState> =
        readWidgetStates().map { mapper.map(it) }

    private fun removeWidgets(id: IntArray) = readWidgetStates().filterNot { id.contains(it.widgetId) }

    // When set, the given widgets are removed; otherwise they are marked as having no recipes.
    private fun resetWidgets(
        hasRecipes: Boolean,
        id: IntArray,
    ): List<LatestRecipeWidgetStateValue> {
        return if (hasRecipes) {
            removeWidgets(id)
        } else {
            readWidgetStates().map {
                if (id.contains(it.widgetId)) {
                    LatestRecipeWidgetStateValue(
                        widgetId = it.widgetId,
                        hasRecipes = false,
                        amountOfRecipes = it.amountOfRecipes,
                    )
                } else it
            }
        }
    }

    /**
     * Example: stored [{1, true, 3}] with id [1, 2], hasRecipes false, amount 0 and updateAmount
     * false gives [{1, false, 3}, {2, false, 0}]. Existing entries keep their order, and new ids
     * are appended with the given amount whatever updateAmount is.
     */
    private fun upsertWidgetStates(
        id: IntArray,
        hasRecipes: Boolean,
        amount: Int,
        updateAmount: Boolean,
    ): List<LatestRecipeWidgetStateValue> {
        // Collects every stored id so that the second pass appends only widgets not stored yet.
        val ids = mutableListOf<Int>()
        val states = readWidgetStates().map { state ->
            ids.add(state.widgetId)
            if (id.contains(state.widgetId)) {
                LatestRecipeWidgetStateValue(
                    widgetId = state.widgetId,
                    hasRecipes = hasRecipes,
                    amountOfRecipes = if (updateAmount) amount else state.amountOfRecipes,
                )
            } else {
                state
            }
        }.toMutableList()
        id.forEach { appWidgetId ->
            if (ids.contains(appWidgetId).not()) {
                states.add(
                    LatestRecipeWidgetStateValue(
                        widgetId = appWidgetId,
                        hasRecipes = hasRecipes,
                        amountOfRecipes = amount,
                    ),
                )
            }
        }
        return states
    }

    /**
     * Serializing inside fromCallable defers it to subscription, so a serialization error arrives
     * as an error of the returned Completable.
     */
    private fun saveWidgetStates(states: List<LatestRecipeWidgetStateValue>): Completable {
        return Single.fromCallable { states.toJson() }.flatMapCompletable { json ->
            keyValueRepository.putString(LATEST_RECIPE_WIDGET_STATES_KEY, json)
        }
    }
}
