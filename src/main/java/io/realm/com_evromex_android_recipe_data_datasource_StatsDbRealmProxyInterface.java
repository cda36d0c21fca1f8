/*
 * Declares realmGet$ and realmSet$ accessor pairs for servingSize, difficulty, preparationTime and
 * cookingTime.
 */
package io.realm;

import com.evromex.android.recipe.data.datasource.ServingSizeDb;
import com.evromex.android.recipe.data.datasource.TimeDb;

public interface com_evromex_android_recipe_data_datasource_StatsDbRealmProxyInterface {
    public ServingSizeDb realmGet$servingSize();
    public void realmSet$servingSize(ServingSizeDb value);
    public String realmGet$difficulty();
    public void realmSet$difficulty(String value);
    /**
     * Preparation and cooking times share the TimeDb type, so both accessor pairs read and write
     * TimeDb values.
     */
    public TimeDb realmGet$preparationTime();
    public void realmSet$preparationTime(TimeDb value);
    public TimeDb realmGet$cookingTime();
    public void realmSet$cookingTime(TimeDb value);
}
