package app.di2;

/**
 * The subscription status icons and badges (active, ending, inactive) and the dialog button
 * colours, by the names the profile and order screens read them under.
 */
public abstract class DialogIcons {
  public static int statusIconActive = com.garrorio.evromex.R.drawable.subscription_status_icon_active;
  public static int statusIconEnding = com.garrorio.evromex.R.drawable.subscription_status_icon_ending;
  public static int statusIconInactive = com.garrorio.evromex.R.drawable.subscription_status_icon_inactive;
  public static int statusBadgeActive = com.garrorio.evromex.R.drawable.subscription_status_badge_active;
  public static int statusBadgeEnding = com.garrorio.evromex.R.drawable.subscription_status_badge_ending;
  public static int statusBadgeInactive = com.garrorio.evromex.R.drawable.subscription_status_badge_inactive;
  public static int confirmColor = com.garrorio.evromex.R.color.dialog_confirm_text;
  public static int cancelColor = com.garrorio.evromex.R.color.dialog_cancel_text;
}
