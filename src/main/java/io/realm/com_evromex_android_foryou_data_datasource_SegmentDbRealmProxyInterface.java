/*
 * Accessors for cluster and cohorts that the proxy implements and its copy, insert and JSON code
 * calls.
 */
package io.realm;

public interface com_evromex_android_foryou_data_datasource_SegmentDbRealmProxyInterface {
    public String realmGet$cluster();
    public void realmSet$cluster(String value);
    public RealmList<java.lang.String> realmGet$cohorts();
    public void realmSet$cohorts(RealmList<java.lang.String> value);
}
