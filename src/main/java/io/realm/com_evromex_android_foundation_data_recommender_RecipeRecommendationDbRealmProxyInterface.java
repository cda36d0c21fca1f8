/*
 * Accessor pairs a managed proxy implements: id and title as strings, and images as a RealmList of
 * strings.
 */
package io.realm;

public interface com_evromex_android_foundation_data_recommender_RecipeRecommendationDbRealmProxyInterface {
  public String realmGet$id();
  public void realmSet$id(String value);
  public RealmList<String> realmGet$images();
  public void realmSet$images(RealmList<String> value);
  public String realmGet$title();
  public void realmSet$title(String value);
}
