/*
 * Runs a membership purchase screen. onCreate loads the SKU, wires the button to placeOrder and
 * renders the agreement text, whose link tags go to the presenter. When the presenter calls
 * startAlipayPayment, the Alipay PayTask runs on a background thread, and its result is logged and
 * tracked. Back on the UI thread, the presenter is then asked to poll the order status. The
 * success and failure callbacks each request a result action and then close this screen.
 */
package com.evromex.android.profile.presentation.membership.purchase

import android.os.Bundle
import android.view.View
import com.alipay.sdk.app.AlipayApi
import com.alipay.sdk.app.PayTask
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import config.PaymentConfig
import databinding.PurchaseScreenBinding
import app.ui.extensions.setHtmlWithLinks
import app.ui.extensions.setupToolbar
import logging.Logger
import app.order.MembershipSku
import app.payment.PaymentPresenter
import app.payment.PurchaseView
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import resources.R

class PurchaseActivity : MvpActivity(), PurchaseView {
    private val presenterLazy: Lazy<PaymentPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PaymentPresenter>(PaymentPresenter::class, null) {
            parametersOf(this)
        }
    }
    private lateinit var binding: PurchaseScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PurchaseScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, customHomeIcon = false)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.purchaseButton.setOnClickListener { presenter.placeOrder() }

        val rawText = getString(R.string.purchase_agreement)
        binding.linkText.setHtmlWithLinks(rawText) { tag ->
            presenter.openProfileLink(tag)
            true
        }

        presenter.loadSku()

        // Registration runs in every onCreate, so a recreated activity registers again.
        AlipayApi.registerApp(this, PaymentConfig.appId)
    }

    override val presenter: PaymentPresenter
        get() = presenterLazy.value

    override fun setLoadingVisible(visible: Boolean) {
        binding.loading.loadingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showMembershipSku(membershipSku: MembershipSku) {
        // The price is cut to Int and divided by 100 in integer arithmetic, so 1990 shows as
        // "¥19". A null price or unit leaves that label empty.
        binding.price.text = membershipSku.skuPrice?.let { "¥${it.toInt() / 100}" }.orEmpty()
        binding.period.text = membershipSku.skuUnit?.let { "/$it" }.orEmpty()
    }

    /**
     * finish follows the action request, so the purchase screen leaves the back stack once the
     * result screen is asked for.
     */
    override fun onPurchaseSuccess() {
        presenter.performActionWithLink("com.garrorio.evromex.ACTION_START_PURCHASE_SUCCESS")
        finish()
    }

    override fun onPurchaseFailure() {
        presenter.performActionWithLink("com.garrorio.evromex.ACTION_START_PURCHASE_FAILURE")
        finish()
    }

    override fun startAlipayPayment(orderStr: String, orderNo: String) {
        // payV2 is a blocking call, so it runs on a new thread rather than the main thread.
        Thread {
            val payTask = PayTask(this@PurchaseActivity)
            val result = payTask.payV2(orderStr, true)
            // resultStatus may be missing from the result map, and tracking then records
            // "unknown".
            val resultStatus = result["resultStatus"]
            Logger.error("Alipay status: $resultStatus")
            presenter.mvpPresenterParams.sensorsEventTracker
                .trackScreen(
                    "AlipayPaymentResult",
                    mapOf(
                        "order_no" to orderNo,
                        "result_status" to (resultStatus ?: "unknown"),
                        "page_name" to "支付购买页"
                    )
                )
            // The poll is posted to the UI thread. Every status other than "6001", including a
            // missing one, triggers pollOrderStatus with the same order number.
            runOnUiThread {
                if (resultStatus != "6001") {
                    presenter.pollOrderStatus(orderNo)
                }
            }
        }.start()
    }

    companion object
}
