package servingsize

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.data.config.ApiException
import app.di4.DetailId
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.recipe.ClusterRecipesUseCase
import app.recipe.NoActiveSubscriptionException
import app.recipe.NoFullSubscriptionException
import app.recipe.SubscriptionAccessChecker
import app.ui.extensions.createActionIntent
import app.ui.extensions.singleIoToMain
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import recipedetails.ServingSizeDetailInfo
import servingsize.error.showError

/**
 * The serving sizes of a recipe's portion cluster, for a user whose subscription covers them: the
 * variants of the cluster by their serving size, the shown recipe's selected; a variant opens its
 * recipe, and the scaling opens the scaling explanation.
 */
class ServingSizeViewModel(
    private val view: ServingSizeView,
    private val clusterRecipesUseCase: ClusterRecipesUseCase,
    private val recipeVariantMapper: ServingSizeVariantMapper,
    private val subscriptionAccessChecker: SubscriptionAccessChecker,
    presenterParameters: MvpPresenterParams,
) : BasePresenter(presenterParameters, view) {

    /** The serving size of the recipe shown, once its cluster has loaded. */
    var selectedServingSize: Int? = null
        private set

    fun loadDetail(detailInfo: ServingSizeDetailInfo) {
        val clusterId = detailInfo.variantId ?: return
        disposables.add(
            subscriptionAccessChecker.checkSubscription()
                .andThen(clusterRecipesUseCase.loadClusterRecipes(clusterId))
                .map { variants -> recipeVariantMapper.map(variants to detailInfo.recipeId) }
                .singleIoToMain()
                .doOnSubscribe { view.setContentVisible(false) }
                .subscribeBy(
                    onError = ::onLoadError,
                    onSuccess = { variants ->
                        selectedServingSize = variants.firstOrNull { it.isSelected }?.servingSize?.toIntOrNull()
                        view.setContentVisible(true)
                        view.setVariantsVisible(variants.isNotEmpty())
                        view.showVariants(variants)
                    }
                )
        )
    }

    private fun onLoadError(error: Throwable) {
        Logger.error(error, "serving sizes could not be loaded")
        if (error is NoActiveSubscriptionException || error is NoFullSubscriptionException) {
            error.showError(view)
        } else {
            view.showError(true, (error as? ApiException)?.errorCode ?: ApiException.ErrorCode.unknown())
        }
    }

    /** Opens the scaling explanation with [detailInfo]. */
    fun updateDetailInfo(detailInfo: ServingSizeDetailInfo) {
        performAction("com.garrorio.evromex.ACTION_START_SERVING_SIZE_SCALING_EXPLANATION", detailInfo)
    }

    /** Opens the screen of [actionId] for [recipeId] from [fragment]; [onResult] runs once it returns. */
    fun startActivityForResult(actionId: String, recipeId: String, fragment: Fragment, onResult: () -> Unit) {
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = fragment.requireActivity().activityResultRegistry
            .register("serving size variant", ActivityResultContracts.StartActivityForResult()) {
                launcher.unregister()
                onResult()
            }
        launcher.launch(fragment.requireContext().createActionIntent(actionId, DetailId(recipeId)))
    }
}
