/*
 * Shows the user's order list and routes everything through the injected presenter, which drives
 * the screen via the OrderListView callbacks. Row actions from the adapter either hand the order
 * to the presenter for payment or open a cancel confirmation dialog. Alipay payment runs on a
 * background thread, and afterwards the presenter is asked to poll the result on the UI thread. A
 * purchase success or failure sets a flag, so onResume reloads the list once when the user
 * returns.
 */
package com.evromex.android.profile.presentation.membership.orderlist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alipay.sdk.app.AlipayApi
import com.alipay.sdk.app.PayTask
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.setVisible
import config.PaymentConfig
import app.ui.binding.OrderListBinding
import app.account.ui.ActionDialog
import app.ui.extensions.applyColorScheme
import app.ui.extensions.setupToolbar
import app.order.OrderListItem
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import cb.OrderAction
import cb.OrderListAdapter
import cb.OrderListPresenter
import cb.OrderListView
import app.di2.DialogIcons
import app.di2.ErrorMessages
import app.di2.OrderListIds

class OrderListActivity : MvpActivity(), OrderListView {
    /**
     * Koin resolves the presenter lazily on first use and passes this activity in as its
     * parameter.
     */
    override val presenter: OrderListPresenter by inject { parametersOf(this) }

    private val adapter: OrderListAdapter =
        OrderListAdapter(
            onAction = { item, action -> onItemAction(item, action) }
        )

    private lateinit var binding: OrderListBinding
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private var shouldRefreshOnResume: Boolean = false

    /**
     * While a pull-to-refresh is running, the overlay is left as it is, so a swipe refresh doesn't
     * also show the loading overlay.
     */
    override fun showLoading(visible: Boolean) {
        if (!swipeRefreshLayout.isRefreshing) {
            binding.loading.root.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun showOrders(items: List<OrderListItem>) {
        adapter.submitList(items)
    }

    /**
     * The empty view and the list are toggled inversely, so only one of them is visible.
     */
    override fun showEmptyState(showEmptyView: Boolean) {
        binding.emptyView.setVisible(showEmptyView)
        binding.recyclerView.setVisible(!showEmptyView)
    }

    override fun onPurchaseSucceeded() {
        // Setting the flag before the link action makes the next onResume reload the list.
        shouldRefreshOnResume = true
        presenter.performActionWithLink("com.garrorio.evromex.ACTION_START_PURCHASE_SUCCESS")
    }

    override fun onPurchaseFailed() {
        shouldRefreshOnResume = true
        presenter.performActionWithLink("com.garrorio.evromex.ACTION_START_PURCHASE_FAILURE")
    }

    override fun startAlipayPayment(
        orderStr: String,
        orderNo: String,
    ) {
        // payV2 blocks, so it runs on a plain thread. The analytics event is sent from that
        // thread, with a missing status recorded as "unknown", and only the presenter call returns
        // to the UI thread.
        Thread {
            val result = PayTask(this).payV2(orderStr, true)
            val status = result["resultStatus"]
            presenter.mvpPresenterParams.sensorsEventTracker.trackScreen(
                "AlipayPaymentResult",
                mapOf("order_no" to orderNo, "result_status" to (status ?: "unknown"), "page_name" to "订单列表页")
            )
            runOnUiThread {
                // Any status other than "6001" starts polling for this order, including a missing
                // one.
                if (status != "6001") {
                    presenter.pollPaymentResult(orderNo)
                }
            }
        }.start()
    }

    override fun stopRefreshing() {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { view ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The empty view is configured once here, and showEmptyState only changes its visibility.
        binding.emptyView
            .edit()
            .icon(OrderListIds.emptyOrders)
            .text(ErrorMessages.noOrders)
            .commit()

        swipeRefreshLayout = binding.swipeRefreshLayout
        setupSwipeRefresh()

        // The first load uses the presenter's default mode, and the Alipay app id is registered
        // after it.
        presenter.loadOrders()
        AlipayApi.registerApp(this, PaymentConfig.appId)
    }

    private fun setupSwipeRefresh() {
        swipeRefreshLayout.applyColorScheme()
        // A swipe load is silent and relies on the swipe spinner instead, which stopRefreshing
        // clears.
        swipeRefreshLayout.setOnRefreshListener { presenter.loadOrders(silent = true) }
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            // The flag is cleared before loading, so each purchase outcome causes only one reload.
            shouldRefreshOnResume = false
            presenter.loadOrders(silent = false)
        }
    }

    companion object

    private fun onItemAction(
        item: OrderListItem,
        action: OrderAction,
    ) {
        when (action) {
            // Continue-pay hands the whole item to createOrder, while cancel asks for confirmation
            // first.
            OrderAction.CONTINUE_PAY -> presenter.createOrder(item)
            OrderAction.CANCEL_ORDER -> showCancelOrderDialog(item)
        }
    }

    private fun showCancelOrderDialog(item: OrderListItem) {
        // The dialog passes itself to both listeners so that either one can dismiss it. The
        // confirm listener also gets this activity and the item, so it can reach the presenter and
        // the order number.
        ActionDialog(this, null)
            .apply {
                setTitle(getString(ErrorMessages.cancelOrderTitle))
                setMessage(getString(ErrorMessages.cancelOrderMessage))
                setConfirmTextColor(DialogIcons.confirmColor)
                setCancelTextColor(DialogIcons.cancelColor)
                setConfirmAction(getString(ErrorMessages.cancelOrderConfirm), CancelOrderConfirmListener(this, this@OrderListActivity, item))
                setCancelAction(getString(ErrorMessages.cancelOrderDismiss), DismissDialogListener(this))
            }.show()
    }
}
