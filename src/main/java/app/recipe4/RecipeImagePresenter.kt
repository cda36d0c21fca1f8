/*
 * Presenter that loads a picture from a URI string into the view's preview and saves that picture
 * as a recipe image. Each call wraps its use case with the singleIoToMain or completableIoToMain
 * helper. It then subscribes and adds the subscription to the base class's disposables.
 */
package app.recipe4

import android.net.Uri
import app.bitmap.usecase.FetchBitmapUseCase
import app.logging.Logger
import app.pictureedit.BitmapMapper
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import io.reactivex.rxjava3.kotlin.subscribeBy
import recipe.RecipeImageView
import recipeimage.SaveRecipeImageUseCase
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.singleIoToMain
import com.garrorio.uicomponents.android.LoadingView

class RecipeImagePresenter(
  private val loadPictureFileUseCase: FetchBitmapUseCase,
  private val saveMideVioImageUseCase: SaveRecipeImageUseCase,
  private val mapper: BitmapMapper,
  private val view: RecipeImageView,
  params: MvpPresenterParams,
): BasePresenter(params, view) {

  /**
   * The fetched result passes through the mapper before the view gets it. Failures are only
   * logged, so the preview keeps whatever it showed before.
   */
  fun loadPictureFile(imageUriString: String) {
    loadPictureFileUseCase.execute(imageUriString)
      .singleIoToMain()
      .subscribeBy(
        onSuccess = {
          view.setPreviewBitmap(mapper.toBitmap(it))
        },
        onError = {
          Logger.d(it, "failed to load picture file for imageUri=$imageUriString")
        }
      ).let { disposables.add(it) }
  }


  fun saveRecipeImage(
    recipeId: String,
    imageUriString: String,
    loadingView: LoadingView,
  ) {
    // The loading view goes to showLoadingWhileCompletable. On success the view receives the same
    // string parsed into a Uri; on failure the error is logged and also shown to the user.
    saveMideVioImageUseCase(recipeId, imageUriString)
      .completableIoToMain()
      .showLoadingWhileCompletable(loadingView)
      .subscribeBy(
        onComplete = {
          view.onImageEdited(Uri.parse(imageUriString))
        },
        onError = {
          Logger.d(it, "save customer recipe image failed")
          view.showError(it)
        }
      ).let(disposables::add)
  }
}
