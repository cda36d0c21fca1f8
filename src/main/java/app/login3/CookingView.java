package app.login3;

import app.auth2.BaseView;

/**
 * Presenter-facing view; getLocalizedString takes an int resource id and returns its text.
 */
public interface CookingView extends BaseView {

    void setKeepScreenOn(boolean on);

    String getLocalizedString(int strResId);

    void setProgressVisible(boolean visible);

    void setLoading(boolean loading);

    void showError();

    void showEmpty();

    void finish();
}
