/*
 * Answers device questions from static build fields and the current configuration: API level,
 * tablet size class and manufacturer or brand matches, all compared case-insensitively.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES

object DeviceInfo {

    fun isAtLeastS(): Boolean {
        return SDK_INT >= VERSION_CODES.S
    }

    fun isTablet(context: Context): Boolean {
        // A 600dp smallest width counts as tablet, so a 411dp phone returns false and an 800dp one
        // returns true.
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    /**
     * Returns true when the manufacturer matches, or else when the brand is any of three listed
     * names; false only when both checks fail.
     */
    fun isXiaomiFamily(): Boolean {
        val manufacturer = Build.MANUFACTURER
        if (!manufacturer.equals("xiaomi", ignoreCase = true)) {
            val brand = Build.BRAND
            if (!brand.equals("xiaomi", ignoreCase = true) &&
                !brand.equals("redmi", ignoreCase = true) &&
                !brand.equals("honor", ignoreCase = true)
            ) {
                return false
            }
        }
        return true
    }

    fun isXiaomiAndroid15(): Boolean {
        return Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) &&
            SDK_INT >= VERSION_CODES.VANILLA_ICE_CREAM
    }
}
