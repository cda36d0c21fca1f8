/*
 * Drives an in-app purchase screen by running billing use cases through RxJava and publishing the
 * results as three read-only StateFlows: product list state, a loading flag and restore state.
 * observeProducts loads product details once, then follows purchase-state updates, each paired
 * with those details. validateSubscription runs the restore check and turns its status into
 * restored or dialog flags. launchSubscriptionFlow clears the loading flag on subscribe and, once
 * the flow completes, sets it back after a 700 ms timer. Every subscription is added to the
 * inherited disposables container.
 */
package billing.ui

import android.app.Activity
import app.order.InAppProductDetails
import app.order.InAppPurchase
import app.order.InAppPurchaseState
import app.recipe2.BaseViewModel
import app.ui.extensions.completableIoToMain
import app.ui.extensions.observableIoToMain
import app.ui.extensions.singleIoToMain
import app.usecases.ClearLocalDataUseCase
import app.usecases.GetInAppPurchasesUseCase
import app.usecases.GetUserSettingsUseCase
import subscription.InitiateRestorePurchaseUseCase
import subscription.InitiateSubscriptionUseCase
import ab.ValidationStatus
import uistate.ProductsUiState
import uistate.Loading
import uistate.Success
import uistate.ProductsFailure
import ab.PurchaseRestorationUiState
import logging.Logger
import mapping.InAppProductDetailsMapper
import mapping.InAppProductMapper
import mapping.VerificationStatusMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.TimeUnit

