/*
 * Exposes five planner dimension resource ids as static int fields, each pointing at its own
 * dimension, so a size change is made in the resource and not here.
 */
package app.di;

/**
 * Planner resource ids by the names the planner screens use.
 */
public abstract class DimenRes {
    public static int fixedDistance = com.garrorio.evromex.R.dimen.planner_fixed_distance;
    public static int itemSpacing = com.garrorio.evromex.R.dimen.planner_item_spacing;
    public static int itemSpacingGrid = com.garrorio.evromex.R.dimen.planner_item_spacing_grid;
    public static int minColumnWidth = com.garrorio.evromex.R.dimen.planner_min_column_width;
    public static int recipeListEdge = com.garrorio.evromex.R.dimen.planner_recipe_list_edge;
}
