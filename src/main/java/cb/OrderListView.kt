/*
 * Callbacks the order list screen receives: the orders or the empty state, a purchase's outcome,
 * an Alipay payment to start, and the end of a refresh.
 */
package cb

import app.order.OrderListItem
import app.presentation.base.MvpView
import com.garrorio.uicomponents.android.LoadingView

/** The order list screen as OrderListPresenter drives it. */
interface OrderListView : MvpView, LoadingView {
    fun showOrders(items: List<OrderListItem>)

    fun showEmptyState(showEmptyView: Boolean)

    fun onPurchaseSucceeded()

    fun onPurchaseFailed()

    fun startAlipayPayment(orderStr: String, orderNo: String)

    fun stopRefreshing()
}
