/*
 * Null checks that decide whether a history DTO has the fields its mappers dereference.
 */
package app.mapper

import com.evromex.android.myrecipes.data.models.MelleLiaEntryDto

fun MelleLiaEntryDto.hasTimestampAndRecipeId() =
    details?.timestamp != null && recipe?.id != null

fun MelleLiaEntryDto.isCompleteEntry() =
    details?.timestamp != null && recipe?.id != null && recipe?.title != null
