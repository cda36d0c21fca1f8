package io.realm;

import java.util.Date;

/**
 * Accessors for a WelnoNorDb row. The String and Date fields are object types that can
 * carry null. id and isTimeEstimated are primitives and always hold a value, so callers must
 * handle absence only for the object fields.
 */
public interface com_evromex_android_foundation_data_notificationcenter_talrinix_model_WelnoNorDbRealmProxyInterface {
    String realmGet$welnoNorId();

    String realmGet$deviceId();

    Date realmGet$endTimestamp();

    String realmGet$icon();

    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    int realmGet$id();

    boolean realmGet$isTimeEstimated();

    String realmGet$leadingInfoText();

    String realmGet$primaryInfo();

    String realmGet$recipeId();

    String realmGet$recipeImageUrl();

    String realmGet$secondaryInfo();

    String realmGet$separator();

    String realmGet$state();

    Date realmGet$stateReceivedTimestamp();

    String realmGet$trailingInfoText();

    void realmSet$welnoNorId(String welnoNorId);

    void realmSet$deviceId(String deviceId);

    void realmSet$endTimestamp(Date endTimestamp);

    void realmSet$icon(String icon);

    void realmSet$id(int id);

    void realmSet$isTimeEstimated(boolean isTimeEstimated);

    void realmSet$leadingInfoText(String leadingInfoText);

    void realmSet$primaryInfo(String primaryInfo);

    void realmSet$recipeId(String recipeId);

    void realmSet$recipeImageUrl(String recipeImageUrl);

    void realmSet$secondaryInfo(String secondaryInfo);

    void realmSet$separator(String separator);

    void realmSet$state(String state);

    void realmSet$stateReceivedTimestamp(Date stateReceivedTimestamp);

    void realmSet$trailingInfoText(String trailingInfoText);
}
