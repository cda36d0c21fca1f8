/*
 * Declares paired realmGet$ and realmSet$ accessors for comment, quantity and unitNotation.
 */
package io.realm;

import com.evromex.android.recipe.data.datasource.QuantityDb;

public interface com_evromex_android_recipe_data_datasource_ServingSizeDbRealmProxyInterface {
    public String realmGet$comment();
    public void realmSet$comment(String value);
    /**
     * Only the quantity pair works with a QuantityDb object; the other two pairs take and return
     * strings.
     */
    public QuantityDb realmGet$quantity();
    public void realmSet$quantity(QuantityDb value);
    public String realmGet$unitNotation();
    public void realmSet$unitNotation(String value);
}
