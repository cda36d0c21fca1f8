/*
 * Pairs an action type with a detail id that is null by default.
 */
package app.home.action

data class HomeActionData(
    val actionType: ActionType,
    val detailId: String? = null
)
