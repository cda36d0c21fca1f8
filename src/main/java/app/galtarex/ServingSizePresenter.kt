/*
 * Loads whether the recipe limit is reached for the serving size screen and keeps the answer for
 * the fragment to read. On each onStart the subscription check must complete before the limit use
 * case runs, and content is hidden while the load is pending. On success the flag is stored and
 * the content is shown. On any failure the error is logged and shown through the view, and the
 * flag is left unchanged.
 */
package app.galtarex

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.recipe.SubscriptionAccessChecker
import app.ui.extensions.doOnErrorShowErrorSingle
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import recipe.presentation.RecipeLimitUseCase
import recipedetails.ServingSizeDetailInfo
import servingsize.error.showError

class ServingSizePresenter(
    private val view: SignInView,
    private val isMideVioLimitReachedUseCase: RecipeLimitUseCase,
    private val checkSubscriptionUseCase: SubscriptionAccessChecker,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    override fun getScreenName(): String = "recipedetails_servingsize"

    /**
     * Starts as false and changes only on a successful load, so isRecipeLimitReached returns false
     * before any load and after a failed one.
     */
    private var recipeLimitReached: Boolean = false

    override fun onStart() {
        super.onStart()
        loadRecipeLimit()
    }

    fun isRecipeLimitReached(): Boolean {
        return recipeLimitReached
    }

    private fun loadRecipeLimit() {
        // Because of andThen, a failed subscription check skips the limit call entirely and goes
        // straight to onError.
        val singleFlow = checkSubscriptionUseCase
            .checkSubscription()
            .andThen(isMideVioLimitReachedUseCase.execute(true))
            .singleIoToMain()
            .doOnErrorShowErrorSingle(view)
            .showLoadingWhileSingle(view)
            .doOnSubscribe { view.setContentVisible(false) }
        disposables.add(
            singleFlow.subscribeBy(
                onError = {
                    Logger.appLogger.error(
                        it,
                        "Subscription is not sufficient or could not load is limit reached"
                    )
                    it.showError(view)
                },
                onSuccess = { recipeLimitReached ->
                    Logger.appLogger.debug("Is recipe limit reached $recipeLimitReached")
                    this.recipeLimitReached = recipeLimitReached
                    view.setContentVisible(true)
                }
            )
        )
    }

    fun openServingSizeScaling(detailInfo: ServingSizeDetailInfo) {
        openWithParcelable(
            action = "com.garrorio.evromex.ACTION_START_SERVING_SIZE_SCALING_EXPLANATION",
            detailInfo = detailInfo
        )
    }
}
