package app.di;

/**
 * Planner resource ids by the names the planner screens use.
 */
public abstract class StyleRes {
    public static int recipePlaceholder = com.garrorio.evromex.R.drawable.planner_recipe_placeholder;
    public static int avatarPlaceholder = com.garrorio.evromex.R.drawable.planner_avatar_placeholder;
    public static int divider = com.garrorio.evromex.R.drawable.planner_divider;
    public static int errorStyle = com.garrorio.evromex.R.drawable.planner_recipe_placeholder;
}
