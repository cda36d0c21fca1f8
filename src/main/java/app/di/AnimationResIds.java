package app.di;

/**
 * Planner resource ids by the names the planner screens use.
 */
public abstract class AnimationResIds {
    public static int animationDuration = com.garrorio.evromex.R.integer.animation_duration;
    public static int visibleDayCount = com.garrorio.evromex.R.integer.planner_visible_day_count;
}
