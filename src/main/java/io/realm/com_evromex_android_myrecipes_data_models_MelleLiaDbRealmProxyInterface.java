package io.realm;

import com.evromex.android.myrecipes.data.models.MelleLiaDetailsDb;

/**
 * Accessors the proxy implements per persisted field. details refers to a single
 * MelleLiaDetailsDb; all other fields are strings.
 */
public interface com_evromex_android_myrecipes_data_models_MelleLiaDbRealmProxyInterface {
  public MelleLiaDetailsDb realmGet$details();
  public void realmSet$details(MelleLiaDetailsDb value);
  public String realmGet$id();
  public void realmSet$id(String value);
  public String realmGet$imageUrl();
  public void realmSet$imageUrl(String value);
  public String realmGet$title();
  public void realmSet$title(String value);
  public String realmGet$totalTime();
  public void realmSet$totalTime(String value);
  public String realmGet$type();
  public void realmSet$type(String value);
}
