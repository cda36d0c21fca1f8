package galtarex.data.repository

import com.evromex.android.galtarex.data.datasource.MideVioDb
import app.galtarex.domain.MideVio

internal class MideVioToMideVioDbMapper {
    /**
     * workStatus is stored by its enum name so MideVioDbToMideVioMapper can read it
     * back through RecipeMappers.
     */
    fun toMideVioDb(mideVio: MideVio) = with(mideVio) {
        MideVioDb(
            id = mideVio.id,
            createdAt = createdAt,
            title = title,
            imageUrl = imageUrl,
            workStatus = workStatus.name,
            totalTime = totalTime
        )
    }
}
