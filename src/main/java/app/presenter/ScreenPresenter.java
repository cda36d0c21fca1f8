/*
 * Presenter contract that hands screen state, events, snackbars, navigation and effects to callers
 * as RxJava Single, Completable and Flowable streams, and also takes KeyValueListener callbacks.
 */
package app.presenter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import app.listener.KeyValueListener;

public interface ScreenPresenter extends KeyValueListener {
    Single<Boolean> getState();

    Completable getEvents();

    Completable observeSelection(boolean enabled);

    Completable getSnackbars();

    Single<Boolean> getNavigation();

    Flowable<Boolean> getEffects();
}
