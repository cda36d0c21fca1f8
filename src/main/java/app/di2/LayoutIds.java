/*
 * Exposes layout resource ids as static int fields, one per layout. The class shares its simple
 * name with app.di.LayoutIds, so code using both must write one with its package; the two hold no
 * layout in common.
 */
package app.di2;

/**
 * Resource ids that the view-binding classes look up, by the names they use.
 */
public abstract class LayoutIds {
    public static int container = com.garrorio.evromex.R.layout.container;
    public static int detailScreen = com.garrorio.evromex.R.layout.detail_screen;
    public static int imageItem = com.garrorio.evromex.R.layout.image_item;
    public static int listScreen = com.garrorio.evromex.R.layout.list_screen;
    public static int refreshScreen = com.garrorio.evromex.R.layout.refresh_screen;
    public static int settingsScreen = com.garrorio.evromex.R.layout.settings_screen;
    public static int switchScreen = com.garrorio.evromex.R.layout.switch_screen;
    public static int activityQrCode = com.garrorio.evromex.R.layout.activity_qr_code;
    public static int composeScreen = com.garrorio.evromex.R.layout.compose_screen;
}
