package app.shoppinglist.domain

/**
 * An additional item as the server returned it, with its server id.
 */
data class RemoteAdditionalItem(val id: String, val name: String, val isOwned: Boolean)
