package com.evromex.android.galtarex.presentation.edit.picture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.evromex.android.foundation.presentation.editpicture.PictureEditActivity
import com.garrorio.uicomponents.android.LoadingView
import app.galtarex.ui.ErrorMessageRes
import app.galtarex.ui.ViewIds
import g.a_2
import g.g_2
import ii.b_2
import app.pictureedit.PictureEditDetailInfo
import app.recipe4.CreatedRecipeAdditionalInformation
import app.recipe4.PictureSavePresenter
import uiextensions.createActionIntent

internal class MideVioPictureEditActivity : PictureEditActivity(), LoadingView {

    // Resolved from the Koin scope of this activity
    override val presenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Th.a_2.a(this)
            .c<PictureSavePresenter>(PictureSavePresenter::class, null) { b_2.b(this) }
    }

    // Passes the confirmed picture on, or cancels when none came back
    private val confirmationLauncher = k2(g_2()) { actionResult ->
        actionResult.c()?.data?.let { uri ->
            if (actionResult.d() == Activity.RESULT_OK) {
                // Only a URI that came back with RESULT_OK is forwarded; the return skips the
                // cancel below.
                onImageEdited(uri)
                return@k2
            }
        }
        // No result data, no URI or a code other than RESULT_OK all cancel and close this screen.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without additional information the button keeps its layout text.
        readAdditionalInformation()?.let {
            binding.button.setText(
                if (it.showImageConfirmation) {
                    ErrorMessageRes.ERROR_MESSAGE_IMAGE_CONFIRMATION_TEXT
                } else {
                    ErrorMessageRes.ERROR_MESSAGE_IMAGE_DEFAULT_TEXT
                }
            )
        }
    }

    override fun onMatrixChanged(
        matrixValues: FloatArray,
        scale: Float,
        displayRect: RectF,
    ) {
        // Each matrix change saves the crop; without additional information nothing is saved.
        readAdditionalInformation()?.let {
            presenter.saveCroppedPicture(
                matrixValues, scale, displayRect,
                findViewById<LoadingView>(ViewIds.LOADING_VIEW_ID),
                it.recipeId,
                it.showImageConfirmation,
                confirmationLauncher,
                this
            )
        }
    }

    /**
     * Null when the extra is missing, is not PictureEditDetailInfo, or holds additional
     * information of another type.
     */
    private fun readAdditionalInformation() =
        intent.getParcelableExtra<Parcelable>("action data")
            .let { it as? PictureEditDetailInfo }?.additionalInformation
            .let { it as? CreatedRecipeAdditionalInformation }

    class PickImageContract : a_2<PictureEditDetailInfo, Uri?>() {
        override fun a(context: Context, input: PictureEditDetailInfo): Intent {
            // The detail info travels as the action intent's payload.
            return context.createActionIntent(
                "com.garrorio.evromex.ACTION_START_EDIT_CUSTOMER_RECIPE_PICTURE",
                payload = input
            )
        }

        override fun c(resultCode: Int, intent: Intent?): Uri? {
            // Null when no intent came back.
            return intent?.data
        }
    }
}
