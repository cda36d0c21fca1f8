/*
 * Adds saving to the shared picture-edit presenter. It crops the current bitmap through the
 * inherited cropAndSave, then either stores the result for a recipe or sends its path to a
 * confirmation screen. The save runs in the inherited disposables. The view's image and save
 * controls are switched off when the save starts and switched back on when it ends or is
 * cancelled.
 */
package app.recipe4

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import app.pictureedit.BitmapMapper
import app.pictureedit.PictureEditPresenter
import app.pictureedit.PictureEditView
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.createActionIntent
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.bitmap.usecase.BitmapMatrixScaler
import app.bitmap.usecase.FetchBitmapUseCase
import app.bitmap.usecase.FitBitmapUseCase
import app.bitmap.usecase.LoadBitmapByUriUseCase
import app.bitmap.usecase.ProcessBitmapUseCase
import app.bitmap.usecase.ScaleBitmapUseCase
import recipeimage.SaveRecipeImageUseCase
import timber.log.Timber

/**
 * Every bitmap use case goes straight to the base presenter; this class keeps only the view and
 * the recipe image save use case.
 */
class PictureSavePresenter(
    private val view: PictureEditView,
    private val saveMideVioImageUseCase: SaveRecipeImageUseCase,
    loadPictureFileUseCase: FetchBitmapUseCase,
    resizeBitmapUseCase: FitBitmapUseCase,
    mapper: BitmapMapper,
    rotateBitmapUseCase: ScaleBitmapUseCase,
    loadFileExifOrientationUseCase: LoadBitmapByUriUseCase,
    cropPictureUseCase: BitmapMatrixScaler,
    saveBitmapToCacheUseCase: ProcessBitmapUseCase,
    mvpPresenterParams: MvpPresenterParams
) : PictureEditPresenter(
    view,
    loadPictureFileUseCase,
    resizeBitmapUseCase,
    mapper,
    rotateBitmapUseCase,
    loadFileExifOrientationUseCase,
    cropPictureUseCase,
    saveBitmapToCacheUseCase,
    mvpPresenterParams
) {
    /**
     * cropAndSave yields the destination path. With takePicture true, that path passes through
     * unchanged. Otherwise the recipe image use case runs for recipeId, and the same path is
     * emitted once it completes. Either way, the path reaches onSuccess.
     */
    fun saveCroppedPicture(
        matrixValues: FloatArray,
        imageRotation: Float,
        displayRect: RectF,
        loadingView: LoadingView,
        recipeId: String,
        takePicture: Boolean,
        pictureConfirmationLauncher: ActivityResultLauncher<Intent>,
        context: Context
    ) {
        // With no bitmap loaded it returns at once, so nothing is disabled and no loading is
        // shown.
        val bitmapContent = currentBitmap ?: return
        // A newly taken picture is only stored after the confirmation screen
        val saved: Single<String> = cropAndSave(bitmapContent, matrixValues, imageRotation, displayRect)
            .flatMap { destination ->
                if (takePicture) Single.just(destination)
                else saveMideVioImageUseCase(recipeId, destination)
                    .toSingleDefault(destination)
            }

        // Keeping the subscription in disposables lets disposing them cancel the save. doFinally
        // covers success and error, and doOnDispose covers cancellation, so the controls always
        // come back.
        disposables.add(saved.singleIoToMain().showLoadingWhileSingle(loadingView)
            .doOnSubscribe {
                // Disabling both controls before work starts stops a second save or further edits
                // while the crop is being written.
                view.setImageInteractionEnabled(false)
                view.setSaveActionEnabled(false)
            }
            .doFinally { restoreViewOnSuccess() }
            .doOnDispose { restoreViewOnTerminate() }
            .subscribeBy(
                onError = {
                    Timber.d(it, "save customer recipe image failed")
                    view.showError(it)
                },
                onSuccess = { path ->
                    if (takePicture) {
                        // For a new picture, the recipe id and the unsaved crop's path go to the
                        // confirmation screen; the result returns through the caller's launcher.
                        pictureConfirmationLauncher.launch(
                            context.createActionIntent(
                                actionId = "com.garrorio.evromex.ACTION_START_CREATED_RECIPE_PICTURE_CONFIRMATION",
                                param = CreatedRecipeImageInformation(
                                    recipeId = recipeId,
                                    imageUriString = path
                                )
                            )
                        )
                    } else view.showPictureUri(Uri.parse(path))
                }
            ))
    }

    /**
     * Called from doFinally, after success or error.
     */
    private fun restoreViewOnSuccess() {
        view.setImageInteractionEnabled(true)
        view.setSaveActionEnabled(true)
    }

    /**
     * Called from doOnDispose when the save is cancelled before it finishes.
     */
    private fun restoreViewOnTerminate() {
        view.setImageInteractionEnabled(true)
        view.setSaveActionEnabled(true)
    }
}
