package app.resources4;

/**
 * Ids of library views that the app looks up.
 */
public abstract class IdRes {
    public static int bottomSheetContainer = com.google.android.material.R.id.design_bottom_sheet;
}
