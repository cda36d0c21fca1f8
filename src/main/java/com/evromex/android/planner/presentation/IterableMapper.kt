/*
 * Passes the list of recipe IDs through unchanged, typed as an Iterable.
 */
package com.evromex.android.planner.presentation

internal object IterableMapper : (List<String>) -> Iterable<String> {
    override fun invoke(recipeIds: List<String>): Iterable<String> = recipeIds
}
