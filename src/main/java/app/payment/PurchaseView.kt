/*
 * Declares the purchase screen's calls. showLoading is routed to setLoadingVisible, so
 * implementers supply only the latter.
 */
package app.payment

import app.order.MembershipSku
import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView

/** The membership purchase screen as PaymentPresenter drives it. */
interface PurchaseView : MvpView, LoadingView {
    fun setLoadingVisible(visible: Boolean)

    override fun showLoading(visible: Boolean) = setLoadingVisible(visible)

    fun showMembershipSku(membershipSku: MembershipSku)

    /**
     * Receives the order string for the Alipay pay call together with the order number.
     */
    fun startAlipayPayment(orderStr: String, orderNo: String)

    fun onPurchaseSuccess()

    fun onPurchaseFailure()
}
