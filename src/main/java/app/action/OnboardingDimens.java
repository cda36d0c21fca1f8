/*
 * Holds dimension-related int values: six hard-coded numbers and six copies of generated R.dimen
 * fields, each a standalone non-final static read at run time.
 */
package app.action;

public abstract class OnboardingDimens {

    public static int dimena = 2131165435;
    public static int dimenb = 2131165436;
    public static int dimenc = 2131166089;
    public static int dimend = 2131166090;
    public static int dimene = 2131166192;
    public static int dimenf = 2131166197;
    /**
     * Holds the int taken from R.dimen, not a ratio; resolving the actual dimension is left to
     * whoever reads the field.
     */
    public static int animationHeightRatio = com.garrorio.evromex.R.dimen.onboarding_animation_height_ratio;
    public static int contentTopMarginRatio = com.garrorio.evromex.R.dimen.onboarding_content_top_margin_ratio;
    public static int e = com.garrorio.evromex.R.dimen.dimen_2131166192;
    public static int f = com.garrorio.evromex.R.dimen.dimen_2131166197;
    public static int widgetImageCornerRadius = com.garrorio.evromex.R.dimen.widget_image_corner_radius;
    public static int widgetImageSize = com.garrorio.evromex.R.dimen.widget_image_size;
}
