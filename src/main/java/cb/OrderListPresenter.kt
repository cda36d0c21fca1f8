/*
 * Drives the order list screen: it loads the order list, cancels orders, requests a prepay payload
 * for an order and polls an order's status after payment, reporting each outcome to OrderListView.
 * Every operation takes a PayUseCase stream, runs it on io with results delivered on main, and
 * adds the subscription to the inherited disposables. All operations except a silent load also
 * wrap the stream in the view's loading indicator. createOrder hands a non-blank Alipay order
 * string to the view, pollPaymentResult waits for COMPLETED, and a successful cancel reloads the
 * list.
 */
package cb

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import app.logging.Logger
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.order.OrderListItem
import app.order.OrderListResult
import app.order.OrderStatus
import app.order.OrderStatusResult
import app.order.PrepayResult
import res.R
import app.usecases.PayUseCase
import app.util.handlePageException
import java.util.concurrent.TimeUnit

/**
 * 订单列表
 */
class OrderListPresenter(
    private val view: OrderListView,
    private val payUseCase: PayUseCase,
    val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * silent 为 true 时不显示加载状态
     */
    fun loadOrders(silent: Boolean = false) {
        // When silent is true, the single is subscribed without the loading wrapper; both the
        // success and error paths still end with view.stopRefreshing().
        val source = payUseCase.getPaymentStatus(1).singleIoToMain()
            .let { if (!silent) it.showLoadingWhileSingle(view) else it }
        // subscribeBy takes onError first and onSuccess second, which is why the lambdas appear in
        // that order here and in the methods below.
        val disposable = source.subscribeBy(
            { throwable: Throwable ->
                onOrderListError(throwable)
            },
            { result: OrderListResult ->
                onOrderListLoaded(result)
            }
        )
        disposables.add(disposable)
    }


    fun cancelOrder(
        orderNo: String
    ) {

        // On completion, onPollTimeout shows the cancelled message and reloads the list with
        // loading shown.
        val disposable = payUseCase.cancelOrder(orderNo).completableIoToMain().showLoadingWhileCompletable(view).subscribeBy(
            { throwable: Throwable ->
                onCancelOrderError(throwable)
            },
            {
                onPollTimeout()
            }
        )
        disposables.add(disposable)
    }

    fun createOrder(
        item: OrderListItem
    ) {
        // Amount and currency come from the list item, and the item is passed on so that its
        // orderNo reaches startAlipayPayment.
        val disposable = payUseCase.confirmPayment(orderNo = item.orderNo, paymentId = 1, currencyCode = item.currencyCode, amount = item.totalAmount).singleIoToMain().showLoadingWhileSingle(view).subscribeBy(
            { throwable: Throwable ->
                onCreateOrderError(throwable)
            },
            { result: PrepayResult ->
                onPrepayResult(item, result)
            }
        )
        disposables.add(disposable)
    }

    fun pollPaymentResult(orderNo: String) {
        // Emits a tick every second, for at most 10 ticks, and fetches the order status on each
        // tick. The first COMPLETED result ends the stream and disposes the interval. If the 10th
        // fetch returns without a COMPLETED result, firstOrError signals NoSuchElementException,
        // which reaches onPaymentFailure just as any fetch error does. For example, COMPLETED on
        // the 3rd fetch succeeds after about 3 seconds.
        val single = Observable
            .interval(1, TimeUnit.SECONDS)
            .take(10)
            .flatMap { payUseCase.getOrder(orderNo).toObservable() }
            .filter(CompletedStatusPredicate)
            .firstOrError()
        val disposable = single.singleIoToMain()
            .showLoadingWhileSingle(view)
            .subscribeBy(
                { throwable: Throwable ->
                    onPaymentFailure(orderNo, throwable)
                },
                { result: OrderStatusResult ->
                    onPaymentSuccess(orderNo, result)
                }
            )
        disposables.add(disposable)
    }

    /**
     * Holds no state, so this one object serves every poll.
     */
    private object CompletedStatusPredicate : Predicate<OrderStatusResult> {
        override fun test(result: OrderStatusResult): Boolean = result.orderStatus == OrderStatus.COMPLETED
    }

    /**
     * 订单列表加载失败
     */
    private fun onOrderListError(throwable: Throwable) {
        // The page name passed here is the same literal used by the other error handlers and by
        // the tracking events.
        throwable.handlePageException(view, mvpPresenterParams.sensorsEventTracker, "订单列表页")
        view.stopRefreshing()
    }

    /**
     * 订单列表加载成功
     */
    private fun onOrderListLoaded(result: OrderListResult) {
        // The empty state comes from the same list, so an empty result shows the empty view and a
        // non-empty one hides it.
        view.showOrders(result.items)
        view.showEmptyState(result.items.isEmpty())
        view.stopRefreshing()
    }

    /**
     * 取消订单失败
     */
    private fun onCancelOrderError(throwable: Throwable) {
        throwable.handlePageException(view, mvpPresenterParams.sensorsEventTracker, "订单列表页")
    }

    /**
     * 预下单失败
     */
    private fun onCreateOrderError(throwable: Throwable) {
        throwable.handlePageException(view, mvpPresenterParams.sensorsEventTracker, "订单列表页")
    }

    /**
     * 预下单成功
     */
    private fun onPrepayResult(item: OrderListItem, result: PrepayResult) {
        // A missing payload, a null orderStr and a blank string are all handled alike: a warning
        // is logged, an error message is shown and no payment starts.
        val orderString = result.alipayPayload?.orderStr
        if (orderString.isNullOrBlank()) {
            Logger.appLogger.warn("Empty order string")
            view.showErrorMessage(R.string.message_empty_order_string)
        } else {
            view.startAlipayPayment(orderString, item.orderNo)
        }
    }

    /**
     * 取消订单成功，提示后重新加载列表
     */
    private fun onPollTimeout() {
        // loadOrders() runs with silent=false, so the loading indicator shows during the reload.
        view.showSuccessMessage(R.string.order_cancelled)
        loadOrders()
    }

    /**
     * Logs the error, tracks a failure event whose error_message falls back to "unknown" when the
     * throwable has no message, then tells the view the purchase failed.
     */
    private fun onPaymentFailure(orderNo: String, throwable: Throwable) {
        Logger.appLogger.error(throwable)
        mvpPresenterParams.sensorsEventTracker.trackScreen(
            "PaymentPollingResult",
            mapOf(
                "order_no" to orderNo,
                "status" to "failure",
                "error_message" to (throwable.message ?: "unknown"),
                "page_name" to "订单列表页"
            )
        )
        view.onPurchaseFailed()
    }

    /**
     * 轮训成功
     */
    private fun onPaymentSuccess(orderNo: String, result: OrderStatusResult) {
        // Uses the same event name as the failure path; the two are told apart by the status
        // value, and this event has no error_message key.
        mvpPresenterParams.sensorsEventTracker.trackScreen(
            "PaymentPollingResult",
            mapOf(
                "order_no" to orderNo,
                "status" to "success",
                "page_name" to "订单列表页"
            )
        )
        view.onPurchaseSucceeded()
    }

    companion object
}
