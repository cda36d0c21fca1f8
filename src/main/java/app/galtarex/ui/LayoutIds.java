/*
 * Copies layout resource ids into non-final static ints, so readers get each field's value rather
 * than a constant inlined at compile time.
 */
package app.galtarex.ui;

/**
 * Resource ids that the view-binding classes look up, by the names they use.
 */
public abstract class LayoutIds {
    public static int coordinatorScreen = com.garrorio.evromex.R.layout.coordinator_screen;
    public static int toolbarScreen = com.garrorio.evromex.R.layout.toolbar_screen;
    /**
     * errorScreen resolves to the created-recipe detail layout, and webScreen to the edit layout.
     */
    public static int errorScreen = com.garrorio.evromex.R.layout.created_recipe_detail_screen;
    public static int webScreen = com.garrorio.evromex.R.layout.created_recipe_edit_screen;
    public static int activityMideVioEditError = com.garrorio.evromex.R.layout.created_recipe_edit_error_activity;
    public static int fragmentMideVioEditError = com.garrorio.evromex.R.layout.created_recipe_edit_error_screen;
}
