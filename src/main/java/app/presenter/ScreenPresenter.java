package app.presenter;

import Fg.b_2;
import Fg.i_2;
import Fg.w_2;

import app.core.KeyValueListener;

/**
 * Presenter contract for a screen. It also receives callbacks as a KeyValueListener.
 */
public interface ScreenPresenter extends KeyValueListener {
    w_2 getState();

    b_2 getEvents();

    b_2 observeSelection(boolean enabled);

    b_2 getSnackbars();

    w_2 getNavigation();

    i_2 getEffects();
}
