package sync

/**
 * The parts of the user's data that a web page can ask to sync (SyncActionRouter): the code the
 * page sends, the action that syncs the part and the scope handed to it. NONE stands for an
 * unknown code and starts nothing.
 */
enum class SyncScope(val code: String, val action: String, val scope: String) {
    PLANNER("planner", "com.garrorio.evromex.ACTION_TRIGGER_PLANNER_SYNC", "planner"),
    MY_RECIPES("my-recipes", "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC", "my-recipes"),
    CUSTOMER_RECIPES("customer-recipes", "com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC", "customer-recipes"),
    OWNERSHIP("ownership", "com.garrorio.evromex.ACTION_TRIGGER_OWNERSHIP_SYNC", "ownership"),
    NONE("", "", "")
}
