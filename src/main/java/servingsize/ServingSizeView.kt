package servingsize

import androidx.core.widget.NestedScrollView
import app.data.config.ApiException
import app.presentation.base.MvpView
import app.ui.base.ServingSizeErrorView

/** The serving sizes of a recipe's portion cluster (ServingSizeFragment) as its view model drives it. */
interface ServingSizeView : MvpView, ServingSizeErrorView {
    fun getViewModel(): ServingSizeViewModel

    fun getScrollContainer(): NestedScrollView?

    fun setupScrollListener()

    fun setVariantsVisible(visible: Boolean)

    fun showVariants(viewModel: List<ServingSizeVariantViewModel>)

    fun setContentVisible(visible: Boolean)

    fun showError(visible: Boolean, type: ApiException.ErrorCode?)
}
