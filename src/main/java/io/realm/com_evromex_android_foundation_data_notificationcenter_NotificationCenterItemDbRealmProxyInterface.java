/*
 * Declares getter and setter pairs for nine fields of a notification centre row. They are four
 * strings (id, title, message, link), an Integer type that can hold null, two long time values and
 * two boolean flags. Implementing classes supply the storage behind each pair.
 */
package io.realm;

public interface com_evromex_android_foundation_data_notificationcenter_NotificationCenterItemDbRealmProxyInterface {
    long realmGet$addedTimeStamp();

    String realmGet$id();

    String realmGet$link();

    String realmGet$message();

    boolean realmGet$shouldShowNotification();

    String realmGet$title();

    Integer realmGet$type();

    long realmGet$validUntilInMillis();

    boolean realmGet$wasInvoked();

    void realmSet$addedTimeStamp(long addedTimeStamp);

    void realmSet$id(String id);

    void realmSet$link(String link);

    void realmSet$message(String message);

    void realmSet$shouldShowNotification(boolean shouldShowNotification);

    void realmSet$title(String title);

    void realmSet$type(Integer type);

    void realmSet$validUntilInMillis(long validUntilInMillis);

    void realmSet$wasInvoked(boolean wasInvoked);
}
