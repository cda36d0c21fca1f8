package app.galtarex.ui

import app.presentation.base.MvpView

/**
 * The created-recipe creation screens (create, import, import error): the screen names each call
 * under its own name, the presenters under theirs, which fall back on the screen's.
 */
interface MideVioCreationView : MvpView {
    fun setLoadingVisible(visible: Boolean)
    fun bindViewModel(viewModel: MideVioCreationViewModel)
    fun setSubmitEnabled(isEnabled: Boolean)
    fun navigateBack()
    fun finish()

    fun showLoading(visible: Boolean = true) = setLoadingVisible(visible)
    fun showViewModel(viewModel: MideVioCreationViewModel) = bindViewModel(viewModel)
    fun setConfirmEnabled(isEnabled: Boolean) = setSubmitEnabled(isEnabled)
    fun showError(messageResId: Int) = showErrorMessage(messageResId)
    fun showMessage(messageResId: Int) = showErrorMessage(messageResId)
}
