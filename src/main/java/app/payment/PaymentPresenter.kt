/*
 * Drives the purchase screen: `loadSku` fetches payment settings and caches the SKU, `placeOrder`
 * turns that SKU into a created and confirmed payment whose order string starts an Alipay payment,
 * and `pollOrderStatus` checks an order until it completes. `placeOrder` depends on `loadSku`
 * having succeeded first, since it reads the cached `selectedSku`. `openProfileLink` maps a URL to
 * a legal page and opens it in a web view modal. Every Rx chain runs on IO, delivers on the main
 * thread, and is added to the presenter's `disposables`.
 */
package app.payment

import app.di2.ErrorMessages
import app.logging.Logger
import app.order.MembershipSku
import app.order.OrderStatus
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.profile.LoadProfileLinkIdentifiersUseCase
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import app.usecases.PayUseCase
import app.util.handlePageException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

class PaymentPresenter(
    private val view: PurchaseView,
    private val payUseCase: PayUseCase,
    private val ppMapper: LegalLinkMapper,
    private val loadProfileLinkIdentifiersUseCase: LoadProfileLinkIdentifiersUseCase,
    val mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Loaded sku params
     */
    private var selectedSku: MembershipSku? = null

    companion object

    /**
     * Performs order pipeline:
     * 1. Ask for order no
     * 2. Ask for prepay params by received order no, amount and currency
     * 3. Open payment with received order string
     */
    fun placeOrder() {
        // Copied into a local so the null check below holds for the rest of the method, even if
        // `loadSku` reassigns the field meanwhile.
        val sku = selectedSku
        // Null until `loadSku` succeeds, so ordering before settings arrive shows a generic error.
        if (sku == null) {
            Logger.appLogger.warn("Fail load sku")
            view.showErrorMessage(ErrorMessages.GENERIC_ERROR)
            return
        }
        // Becomes null when `skuCode` is null or empty or `skuPrice` is null; that case falls
        // through to the `run` branch at the end of the method.
        val placeOrderSingle = sku.skuCode?.takeIf { it.isNotEmpty() }
            ?.let { skuCode ->
                sku.skuPrice?.let { skuPrice ->
                    payUseCase.createPayment(skuCode, skuPrice)
                        .flatMap { placeOrderResult ->
                            if (placeOrderResult.orderNo.isNullOrBlank() || placeOrderResult.totalAmount == null || placeOrderResult.currencyCode.isNullOrBlank()) {
                                // An order number, total amount or currency code that is missing
                                // or blank aborts the chain here. The exception becomes the
                                // Single's error and reaches `handlePageException` in `onError`.
                                Logger.appLogger.warn("Fail get placeOrder")
                                throw IllegalStateException("Fail get placeOrder")
                            }
                            // The check above has already ruled out null for these three values.
                            // The order number is paired with the confirmation result because
                            // `onSuccess` needs it to start the payment.
                            payUseCase.confirmPayment(
                                orderNo = placeOrderResult.orderNo!!,
                                amount = placeOrderResult.totalAmount!!,
                                currencyCode = placeOrderResult.currencyCode!!,
                                paymentId = 1,
                            ).map { prepayResult ->
                                Pair(prepayResult, placeOrderResult.orderNo!!)
                            }
                        }
                }
            }
        placeOrderSingle?.let { single ->
            disposables.add(
                single.singleIoToMain()
                    .showLoadingWhileSingle(view)
                    .subscribeBy(
                        onError = { throwable ->
                            throwable.handlePageException(
                                view,
                                mvpPresenterParams.sensorsEventTracker,
                                "支付购买页",
                            )
                        },
                        onSuccess = { (prepayResult, orderNo) ->
                            val orderString = prepayResult.alipayPayload?.orderStr
                            if (!orderString.isNullOrBlank()) {
                                // Only a non-blank `orderStr` from the confirmation's Alipay
                                // payload starts the payment; null or blank falls to the generic
                                // error below.
                                view.startAlipayPayment(orderString, orderNo)
                            } else {
                                Logger.appLogger.warn("Empty order string")
                                view.showErrorMessage(ErrorMessages.GENERIC_ERROR)
                            }
                        },
                    ),
            )
        } ?: run {
            // Reached only when no Single was built, meaning the SKU lacked a usable code or
            // price.
            Logger.appLogger.warn("Fail load sku info")
            view.showErrorMessage(ErrorMessages.GENERIC_ERROR)
        }
    }

    /**
     * Polling payment status by current order no.
     */
    fun pollOrderStatus(orderNo: String) {
        // Emits a tick every second, 10 ticks in all, and asks for the order status on each tick.
        // `firstOrError` succeeds on the first COMPLETED status and then disposes the rest. For
        // example, if the order completes on the 4th check, ticks 5 to 10 never fire. If no check
        // returns COMPLETED within 10 ticks (about ten seconds), or any request fails, the Single
        // errors.
        val pollingSingle = Observable.interval(1L, TimeUnit.SECONDS)
            .take(10) // 10 attempt
            .flatMap {
                // `flatMap` does not wait for the previous request, so slow responses may overlap
                // and arrive out of order; whichever COMPLETED result arrives first wins.
                payUseCase
                    .getOrder(orderNo)
                    .toObservable()
            }
            .filter { statusResult -> statusResult.orderStatus == OrderStatus.COMPLETED }
            .firstOrError()

        // On failure, including a timeout after 10 checks, the error is logged and a failure event
        // with the error message is tracked before `onPurchaseFailure`. On success, a success
        // event is tracked before `onPurchaseSuccess`.
        disposables.add(
            pollingSingle.singleIoToMain()
                .showLoadingWhileSingle(view)
                .subscribeBy(
                    onError = { error ->
                        Logger.appLogger.error(error)
                        mvpPresenterParams.sensorsEventTracker.trackScreen(
                            "PaymentPollingResult",
                            mapOf(
                                "order_no" to orderNo,
                                "status" to "failure",
                                "error_message" to (error.message ?: "unknown"),
                                "page_name" to "支付购买页",
                            ),
                        )
                        view.onPurchaseFailure()
                    },
                    onSuccess = {
                        mvpPresenterParams.sensorsEventTracker.trackScreen(
                            "PaymentPollingResult",
                            mapOf(
                                "order_no" to orderNo,
                                "status" to "success",
                                "page_name" to "支付购买页",
                            ),
                        )
                        view.onPurchaseSuccess()
                    },
                ),
        )
    }

    /**
     * Loads sku params
     */
    fun loadSku() {
        // Each success overwrites `selectedSku`, so the most recently loaded settings are the ones
        // `placeOrder` uses.
        disposables.add(
            payUseCase
                .getPaymentSettings()
                .singleIoToMain()
                .subscribeBy(
                    onError = { throwable ->
                        throwable.handlePageException(
                            view,
                            mvpPresenterParams.sensorsEventTracker,
                            "支付购买页",
                        )
                    },
                    onSuccess = {
                        selectedSku = it
                        view.showMembershipSku(it)
                    },
                ),
        )
    }

    /**
     * Opens the matching legal link in a web view modal
     */
    fun openProfileLink(url: String) {
        // The identifiers are loaded again on every call. A load error is only logged and nothing
        // is shown to the user.
        disposables.add(
            loadProfileLinkIdentifiersUseCase()
                .singleIoToMain()
                .subscribeBy(
                    onError = {
                        Logger.appLogger.error(it, "error while loading profile link identifiers")
                    },
                    onSuccess = { profileLinkIdentifiers ->
                        ppMapper.toLegalLink(Pair(url, profileLinkIdentifiers))
                            ?.let {
                                // Runs only when the mapper recognises the URL; any other URL does
                                // nothing. The item's identifier and its type's description
                                // resource go with the web view modal action.
                                performActionWithLink(
                                    "com.garrorio.evromex.ACTION_START_WEB_VIEW_MODAL_FOR_TOKEN",
                                    it.linkIdentifier,
                                    it.type.descriptionRes,
                                )
                            }
                    },
                ),
        )
    }
}
