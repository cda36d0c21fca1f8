/*
 * Exposes planner colour resource ids as static int fields, read once when the class is first
 * initialised; the dialog button fields reuse the destructive and neutral colours.
 */
package app.di;

/**
 * Planner resource ids by the names the planner screens use.
 */
public abstract class ColorRes {
    public static int activeDayText = com.garrorio.evromex.R.color.planner_active_day_text;
    public static int pastDayText = com.garrorio.evromex.R.color.planner_past_day_text;
    public static int upcomingDayText = com.garrorio.evromex.R.color.planner_upcoming_day_text;
    public static int destructive_color = com.garrorio.evromex.R.color.planner_destructive;
    public static int neutral_color = com.garrorio.evromex.R.color.planner_neutral;
    /**
     * Equal to destructive_color, and dialogCancelText equals neutral_color, so one colour edit
     * changes both.
     */
    public static int dialogConfirmText = com.garrorio.evromex.R.color.planner_destructive;
    public static int dialogCancelText = com.garrorio.evromex.R.color.planner_neutral;
}
