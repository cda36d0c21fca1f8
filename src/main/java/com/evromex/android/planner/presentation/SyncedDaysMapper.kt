/*
 * Returns the IDs of every recipe entry whose recipe is null, in day order with duplicates kept.
 */
package com.evromex.android.planner.presentation

import planner.PlannerDay

internal object SyncedDaysMapper : (List<PlannerDay>) -> List<String> {

    override fun invoke(syncedDays: List<PlannerDay>): List<String> =
        syncedDays.map(PlannerDay::recipes)
            .flatten()
            .filter { it.recipe == null }
            .map { it.recipeId }
}
