package resources

import com.garrorio.evromex.R

/** The views of a row of the compatible versions screen (TMCompatibleVersionsActivity). */
object IdRes {
    val tmVersionIcon = R.id.tmVersionIcon
    val tmVersionLabel = R.id.tmVersionLabel
}
