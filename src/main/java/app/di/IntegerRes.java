package app.di;

/**
 * Planner resource ids by the names the planner screens use.
 */
public abstract class IntegerRes {
    public static int minSpanCount = com.garrorio.evromex.R.integer.planner_min_span_count;
}
