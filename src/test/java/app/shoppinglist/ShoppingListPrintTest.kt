/*
 * Builds a list with one item to buy and one owned item, and maps it through ShoppingListMapper2
 * and ShoppingListHtmlFormatter from the Application's Koin. The printed HTML must keep only what
 * is left to buy.
 */
package app.shoppinglist

import app.shoppinglist.domain.AdditionalItem
import app.shoppinglist.domain.ShoppingList
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The printed page of the by-category list, made by the mapper and formatter the Application binds. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListPrintTest {
    @Test
    fun printedListHoldsWhatIsLeftToBuyAndLeavesOutWhatIsOwned() {
        val list = ShoppingList(
            recipes = emptyList(),
            additionalItems = listOf(
                AdditionalItem("1", null, "l1", "Milk", isOwned = false, ownedTimestamp = null),
                AdditionalItem("2", null, "l2", "Bread", isOwned = true, ownedTimestamp = 5L),
            ),
        )
        val koin = GlobalContext.get()

        // The mapper runs first because the formatter takes its view model, not the domain list.
        val html = koin.get<ShoppingListHtmlFormatter>().toHtml(koin.get<ShoppingListMapper2>().toViewModel(list))

        // Both assertions pass the whole HTML as the message, so a failure shows the page.
        assertTrue(html, html.startsWith("<!DOCTYPE html>") && html.contains("Milk"))
        assertFalse(html, html.contains("Bread"))
    }
}
