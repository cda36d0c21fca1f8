package galtarex.data.repository

import com.evromex.android.galtarex.data.datasource.MideVioDb
import app.galtarex.domain.MideVio
import app.galtarex.domain.RecipeMappers

/**
 * Stored workStatus is the enum name written by MideVioToMideVioDbMapper, and
 * RecipeMappers turns it back into the domain value.
 */
internal class MideVioDbToMideVioMapper {
    fun toMideVio(mideVioDb: MideVioDb) = with(mideVioDb) {
        MideVio(
            id = id,
            createdAt = createdAt,
            title = title,
            imageUrl = imageUrl,
            workStatus = RecipeMappers.toWorkStatus(workStatus),
            totalTime = totalTime
        )
    }
}
