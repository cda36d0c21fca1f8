/*
 * Read and write accessors for a recipe's id, image, title and total time, all strings, plus a
 * read-only lookup of related collections.
 */
package io.realm;

import com.evromex.android.myrecipes.data.models.CollectionDb;

public interface com_evromex_android_myrecipes_data_models_RecipeDbRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$totalTime();
    public void realmSet$totalTime(String value);
    /**
     * Only a getter is declared, and it returns RealmResults rather than a RealmList, so callers
     * cannot assign this field.
     */
    public RealmResults<CollectionDb> realmGet$collection();
}
