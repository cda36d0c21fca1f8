package app.shoppinglist

import com.garrorio.evromex.R

/** The errors the shopping list's screens show, each with its message. */
enum class PlannerState(val messageRes: Int) {
    GENERIC_ERROR(R.string.error_message),
    SERVICE_UNAVAILABLE(R.string.shopping_list_error_service_unavailable),
    LOAD_SHOPPING_LIST_ERROR(R.string.shopping_list_error_load),
    ORDER_URL_MISSING(R.string.shopping_list_error_order_url_missing),
    ADDITIONAL_ITEM_ERROR(R.string.shopping_list_error_additional_item),
}
