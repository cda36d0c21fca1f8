/*
 * Presenter for picture editing that loads a picture from a URI, passes it through
 * FitBitmapUseCase with PICTURE_MAX_SIZE bounds, and rotates it. Once loaded, the picture can be
 * rotated left further, or cropped and saved to a file whose URI goes to the view. Each operation
 * is wrapped with singleIoToMain and showLoadingWhileSingle, and its subscription is kept in
 * disposables. The current bitmap changes only through setCurrentBitmap, which recycles the
 * previous one. loadPicture must succeed before rotateLeft or applyTransform do anything.
 */
package app.pictureedit

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import image.BitmapContent
import app.bitmap.usecase.BitmapMatrixScaler
import app.bitmap.usecase.FetchBitmapUseCase
import app.bitmap.usecase.FitBitmapUseCase
import app.bitmap.usecase.LoadBitmapByUriUseCase
import app.bitmap.usecase.ProcessBitmapUseCase
import app.bitmap.usecase.ScaleBitmapUseCase
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.resources2.StringIds
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

open class PictureEditPresenter(
    private val view: PictureEditView,
    private val loadPictureFileUseCase: FetchBitmapUseCase,
    private val resizeBitmapUseCase: FitBitmapUseCase,
    private val mapper: BitmapMapper,
    private val rotateBitmapUseCase: ScaleBitmapUseCase,
    private val loadFileExifOrientationUseCase: LoadBitmapByUriUseCase,
    private val cropPictureUseCase: BitmapMatrixScaler,
    private val saveBitmapToCacheUseCase: ProcessBitmapUseCase,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Null until the first picture loads; while it is null, rotateLeft and applyTransform do
     * nothing.
     */
    private var currentBitmapContent: BitmapContent? = null
    /**
     * Set to initialAngle as soon as the EXIF orientation is read, then lowered by 90 after each
     * successful left rotation. For example, initialAngle 0 followed by two rotations gives -180.
     */
    var rotationAngle: Float = 0f

    val currentBitmap
        get() = currentBitmapContent

    fun applyTransform(
        matrixValues: FloatArray,
        matrixScale: Float,
        displayRect: RectF,
        loadingView: LoadingView
    ) {
        // Crops using the displayed matrix and size, saves the result, then hands the returned
        // string to the view as a URI.
        currentBitmapContent?.let {
            disposables.add(
                cropAndSave(it, matrixValues, matrixScale, displayRect)
                    .singleIoToMain()
                    .showLoadingWhileSingle(loadingView).subscribeBy(
                    onError = ::onTransformError,
                    onSuccess = ::onTransformedUriReady
                )
            )
        }
    }

    fun rotateLeft(loadingView: LoadingView) {
        currentBitmapContent?.let {
            // rotationAngle changes only in onRotateSuccess, so a failed rotation leaves both the
            // angle and the current bitmap unchanged.
            val rotateBitmap = rotateBitmapUseCase
                .execute(it, -ROTATION_ANGLE_DEG)
                .singleIoToMain()

            disposables.add(
                rotateBitmap.showLoadingWhileSingle(loadingView).subscribeBy(
                    onError = ::onRotateError,
                    onSuccess = ::onRotateSuccess
                )
            )
        }
    }

    fun loadPicture(uri: Uri, loadingView: LoadingView, initialAngle: Float) {
        // Resize the picture, then rotate it by its EXIF orientation plus the initial angle
        val loadPicture = loadPictureFileUseCase
            .execute(uri.toString())
            .flatMap { bitmap ->
                resizeBitmapUseCase.execute(
                    bitmap, PICTURE_MAX_SIZE,
                    PICTURE_MAX_SIZE
                )
            }.flatMap { scaledBitmap ->
                loadFileExifOrientationUseCase.execute(uri.toString())
                    .flatMap { exifOrientation ->
                        rotationAngle = initialAngle
                        // Both angles go into one rotation call; values of 90 and 90 rotate by
                        // 180, while rotationAngle keeps only the initial part.
                        rotateBitmapUseCase.execute(scaledBitmap, initialAngle + exifOrientation)
                    }
            }.singleIoToMain()

        disposables.add(
            loadPicture.showLoadingWhileSingle(loadingView).subscribeBy(
                onError = ::onLoadPictureError,
                onSuccess = ::onLoadPictureSuccess
            )
        )
    }

    private fun onLoadPictureSuccess(bitmapContent: BitmapContent) {
        setCurrentBitmap(bitmapContent)
    }

    /**
     * A failed load closes the screen after the error message, since there is no picture to edit.
     */
    private fun onLoadPictureError(error: Throwable) {
        view.showErrorMessage(StringIds.genericError)
        view.finish()

        Timber.d(error, "failed load picture")
    }

    private fun onTransformedUriReady(fileUri: String) {
        view.showPictureUri(Uri.parse(fileUri))
    }

    fun cropAndSave(
        it: BitmapContent,
        matrixValues: FloatArray,
        matrixScale: Float,
        displayRect: RectF
    ): Single<String> {
        // Only the display rectangle's width and height are passed, not its position, and the
        // Single emits whatever string the save step returns.
        return cropPictureUseCase
            .createScaledBitmap(
                it,
                matrixValues,
                matrixScale,
                displayRect.width(),
                displayRect.height()
            )
            .flatMap { saveBitmapToCacheUseCase.execute(it) }
    }

    private fun onRotateSuccess(it: BitmapContent) {
        rotationAngle += -ROTATION_ANGLE_DEG
        setCurrentBitmap(it)
    }

    private fun onRotateError(error: Throwable) {
        view.showErrorMessage(StringIds.genericError)
    }

    private fun setCurrentBitmap(bitmapContent: BitmapContent) {
        // Frees the previous bitmap's pixels, so any reference to it obtained earlier through
        // currentBitmap must not be used afterwards.
        currentBitmapContent?.let { (it.value as Bitmap).recycle() }

        currentBitmapContent = bitmapContent

        // The view gets the same Bitmap object held here, so it is recycled on the next
        // replacement.
        view.showBitmap(mapper.toBitmap(bitmapContent))
    }

    private fun onTransformError(error: Throwable) {
        view.showErrorMessage(StringIds.genericError)
    }

    companion object {
        /**
         * Used as both the width and the height bound for FitBitmapUseCase.
         */
        private const val PICTURE_MAX_SIZE = 2048
        private const val ROTATION_ANGLE_DEG = 90f
    }
}
