/*
 * Accessor pair that a managed proxy implements for the recipeId string field.
 */
package io.realm;

public interface com_evromex_android_foundation_data_ownership_OwnedRecipeIdDbRealmProxyInterface {
  public String realmGet$recipeId();
  public void realmSet$recipeId(String value);
}
