/*
 * Restores a MelleLiaEntry from its stored MelleLiaDb, or returns null when the stored details are
 * missing.
 */
package app.mapper

import com.evromex.android.myrecipes.data.models.MelleLiaDb
import cookbook.model.CookingDate
import cookbook.model.MelleLiaEntry
import cookbook.model.MelleLiaEntry.HistoryEntryType
import app.data.Mapper

class MelleLiaDbToEntryMapper : Mapper<MelleLiaDb, MelleLiaEntry?> {
    override fun map(dataModel: MelleLiaDb): MelleLiaEntry? =
        dataModel.toMelleLiaEntry()

    private fun MelleLiaDb.toMelleLiaEntry(): MelleLiaEntry? {
        if (details == null) return null

        // valueOf throws IllegalArgumentException for a stored type that is not an exact
        // HistoryEntryType name, whereas the DTO mapper falls back to UNKNOWN.
        return MelleLiaEntry(
            id = id,
            title = title,
            imageUrl = imageUrl,
            type = HistoryEntryType.valueOf(type),
            details = CookingDate(details!!.timestamp),
            totalTime = totalTime,
        )
    }
}
