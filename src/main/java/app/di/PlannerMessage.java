/*
 * Exposes planner string resource ids as static int fields: titles, errors, confirmations, date
 * patterns and empty-state text. Several strings are reachable under two field names that hold the
 * same id.
 */
package app.di;

/**
 * Planner resource ids by the names the planner screens use.
 */
public abstract class PlannerMessage {
    public static int a = com.garrorio.evromex.R.string.planner_message_a;
    public static int b = com.garrorio.evromex.R.string.planner_message_b;
    /**
     * removeRecipeError and the upper-case error fields below are separate strings, unlike the
     * duplicated delete-dialog names.
     */
    public static int removeRecipeError = com.garrorio.evromex.R.string.planner_remove_recipe_error;
    /**
     * Same id as currentWeek further down.
     */
    public static int CURRENT_WEEK_LABEL = com.garrorio.evromex.R.string.planner_current_week;
    public static int LOAD_ERROR = com.garrorio.evromex.R.string.planner_load_error;
    public static int GENERIC_ERROR = com.garrorio.evromex.R.string.planner_generic_error;
    public static int DATE_OUT_OF_RANGE = com.garrorio.evromex.R.string.planner_date_out_of_range;
    public static int MOVE_RECIPE_FAILED = com.garrorio.evromex.R.string.planner_move_recipe_failed;
    public static int RECIPE_MOVED = com.garrorio.evromex.R.string.planner_recipe_moved;
    public static int RECIPE_ADDED = com.garrorio.evromex.R.string.planner_recipe_added;
    public static int ADD_RECIPE_FAILED = com.garrorio.evromex.R.string.planner_add_recipe_failed;
    /**
     * These four fields hold the same ids as planner_delete_title, planner_delete_message,
     * planner_delete_confirm and planner_cancel below, so either naming reads the same strings.
     */
    public static int deleteRecipeTitle = com.garrorio.evromex.R.string.planner_delete_title;
    public static int deleteRecipeMessage = com.garrorio.evromex.R.string.planner_delete_message;
    public static int deleteRecipeConfirm = com.garrorio.evromex.R.string.planner_delete_confirm;
    public static int cancel = com.garrorio.evromex.R.string.planner_cancel;
    public static int planner_delete_title = com.garrorio.evromex.R.string.planner_delete_title;
    public static int planner_delete_message = com.garrorio.evromex.R.string.planner_delete_message;
    public static int planner_delete_confirm = com.garrorio.evromex.R.string.planner_delete_confirm;
    public static int planner_cancel = com.garrorio.evromex.R.string.planner_cancel;
    /**
     * Each date-pattern field points at its own string, so the English, default and plain patterns
     * can be edited separately; which one applies is decided by the code that reads them.
     */
    public static int datePatternEnglish = com.garrorio.evromex.R.string.planner_date_pattern_english;
    public static int datePatternDefault = com.garrorio.evromex.R.string.planner_date_pattern_default;
    public static int datePattern = com.garrorio.evromex.R.string.planner_date_pattern;
    public static int currentWeek = com.garrorio.evromex.R.string.planner_current_week;
    public static int yesterday = com.garrorio.evromex.R.string.planner_yesterday;
    public static int emptyButton = com.garrorio.evromex.R.string.planner_empty_button;
    public static int emptyMessage = com.garrorio.evromex.R.string.planner_empty_message;
}
