package view.ids

import android.view.View

/**
 * Helper for working with View IDs.
 * Provides utility methods for determining ID parity and related operations.
 */
object ViewIdHelper {
    
    /**
     * Determines whether a view ID is even or odd.
     * 
     * @param viewId The ID of the view to check
     * @return 1 if the ID is odd, 2 if the ID is even
     */
    @JvmStatic
    fun getIdParity(viewId: Int): Int {
        // Kotlin's % keeps the dividend's sign, so odd negative IDs give -1, not 1. The non-zero
        // test still returns 1 for them.
        return if (viewId % 2 == 0) 2 else 1
    }
    
    /**
     * Returns 2 if otherViewId is not -1. If otherViewId is -1, returns 2 when
     * primaryViewId is even and does not end in 1, otherwise 1.
     * 
     * @param primaryViewId The primary view ID
     * @param otherViewId The other view ID (can be -1)
     * @return 1 or 2
     */
    @JvmStatic
    fun getOtherViewIdParity(primaryViewId: Int, otherViewId: Int): Int {
        // For example, other 7 gives 2. Other -1 gives 2 with primary 20 and 1 with primary 21.
        val parity = if (otherViewId == -1) 1 else 2
        return when {
            parity != 1 -> parity
            lastDigit(primaryViewId) -> parity
            primaryViewId % 2 == 0 -> 2
            else -> parity
        }
    }
    
    /**
     * Gets the parity of a view ID directly from a View object.
     * 
     * @param view The view whose ID parity is needed
     * @return 1 if the ID is odd, 2 if the ID is even
     */
    @JvmStatic
    fun getIdParity(view: View): Int {
        return getIdParity(view.id)
    }

    /** True if the ID's last decimal digit is 1. */
    @JvmStatic
    fun lastDigit(id: Int): Boolean = id % 10 == 1
}
