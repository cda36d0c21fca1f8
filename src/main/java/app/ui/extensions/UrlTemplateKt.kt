package app.ui.extensions

/**
 * Replaces `{transformation}` placeholder of this url with the mobile transformation
 * @param format concrete transformation format
 * @param suffix specific suffix for transformation, default value is null
 */
fun String.replaceTransformation(format: String, suffix: String? = null) =
    replace("{transformation}", "t_mob${appendFormatSuffix(format, suffix)}_android", ignoreCase = true)

/**
 * Example: "a/{videotransformation}/v" becomes "a/sp_cosy_full_hd_wifi/v.m3u8".
 */
fun String.buildVideoUrl(): String =
        replace("{videotransformation}", "sp_cosy_full_hd_wifi", ignoreCase = true) + ".m3u8"

/**
 * Example: format "w200" with suffix "2x" gives "w200_2x". A null or empty suffix gives "w200".
 */
private fun appendFormatSuffix(format: String, suffix: String?) =
    suffix?.let { if (suffix.isNotEmpty()) "${format}_$it" else format } ?: format
