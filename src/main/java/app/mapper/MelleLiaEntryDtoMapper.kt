/*
 * Converts a history DTO into a MelleLiaEntry, returning null unless isCompleteEntry finds a
 * timestamp, a recipe id and a recipe title. The image and type fall back to an empty string and
 * UNKNOWN, and totalTime stays nullable.
 */
package app.mapper

import com.evromex.android.myrecipes.data.models.MelleLiaEntryDto
import cookbook.model.CookingDate
import cookbook.model.MelleLiaEntry
import cookbook.model.MelleLiaEntry.HistoryEntryType
import app.data.Mapper

class MelleLiaEntryDtoMapper : Mapper<MelleLiaEntryDto, MelleLiaEntry?> {

    override fun map(dataModel: MelleLiaEntryDto): MelleLiaEntry? =
        dataModel.toMelleLiaEntry()

    private fun MelleLiaEntryDto.toMelleLiaEntry(): MelleLiaEntry? {
        if (!isCompleteEntry()) return null

        // Each !! here relies on the isCompleteEntry check above, which covers exactly these three
        // values.
        return MelleLiaEntry(
            id = this.recipe!!.id!!,
            title = this.recipe!!.title!!,
            imageUrl = this.recipe?.assets?.images?.square ?: "",
            type = parseMelleLiaType(this.recipe?.type ?: ""),
            details = CookingDate(timestamp = this.details!!.timestamp!!),
            totalTime = this.recipe?.totalTime,
        )
    }

    /**
     * Any type that is not an exact, case-sensitive enum name, including an empty string, gives
     * UNKNOWN.
     */
    private fun parseMelleLiaType(type: String): HistoryEntryType =
        HistoryEntryType.entries.find { it.name == type } ?: HistoryEntryType.UNKNOWN
}
