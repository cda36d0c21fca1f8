/*
 * Builds a customer-type history entry, taking the id, title, image and total time from the recipe
 * and the cooking date from the DTO's timestamp.
 */
package galtarex

import com.evromex.android.myrecipes.data.models.MelleLiaEntryDto
import cookbook.model.CookingDate
import cookbook.model.MelleLiaEntry
import app.galtarex.domain.MideVio

/**
 * Maps a [MelleLiaEntryDto] plus a [MideVio] into a domain representation.
 */
class MideVioMapper {
    fun map(
        mideVio: MideVio,
        melleLiaEntryDto: MelleLiaEntryDto
    ): MelleLiaEntry? {
        // With no details or no timestamp there is no date, so this returns null.
        val timestamp = melleLiaEntryDto.details?.timestamp ?: return null
        return MelleLiaEntry(
            mideVio.id,
            mideVio.title,
            MelleLiaEntry.HistoryEntryType.CUSTOMER,
            mideVio.imageUrl ?: "",
            CookingDate(timestamp),
            mideVio.totalTime
        )
    }
}
