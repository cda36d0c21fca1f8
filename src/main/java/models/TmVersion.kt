package models

import androidx.annotation.StringRes
import com.garrorio.evromex.R

/** The kitchen machine versions that a recipe may be compatible with, with their labels. */
enum class TmVersion(@StringRes val labelResId: Int) {
    TM31(R.string.tm_version_tm31),
    TM5(R.string.tm_version_tm5),
    TM5CS(R.string.tm_version_tm5cs),
    TM6(R.string.tm_version_tm6),
    TM6CS(R.string.tm_version_tm6cs),
    TM65CS(R.string.tm_version_tm65cs),
}

/** Reads versions by their names ("TM6", "TM5CS", ...); a name of no known version is left out. */
object TmVersionParser {
    fun parse(names: List<String>): List<TmVersion> =
        names.mapNotNull { name -> TmVersion.values().firstOrNull { it.name == name.trim() } }
}
