/*
 * Shares a recipe in two steps. shareRecipe loads the sharing URL. If the recipe has an image, it
 * gives the view a resized image URL to download. Otherwise it shares the title and URL at once.
 * shareRecipeImage turns a downloaded file into a Uri through the ImageLoader and shares it with
 * the title and URL. Both subscriptions go into the activity presenter's disposables. The loading
 * view is switched on when the URL load starts and switched off at each end of the flow.
 */
package app.sharing

import android.net.Uri
import app.file.loading.ImageLoader
import logging.Logger
import app.resources2.StringIds
import app.ui.extensions.maybeIoToMain
import app.ui.extensions.replaceTransformation
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.File

class RecipeSharePresenter(
    private val view: RecipeShareView,
    private val createShareRecipeImageFileUriUseCase: ImageLoader,
    private val activity: MvpActivity
) : ShareRecipeDelegate {
    override fun shareRecipe(
        loadSharingUrlObservable: Maybe<String>,
        recipeImageUrl: String?,
        recipeTitle: String,
        loadingView: LoadingView
    ) {
        // The load goes into the presenter's disposables, so disposing them cancels it, and
        // doOnDispose then clears the spinner. An empty Maybe only stops the loading and shares
        // nothing.
        activity.presenter.getDisposables().add(
            loadSharingUrlObservable
                .maybeIoToMain()
                .doOnSubscribe { loadingView.setLoading(true) }
                .doOnDispose { loadingView.setLoading(false) }
                .subscribeBy(
                    onError = {
                        loadingView.setLoading(false)
                        view.showErrorMessage(StringIds.shareRecipeError)
                        Logger.d(it, "failed to share created recipe")
                    },
                    onComplete = { loadingView.setLoading(false) },
                    onSuccess = { sharingUrl ->
                        if (recipeImageUrl != null) {
                            // The loading stays on here because the view gets loadingView to carry
                            // through the download. The image URL's transformation is replaced
                            // with "200x166" first.
                            view.downloadAndShare(
                                loadingView,
                                sharingUrl,
                                recipeImageUrl.replaceTransformation("200x166")
                            )
                        } else {
                            // With no image, the recipe is shared at once with a null image Uri.
                            loadingView.setLoading(false)
                            view.shareRecipe(recipeTitle, sharingUrl, null)
                        }
                    }
                )
        )
    }

    /**
     * Finishes a share once the image file is available. loadingView is the one passed on from
     * shareRecipe.
     */
    override fun shareRecipeImage(
        loadingView: LoadingView,
        recipeTitle: String,
        recipeUrl: String,
        file: File?
    ) {
        // A missing file falls back to sharing only the title and URL, and switches the loading
        // off itself.
        if (file == null) {
            loadingView.setLoading(false)
            view.shareRecipe(recipeTitle, recipeUrl, null)
            return
        }
        // The ImageLoader's string result is parsed into a Uri. showLoadingWhileSingle handles the
        // indicator. On error the recipe is still shared, just without the image.
        activity.presenter.getDisposables().add(
            createShareRecipeImageFileUriUseCase.loadImage(file)
                .map { Uri.parse(it) }
                .singleIoToMain()
                .showLoadingWhileSingle(loadingView)
                .subscribeBy(
                    onError = {
                        Logger.d(it, "Failed to provide recipe image thumbnail uri for sharing")
                        view.shareRecipe(recipeTitle, recipeUrl, null)
                    },
                    onSuccess = { view.shareRecipe(recipeTitle, recipeUrl, it) }
                )
        )
    }
}
