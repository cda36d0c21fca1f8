/*
 * Combines a WebViewPresenter with image-upload actions, forwarding every OnImageUploadAction call
 * to the supplied implementation through Kotlin interface delegation.
 */
package app.picture.edit

import app.photopicker.OnImageUploadAction
import app.presentation.base.MvpPresenterParams
import app.webview.WebViewPresenter
import app.webview.WebViewPresenterParams

abstract class ImageUploadActionDelegate(
    onImageUploadActionImpl: OnImageUploadAction,
    params: WebViewPresenterParams,
    mvpPresenterParams: MvpPresenterParams
) : WebViewPresenter(params, mvpPresenterParams),
    OnImageUploadAction by onImageUploadActionImpl
