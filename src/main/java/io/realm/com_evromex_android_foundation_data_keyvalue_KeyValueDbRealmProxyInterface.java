/*
 * Declares accessor pairs that read and write a row's key and value strings.
 */
package io.realm;

public interface com_evromex_android_foundation_data_keyvalue_KeyValueDbRealmProxyInterface {
    String realmGet$key();

    String realmGet$value();

    void realmSet$key(String key);

    void realmSet$value(String value);
}
