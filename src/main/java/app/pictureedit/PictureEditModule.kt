/*
 * Registers with Koin the file and bitmap use cases of the picture chain as factories, so each
 * injection gets a new instance. It also registers the two presenters that take their screen as
 * parameters.
 */
package app.pictureedit

import app.bitmap.usecase.BitmapMatrixScaler
import app.bitmap.usecase.FetchBitmapUseCase
import app.bitmap.usecase.FitBitmapUseCase
import app.bitmap.usecase.LoadBitmapByUriUseCase
import app.bitmap.usecase.ProcessBitmapUseCase
import app.bitmap.usecase.ScaleBitmapUseCase
import app.files.CreateTemporaryFileUseCase
import app.files.DeleteTemporaryFileUseCase
import app.photopicker.CameraPhotoPresenter
import app.photopicker.OnImageUploadAction
import app.photopicker.PhotoView
import app.presentation.base.MvpPresenterParams
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The picture chain that screens share: taking, picking and editing a picture (the bitmap
 * repository is bound by the served module).
 */
val pictureEditModule = module {
    factory { CreateTemporaryFileUseCase(get()) }
    factory { DeleteTemporaryFileUseCase(get()) }
    factory { FetchBitmapUseCase(get()) }
    factory { FitBitmapUseCase(get()) }
    factory { ScaleBitmapUseCase(get()) }
    factory { LoadBitmapByUriUseCase(get()) }
    factory { BitmapMatrixScaler(get()) }
    factory { ProcessBitmapUseCase(get()) }
    // Bound to OnImageUploadAction, so screens request the interface. Callers must pass the
    // PhotoView first and the MvpActivity second, because the destructured parameters are matched
    // by position.
    factory<OnImageUploadAction> { (view: PhotoView, activity: MvpActivity) ->
        CameraPhotoPresenter(get(), get(), view, activity)
    }
    // The editor view also resolves MvpPresenterParams for the same screen. BitmapMapper is
    // created directly.
    factory { (activity: PictureEditView) ->
        PictureEditPresenter(
            activity, get(), get(), BitmapMapper(), get(), get(), get(), get(),
            get<MvpPresenterParams> { parametersOf(activity) },
        )
    }
}
