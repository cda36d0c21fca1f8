/*
 * Two-outcome callback reporting whether a bookmark toggle succeeded or failed.
 */
package app.di4;

public interface BookmarkCallback {

    void onSuccess();

    void onFailure();

}
