/*
 * Holds one additional shopping-list entry, including whether and when it was owned.
 */
package app.shoppinglist.domain

data class AdditionalItem(val id: String, val icon: String?, val localId: String = "", val name: String, val isOwned: Boolean, val ownedTimestamp: Long?)
