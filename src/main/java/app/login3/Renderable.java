/*
 * View contract adding render and dismiss to those of MvpView.
 */
package app.login3;

import app.presentation.base.MvpView;

public interface Renderable extends MvpView {

    void render();

    void dismiss();
}
