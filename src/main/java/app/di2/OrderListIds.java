package app.di2;

/**
 * The membership summaries of the subscription status and the membership page's history icons, by
 * the names the profile screens read them under.
 */
public abstract class OrderListIds {
  public static int statusSummaryDefault = com.garrorio.evromex.R.string.subscription_status_summary_default;
  public static int statusSummaryActive = com.garrorio.evromex.R.string.subscription_status_summary_active;
  public static int orderHistoryIcon = com.garrorio.evromex.R.drawable.membership_order_history_icon;
  public static int subscriptionHistoryIcon = com.garrorio.evromex.R.drawable.membership_subscription_history_icon;
  public static int emptyOrders = com.garrorio.evromex.R.drawable.empty_orders;
}
