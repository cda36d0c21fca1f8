package cb

import Fg.r_2
import Ig.l_2
import Xg.d
import Xg.h
import extensions.completableIoToMain
import extensions.showLoadingWhileCompletable
import extensions.showLoadingWhileSingle
import extensions.singleIoToMain
import logging.Logger
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.order.OrderListItem
import app.order.OrderListResult
import app.order.OrderStatus
import app.order.OrderStatusResult
import app.order.PrepayResult
import res.R
import app.usecases.PayUseCase
import util.handlePageException
import java.util.concurrent.TimeUnit

/**
 * 订单列表
 */
class OrderListPresenter(
    private val view: OrderListView,
    private val payUseCase: PayUseCase,
    val mvpPresenterParams: MvpPresenterParams
) : BasePresenter<OrderListView>(mvpPresenterParams, view) {

    /**
     * silent 为 true 时不显示加载状态
     */
    fun loadOrders(silent: Boolean = false) {
        // A silent load skips the loading indicator; onOrderListLoaded and onOrderListError still
        // call hideLoading.
        val source = singleIoToMain(payUseCase.getPaymentStatus(1))
            .let { if (!silent) it.showLoadingWhileSingle(view) else it }
        val disposable = source.h(
            { throwable: Throwable ->
                onOrderListError(throwable)
            },
            { result: OrderListResult ->
                onOrderListLoaded(result)
            }
        )
        // Every subscription goes into compositeDisposable so it shares that container's lifetime.
        compositeDisposable.b(disposable)
    }


    fun cancelOrder(
        orderNo: String
    ) {

        val disposable = completableIoToMain(payUseCase.cancelOrder(orderNo)).showLoadingWhileCompletable(view).d(
            { throwable: Throwable ->
                onCancelOrderError(throwable)
            },
            {
                onPollTimeout()
            }
        )
        compositeDisposable.b(disposable)
    }

    fun createOrder(
        item: OrderListItem
    ) {
        // The order's own number, amount and currency are sent, and the same item is passed on so
        // navigation uses its order number.
        val disposable = singleIoToMain(payUseCase.confirmPayment(item.orderNo, item.totalAmount, item.currencyCode, 1)).showLoadingWhileSingle(view).h(
            { throwable: Throwable ->
                onCreateOrderError(throwable)
            },
            { result: PrepayResult ->
                onPrepayResult(item, result)
            }
        )
        compositeDisposable.b(disposable)
    }

    /**
     * Success requires a result whose status is COMPLETED, as tested by CompletedStatusPredicate;
     * errors go to onPaymentFailure with the order number for tracking.
     */
    fun pollPaymentResult(orderNo: String) {
        val single = r_2
            .a0(1, TimeUnit.SECONDS)
            .r0(10)
            .p { payUseCase.getOrder(orderNo).N() }
            .H(CompletedStatusPredicate)
            .K()
        val disposable = singleIoToMain(single)
            .showLoadingWhileSingle(view)
            .h(
                { throwable: Throwable ->
                    onPaymentFailure(orderNo, throwable)
                },
                { result: OrderStatusResult ->
                    onPaymentSuccess(orderNo, result)
                }
            )
        compositeDisposable.b(disposable)
    }

    private object CompletedStatusPredicate : l_2<OrderStatusResult> {
        override fun test(result: OrderStatusResult): Boolean = result.orderStatus == OrderStatus.COMPLETED
    }

    /**
     * 订单列表加载失败
     */
    private fun onOrderListError(throwable: Throwable) {
        handlePageException(throwable, view, mvpPresenterParams.sensorsEventTracker, "订单列表页")
        view.hideLoading()
    }

    /**
     * 订单列表加载成功
     */
    private fun onOrderListLoaded(result: OrderListResult) {
        view.showOrders(result.items)
        // The empty state follows the loaded list, so an empty result shows it and a non-empty one
        // hides it.
        view.showEmptyState(result.items.isEmpty())
        view.hideLoading()
    }

    /**
     * 取消订单失败
     */
    private fun onCancelOrderError(throwable: Throwable) {
        handlePageException(throwable, view, mvpPresenterParams.sensorsEventTracker, "订单列表页")
    }

    /**
     * 预下单失败
     */
    private fun onCreateOrderError(throwable: Throwable) {
        handlePageException(throwable, view, mvpPresenterParams.sensorsEventTracker, "订单列表页")
    }

    /**
     * 预下单成功
     */
    private fun onPrepayResult(item: OrderListItem, result: PrepayResult) {
        // A missing payload and a null or blank order string are treated alike: a message is shown
        // and no payment page opens.
        val orderString = result.alipayPayload?.orderString
        if (orderString.isNullOrBlank()) {
            Logger.w("Empty order string")
            view.showMessage(R.string.message_empty_order_string)
        } else {
            view.navigateToPay(orderString, item.orderNo)
        }
    }

    /**
     * 取消订单成功，提示后重新加载列表
     */
    private fun onPollTimeout() {
        // Shows a message, then reloads the list with the loading indicator, so the cancelled
        // order's new status appears.
        view.showErrorMessage(R.string.order_payment_timeout)
        loadOrders()
    }

    private fun onPaymentFailure(orderNo: String, throwable: Throwable) {
        Logger.e(throwable)
        mvpPresenterParams.sensorsEventTracker.trackScreen(
            "PaymentPollingResult",
            mapOf(
                "order_no" to orderNo,
                "status" to "failure",
                "error_message" to (throwable.message ?: "unknown"),
                "page_name" to "订单列表页"
            )
        )
        view.showPaymentFailure()
    }

    /**
     * 轮训成功
     */
    private fun onPaymentSuccess(orderNo: String, result: OrderStatusResult) {
        // Same event name as the failure path, told apart by the status field and without an error
        // message.
        mvpPresenterParams.sensorsEventTracker.trackScreen(
            "PaymentPollingResult",
            mapOf(
                "order_no" to orderNo,
                "status" to "success",
                "page_name" to "订单列表页"
            )
        )
        view.showPaymentSuccess()
    }

    companion object
}
