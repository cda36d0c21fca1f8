/*
 * Read and write accessors for a planned week: a day key, a date and its days.
 */
package io.realm;

import com.evromex.android.planner.data.datasource.MyDayDb;

public interface com_evromex_android_planner_data_datasource_MyWeekDbRealmProxyInterface {
    public String realmGet$dayKey();
    public void realmSet$dayKey(String value);
    /**
     * Each week holds a RealmList of MyDayDb, and each of those days holds its own recipe list.
     */
    public RealmList<MyDayDb> realmGet$days();
    public void realmSet$days(RealmList<MyDayDb> value);
    public java.util.Date realmGet$date();
    public void realmSet$date(java.util.Date value);
}
