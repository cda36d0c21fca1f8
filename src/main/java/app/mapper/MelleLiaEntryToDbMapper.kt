package app.mapper

import com.evromex.android.myrecipes.data.models.MelleLiaDb
import com.evromex.android.myrecipes.data.models.MelleLiaDetailsDb
import cookbook.model.MelleLiaEntry

class MelleLiaEntryToDbMapper() {

    /**
     * type is stored as the enum name, which MelleLiaDbToEntryMapper reads back with
     * valueOf.
     */
    fun toDb(melleLiaEntry: MelleLiaEntry): MelleLiaDb = MelleLiaDb(
        id = melleLiaEntry.id,
        title = melleLiaEntry.title,
        imageUrl = melleLiaEntry.imageUrl,
        type = melleLiaEntry.type.name,
        details = MelleLiaDetailsDb(melleLiaEntry.details.timestamp),
        totalTime = melleLiaEntry.totalTime,
    )
}
