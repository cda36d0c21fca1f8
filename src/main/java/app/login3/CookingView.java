package app.login3;

import app.auth2.BaseView;

/**
 * Presenter-facing view; resolveString takes an int resource id and returns its text.
 */
public interface CookingView extends BaseView {

    void setKeepScreenOn(boolean on);

    String resolveString(int strResId);

    void setProgressVisible(boolean visible);

    void setLoading(boolean loading);

    void showError();

    void showEmpty();

    void finish();
}
