/*
 * Concrete presenter that adds nothing to BasePresenter's default behaviour.
 */
package app.presentation.base

class DefaultPresenter(mvpPresenterParams: MvpPresenterParams, view: MvpView) : BasePresenter(mvpPresenterParams, view)
