/*
 * Holds drawable-related int values: five hard-coded numbers and four copies of generated
 * R.drawable fields taken at class initialization.
 */
package app.action;

public abstract class DemoColors {

    public static int colora = 2131231095;
    public static int colorb = 2131231100;
    public static int colorc = 2131231176;
    public static int colord = 2131231302;
    public static int colore = 2131231422;

    /**
     * Renaming or removing this drawable resource stops the class compiling.
     */
    public static int dialogIconRes = com.garrorio.evromex.R.drawable.dialog_icon;
    public static int a = com.garrorio.evromex.R.drawable.drawable_2131231095;
    public static int d = com.garrorio.evromex.R.drawable.drawable_2131231302;
    public static int ForensicDemoButtonPrimaryBgHover = com.garrorio.evromex.R.drawable.demo_button_primary_bg_hover;
}