class InAppPurchaseViewModel (
    getInAppPurchaseProductsUseCase: GetUserSettingsUseCase,
    cleanUpInAppPurchaseUseCase: ClearLocalDataUseCase,
    initiateSubscriptionUseCase: InitiateSubscriptionUseCase,
    initiateRestorePurchaseUseCase: InitiateRestorePurchaseUseCase,
    observeInAppPurchaseStateUseCase: GetInAppPurchasesUseCase,
    inAppProductDetailsToInAppProductViewModelMapper: InAppProductDetailsMapper,
    inAppPurchaseStateToInAppPurchaseUIStateMapper: InAppProductMapper,
    validationStatusToValidationStatusUIMapper: VerificationStatusMapper
) : BaseViewModel() {

    /**
     * Each constructor argument is only kept under a shorter private name.
     */
    private val productsUseCase = getInAppPurchaseProductsUseCase
    private val cleanUpUseCase = cleanUpInAppPurchaseUseCase
    private val initiateSubscriptionUseCase = initiateSubscriptionUseCase
    private val restorePurchaseUseCase = initiateRestorePurchaseUseCase
    private val observePurchaseStateUseCase = observeInAppPurchaseStateUseCase
    private val productDetailsMapper = inAppProductDetailsToInAppProductViewModelMapper
    private val purchaseStateMapper = inAppPurchaseStateToInAppPurchaseUIStateMapper
    private val validationStatusMapper = validationStatusToValidationStatusUIMapper

    /**
     * Starts as Loading, becomes Success once details load, is then replaced by each mapped
     * purchase state, or by ProductsFailure.Error on any error.
     */
    private val productsState = MutableStateFlow<ProductsUiState>(Loading)
    private val productsFlow = productsState.asStateFlow()

    /**
     * Starts true; launchSubscriptionFlow sets it false on subscribe and showLoading sets it true
     * again after the delay.
     */
    private val loadingState = MutableStateFlow<Boolean>(true)
    private val loadingFlow = loadingState.asStateFlow()

    private val subscriptionState = MutableStateFlow<PurchaseRestorationUiState>(PurchaseRestorationUiState())
    private val subscriptionFlow = subscriptionState.asStateFlow()

    fun getProducts(): StateFlow<ProductsUiState> = productsFlow

    fun getSubscriptionFlow(): StateFlow<PurchaseRestorationUiState> = subscriptionFlow

    fun getLoadingFlow(): StateFlow<Boolean> = loadingFlow

    private fun showLoading() { loadingState.update { true } }

    fun observeProducts() {
        // Details arrive once as a Single; doOnSuccess publishes them as Success before
        // flatMapObservable switches to the stream of purchase states, each wrapped with the same
        // details by InitiateSubscriptionMapper.
        val inAppPurchaseProductsDisposable = productsUseCase
            .execute()
            .doOnSuccess(Consumer { inAppProductDetails ->
                productsState.update {
                    Success(productDetailsMapper.toViewModel(inAppProductDetails))
                }
            })
            .flatMapObservable(Function { inAppProductDetails ->
                observePurchaseStateUseCase.execute().map(InitiateSubscriptionMapper(inAppProductDetails))
            })
            .observableIoToMain()
            .subscribeBy(
                onNext = { purchase ->
                    productsState.update {
                        // Each purchase update replaces the whole products state, overwriting the
                        // earlier Success instead of merging with it.
                        purchaseStateMapper.toViewModel(purchase)
                    }
                },
                onError = { error ->
                    onProductsLoadError(error)
                }
            )

        disposables.add(inAppPurchaseProductsDisposable)
    }

    /**
     * Handles an error from either the details load or the purchase-state stream; the error ends
     * the chain, so the state stays Error until observeProducts is called again.
     */
    private fun onProductsLoadError(error: Throwable) {
        productsState.update {
            ProductsFailure.Error
        }

        Logger.error(error, "In app purchases could not be loaded")
    }

    fun validateSubscription() {
        // map turns the restore result into ValidationStatus, and doOnSubscribe raises the restore
        // loading flag before any result arrives.
        val disposable = restorePurchaseUseCase
            .execute()
            .map(Function { validation -> validationStatusMapper.toViewModel(validation) })
            .doOnSubscribe(Consumer {
                subscriptionState.update {
                    it.copy(
                        isRestorePurchaseLoading = true
                    )
                }
            })
            .singleIoToMain()
            .subscribeBy(
                onSuccess = { status -> onValidationStatus(status) },
                onError = { error -> onValidationError(error) }
            )

        disposables.add(disposable)
    }

    private fun onValidationStatus(status: ValidationStatus) {
        when(status) {
            ValidationStatus.COMPLETED -> {
                subscriptionState.update {
                    it.copy(
                        isPurchaseRestored = true
                    )
                }

                Logger.info("Subscription validation completed successfully")
            }
            // Unverified and uncompleted results share one outcome: stop the restore spinner and
            // ask the UI for the no-purchase dialog, which resetSubscriptionState clears.
            ValidationStatus.UNVERIFIED, ValidationStatus.UNCOMPLETED -> {
                subscriptionState.update {
                    it.copy(
                        isRestorePurchaseLoading = false,
                        showNoPurchaseFoundDialog = true
                    )
                }

                Logger.info("Subscription validation failed or no subscription available")
            }
        }
    }

    private fun onValidationError(error: Throwable) {
        Logger.error(error, "Validation of subscription token failed miserably")
    }

    fun launchSubscriptionFlow(activity: Activity) {
        // The loading flag drops to false on subscribe; on completion doOnComplete schedules the
        // delayed reset before the subscriber's onComplete logs the start, while an error only
        // logs and leaves the flag false.
        val disposable = initiateSubscriptionUseCase.execute(activity)
            .completableIoToMain()
            .doOnSubscribe(Consumer { loadingState.update { false } })
            .doOnComplete { onFlowComplete() }
            .subscribeBy(
                onError = { error -> onSubscriptionFlowError(error) },
                onComplete = { onSubscriptionFlowStarted() }
            )
        disposables.add(disposable)
    }

    private fun onFlowComplete() {
        endConnectionAfterDelay()
    }

    private fun onSubscriptionFlowError(error: Throwable) {
        Logger.error(error, "error while initiating subscription flow")
    }

    private fun onSubscriptionFlowStarted() {
        Logger.info("subscription flow initiated successfully")
    }

    /**
     * Returns what disposables.add reports for the clean-up subscription, not whether the clean-up
     * succeeded, which is only logged later by the callbacks.
     */
    fun endConnection() : Boolean {
        val disposable = cleanUpUseCase.execute()
            .completableIoToMain()
            .subscribeBy(
                onError = { error ->
                    onEndConnectionError(error)
                },
                onComplete = { onEndConnectionSuccess() }
            )
        return disposables.add(disposable)
    }

    private fun onEndConnectionError(error: Throwable) {
        Logger.error(error, "Error during endConnection from billing client")
    }

    private fun onEndConnectionSuccess() {
        Logger.info("Billing client endConnection successful")
    }

    /**
     * Clears only the dialog flag, so a later collector does not see the dialog request again; the
     * restore flags are kept.
     */
    fun resetSubscriptionState() {
        subscriptionState.update {
            it.copy(showNoPurchaseFoundDialog = false)
        }
    }

    // Switches the loading state back on once the delay has passed.
    private fun endConnectionAfterDelay() : Boolean {
        // Completable.timer completes after BILLING_CLIENT_END_CONNECTION_DELAY milliseconds; the
        // Boolean from disposables.add is returned, though onFlowComplete ignores it.
        var disposable = Completable
            .timer(BILLING_CLIENT_END_CONNECTION_DELAY, TimeUnit.MILLISECONDS)
            .completableIoToMain()
            .subscribeBy(
                onComplete = { showLoading() }
            )

        return disposables.add(disposable)
    }

    // Pairs the loaded product details with each emitted purchase state.
    private class InitiateSubscriptionMapper(private val inAppProductDetails: InAppProductDetails)
        : Function<InAppPurchaseState, InAppPurchase> {

        /**
         * Details are captured once per product load, so every purchase state emitted afterwards
         * is paired with that same instance.
         */
        override fun apply(inAppPurchaseState: InAppPurchaseState): InAppPurchase =
            InAppPurchase(inAppProductDetails, inAppPurchaseState)
    }

    companion object {
        /**
         * Read as milliseconds via TimeUnit.MILLISECONDS, so 700 means 0.7 seconds between flow
         * completion and showLoading.
         */
        private const val BILLING_CLIENT_END_CONNECTION_DELAY = 700L
    }
}
