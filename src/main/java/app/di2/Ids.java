package app.di2;

/**
 * Resource ids that the view-binding classes look up, by the names they use.
 */
public abstract class Ids {
    public static int appBar = com.garrorio.evromex.R.id.appBar;
    public static int image = com.garrorio.evromex.R.id.image;
    public static int list = com.garrorio.evromex.R.id.list;
    public static int settingsButton = com.garrorio.evromex.R.id.settingsButton;
    public static int settingsCaption = com.garrorio.evromex.R.id.settingsCaption;
    public static int settingsContent = com.garrorio.evromex.R.id.settingsContent;
    public static int settingsSubtitle = com.garrorio.evromex.R.id.settingsSubtitle;
    public static int settingsTitle = com.garrorio.evromex.R.id.settingsTitle;
    public static int switchButton = com.garrorio.evromex.R.id.switchButton;
    public static int switchTitle = com.garrorio.evromex.R.id.switchTitle;
    public static int switchToggle = com.garrorio.evromex.R.id.switchToggle;
    public static int toolbar = com.garrorio.evromex.R.id.toolbar;
}
