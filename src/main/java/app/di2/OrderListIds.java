package app.di2;

/** The membership summaries of the subscription status, by the names the profile screens read them under. */
public abstract class OrderListIds {
  public static int statusSummaryDefault = com.garrorio.evromex.R.string.subscription_status_summary_default;
  public static int statusSummaryActive = com.garrorio.evromex.R.string.subscription_status_summary_active;
}
