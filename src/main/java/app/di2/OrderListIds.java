/*
 * Exposes string and drawable resource ids as static int fields for the subscription summary, the
 * membership history, the empty order list and the profile menu entries. Every field is a plain
 * int, so nothing at compile time stops a drawable id being used where a string id is expected;
 * the R class on each line shows which kind it is.
 */
package app.di2;

/**
 * The membership summaries of the subscription status and the membership page's history icons, by
 * the names the profile screens read them under.
 */
public abstract class OrderListIds {
  /**
   * Only a default and an active summary exist here, while DialogIcons has active, ending and
   * inactive icons and badges.
   */
  public static int statusSummaryDefault = com.garrorio.evromex.R.string.subscription_status_summary_default;
  public static int statusSummaryActive = com.garrorio.evromex.R.string.subscription_status_summary_active;
  /**
   * Both history icons are drawables, unlike the summary strings just above.
   */
  public static int orderHistoryIcon = com.garrorio.evromex.R.drawable.membership_order_history_icon;
  public static int subscriptionHistoryIcon = com.garrorio.evromex.R.drawable.membership_subscription_history_icon;
  public static int emptyOrders = com.garrorio.evromex.R.drawable.empty_orders;
  public static int coachingBannerImage = com.garrorio.evromex.R.drawable.profile_coaching_banner_image;
  /**
   * One drawable per profile menu entry, so each entry's icon is changed through its own resource
   * and not through another field here.
   */
  public static int notifications = com.garrorio.evromex.R.drawable.profile_notifications_icon;
  public static int activities = com.garrorio.evromex.R.drawable.profile_activities_icon;
  public static int membership = com.garrorio.evromex.R.drawable.profile_membership_icon;
  public static int myDevices = com.garrorio.evromex.R.drawable.profile_my_devices_icon;
  public static int deviceSettings = com.garrorio.evromex.R.drawable.profile_device_settings_icon;
  public static int accountSettings = com.garrorio.evromex.R.drawable.profile_account_settings_icon;
  public static int purchasedContent = com.garrorio.evromex.R.drawable.profile_purchased_content_icon;
  public static int tutorials = com.garrorio.evromex.R.drawable.profile_tutorials_icon;
  public static int dataUsage = com.garrorio.evromex.R.drawable.profile_data_usage_icon;
  public static int legalInformation = com.garrorio.evromex.R.drawable.profile_legal_information_icon;
  public static int y = com.garrorio.evromex.R.string.choose_avatar_action;
  public static int j = com.garrorio.evromex.R.string.delete_photo_action;
  // The in-app purchase screen: its title, its success and failure pictures and a benefit's mark.
  public static int f = com.garrorio.evromex.R.string.in_app_purchase_title;
  public static int A = com.garrorio.evromex.R.drawable.img_purchase_success;
  public static int z = com.garrorio.evromex.R.drawable.img_purchase_failure;
  public static int c = com.garrorio.evromex.R.drawable.ic_status_check;
}
