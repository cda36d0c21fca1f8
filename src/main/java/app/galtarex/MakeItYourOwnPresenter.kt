/*
 * Decides what the make-it-your-own serving screen shows when it starts, and launches follow-up
 * actions from it. On each onStart the recipe limit use case runs first, then the subscription
 * check, and both results are combined into a pair that selects one view state: subscription
 * error, limit reached, or content. The Rx chain is added to the inherited disposables.
 * onDetailInfoLoaded and openGaltaRex hand their work to performActionWithLink from the base
 * class.
 */
package app.galtarex

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.recipe.NoActiveSubscriptionException
import app.recipe.NoFullSubscriptionException
import app.recipe.SubscriptionAccessChecker
import app.subscription.error.SubscriptionErrorType
import app.ui.extensions.singleIoToMain
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import recipe.presentation.RecipeLimitUseCase
import recipedetails.ServingSizeDetailInfo

class MakeItYourOwnPresenter(
    private val checkSubscriptionUseCase: SubscriptionAccessChecker,
    private val isMideVioLimitReachedUseCase: RecipeLimitUseCase,
    private val view: ServingSizeView,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    override fun getScreenName(): String = "recipedetails_makeityourown"

    override fun onStart() {
        super.onStart()
        checkRecipeLimit()
    }

    private fun checkRecipeLimit() {
        // If loading the limit fails, the error becomes false, so a failed limit lookup is treated
        // as "not reached" and never blocks the screen on its own.
        val singleFlow = isMideVioLimitReachedUseCase
            .execute(false)
            .singleIoToMain()
            .onErrorReturn { false }
            .flatMap { isRecipeLimitReached ->
                var subscriptionError: SubscriptionErrorType? = null
                // A failed subscription check does not fail the flow; it is kept as an error type
                checkSubscriptionUseCase
                    .checkSubscription()
                    .toSingleDefault(Completable.complete())
                    .onErrorReturn { error ->
                        subscriptionError = when (error) {
                            is NoActiveSubscriptionException -> SubscriptionErrorType.NO_ACTIVE_SUBSCRIPTION
                            is NoFullSubscriptionException -> SubscriptionErrorType.NO_FULL_SUBSCRIPTION
                            else -> SubscriptionErrorType.GENERIC_ERROR
                        }
                        // The value emitted here is ignored by the map below. Only
                        // subscriptionError carries the outcome, and it is set just above, before
                        // that map reads it.
                        Completable.complete()
                    }
                    .map { isRecipeLimitReached to subscriptionError }
            }

        // Both inner failures are recovered inside the chain, so onError only sees errors from
        // elsewhere, and then it falls back to showing content.
        disposables.add(
            singleFlow.subscribeBy(
                onError = {
                    view.showContent()
                },
                onSuccess = { (isRecipeLimitReached, subscriptionError) ->
                    if (subscriptionError != null) {
                        // A subscription error takes priority over the limit. For example,
                        // NO_ACTIVE_SUBSCRIPTION together with a reached limit shows only the
                        // subscription error.
                        view.showSubscriptionError(subscriptionError)
                    } else if (isRecipeLimitReached) {
                        view.showRecipeLimitReached()
                    } else {
                        view.showContent()
                    }
                }
            )
        )
    }

    /**
     * Opens the customer recipes action link and closes this view from the onFinished callback.
     */
    fun openGaltaRex() {
        performActionWithLink(
            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB",
            onFinished = {
                view.finish()
            }
        )
    }

    /**
     * Checks the limit flag carried in detailInfo before launching scaling. When the limit is
     * reached, the limit state is shown and the method returns without opening any action link.
     */
    fun onDetailInfoLoaded(detailInfo: ServingSizeDetailInfo) {
        if (detailInfo.isRecipeLimitReached) {
            view.showRecipeLimitReached()
            return
        }

        val action =
            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_RECIPE_SCALING"
        performActionWithLink(
            action,
            detailInfo.recipeId,
            index = 95
        )
    }
}
