/*
 * Checks that CreatedDateComparator orders recipes by creation date, newest first, with a recipe
 * that has no date after every dated one.
 */
package app.mapper

import cookbook.model.Recipe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CreatedDateComparatorTest {
    @Test
    fun sortsNewestFirstAndUndatedLast() {
        val old = Recipe("1", "old", null, null, Date(1_000))
        val new = Recipe("2", "new", null, null, Date(2_000))
        val undated = Recipe("3", "undated", null, null)

        // Input order is old, undated, new. Date 2000 comes before 1000, and the undated recipe
        // moves to the end, giving "2", "1", "3".
        val sorted = listOf(old, undated, new).sortedWith(CreatedDateComparator())

        assertEquals(listOf("2", "1", "3"), sorted.map { it.recipeId })
    }
}
