/*
 * Maps CountryEntry ids to label resources and back by comparing resolved label text, returning
 * the first match or null.
 */
package app.auth2

import android.content.Context

object UserNameLookup {
fun findValueById(id: Int): Int? = CountryEntry.all().find { it.id == id }?.labelRes

fun findIdByLabel(
    baseUrl: String,
    context: Context,
): Int? = CountryEntry.all().find { context.getString(it.labelRes) == baseUrl }?.id
}
