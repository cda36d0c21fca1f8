/*
 * Read and write accessors for one planned day: its id, title, date and the recipes it holds.
 */
package io.realm;

import com.evromex.android.planner.data.datasource.PlannerRecipeDb;

public interface com_evromex_android_planner_data_datasource_MyDayDbRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * Recipes are kept as a RealmList of PlannerRecipeDb, and the setter replaces the whole list
     * at once.
     */
    public RealmList<PlannerRecipeDb> realmGet$recipes();
    public void realmSet$recipes(RealmList<PlannerRecipeDb> value);
    public java.util.Date realmGet$date();
    public void realmSet$date(java.util.Date value);
}
