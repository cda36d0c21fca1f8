/*
 * Getter and setter pairs that a managed proxy implements for the collection model: author, id,
 * imageUrl, listType and title as strings, created as a Date, offlineAvailable as a boolean, and
 * recipeList as a RealmList of RecipeDb objects.
 */
package io.realm;

import com.evromex.android.myrecipes.data.models.RecipeDb;

import java.util.Date;

public interface com_evromex_android_myrecipes_data_models_CollectionDbRealmProxyInterface {
  public String realmGet$author();
  public void realmSet$author(String value);
  public Date realmGet$created();
  public void realmSet$created(Date value);
  public String realmGet$id();
  public void realmSet$id(String value);
  public String realmGet$imageUrl();
  public void realmSet$imageUrl(String value);
  public String realmGet$listType();
  public void realmSet$listType(String value);
  public boolean realmGet$offlineAvailable();
  public void realmSet$offlineAvailable(boolean value);
  public RealmList<RecipeDb> realmGet$recipeList();
  public void realmSet$recipeList(RealmList<RecipeDb> value);
  public String realmGet$title();
  public void realmSet$title(String value);
}
