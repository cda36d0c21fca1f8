/*
 * Renders a shopping list view model as a standalone HTML page. toHtml drops the owned-items
 * header and checked ingredients, then buildHtml walks the remaining items in order. Each section
 * or recipe header closes any open list and opens a new heading and list, and each ingredient adds
 * a checkbox list item. Titles come from the locale-aware context.
 */
package app.shoppinglist

import android.content.Context
import android.text.TextUtils
import com.garrorio.evromex.R
import app.extensions.withLocale
import app.home.status.RepositoryStatusReader

class ShoppingListHtmlFormatter(
    private val context: Context,
    private val loadLocaleUseCase: RepositoryStatusReader,
) {
    /**
     * Uses the literal title first, then the localized resource, and falls back to an empty
     * string.
     */
    private fun ListHeaderItem.resolveSectionTitle(): String =
        title ?: titleResId?.let { context.withLocale(loadLocaleUseCase).getString(it) }.orEmpty()

    /**
     * Example: unit "2 cups" and name "flour" give "2 cups flour"; an empty unit trims down to
     * just the name.
     */
    private fun IngredientItem.formatIngredientLine(): String =
        "$unit $ingredientName".trim()

    private fun buildHtml(list: List<ShoppingListBaseItem>): String {
        val result = mutableListOf<String>()
        val title = context
            .withLocale(loadLocaleUseCase)
            .getString(R.string.shopping_list_title)
        result.add("<!DOCTYPE html><html><head><title>$title</title></head><body>")

        var isFirstHeader = true
        // Set once any header has opened a list, so the closing </ul> is written only when a list
        // is open.
        var hasIndex = false

        list.forEach { item ->
            when (item) {
                is ListHeaderItem -> {
                    result.addAll(sectionHeader(item.resolveSectionTitle(), "", isFirstHeader))
                    isFirstHeader = false
                    hasIndex = true
                }

                is ShoppingListItemModel -> {
                    // A recipe count of 3 gives the prefix "3x", while a count of 1 gives no
                    // prefix.
                    result.addAll(
                        sectionHeader(
                            item.title,
                            if (item.count > 1) "${item.count}x" else "",
                            isFirstHeader
                        )
                    )
                    isFirstHeader = false
                    hasIndex = true
                }

                is IngredientItem -> {
                    result.add("<li><input type=\"checkbox\"> ${TextUtils.htmlEncode(item.formatIngredientLine())}</li>")
                }
            }
        }

        if (hasIndex) result.add("</ul>")
        result.add("</body></html>")

        return result.joinToString(separator = "\n")
    }

    private fun sectionHeader(
        title: String,
        count: String,
        isFirstIndex: Boolean
    ): MutableList<String> {
        val result = mutableListOf<String>()
        // Every header after the first closes the list opened by the previous header.
        if (!isFirstIndex) result.add("</ul>")

        if (count.isNotEmpty()) {
            result.add("<h3>$count ${TextUtils.htmlEncode(title)}</h3>")
        } else {
            result.add("<h3>${TextUtils.htmlEncode(title)}</h3>")
        }

        result.add("<ul style= \"list-style-type:none;margin-top:-0.9em;margin-left:-1.5em\">")

        return result
    }

    fun toHtml(shoppingListViewModel: ShoppingListViewModel): String {
        // Leaves out the "items you have" header and checked ingredients
        val listData: MutableList<ShoppingListBaseItem> = shoppingListViewModel.shoppingListItems.filterNot {
            it is ListHeaderItem.ItemsYouHave || (it is IngredientItem && it.checked)
        }.toMutableList()

        return buildHtml(listData)
    }
}
