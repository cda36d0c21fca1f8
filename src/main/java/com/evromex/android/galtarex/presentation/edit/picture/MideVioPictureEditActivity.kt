/*
 * Lets the user crop a picture for a customer recipe and hands the crop to a presenter for saving.
 * The button text depends on whether the extra data asks for an image confirmation. Each matrix
 * change passes the crop values, the button, the recipe id, that flag and a result launcher to the
 * presenter. The launcher shows the confirmed picture or cancels this screen. The nested contract
 * lets callers start this edit as an action and get back a URI.
 */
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
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import app.galtarex.ui.ErrorMessageRes
import app.galtarex.ui.ViewIds
import app.pictureedit.PictureEditDetailInfo
import app.recipe4.CreatedRecipeAdditionalInformation
import app.recipe4.PictureSavePresenter
import app.ui.extensions.createActionIntent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class MideVioPictureEditActivity : PictureEditActivity(), LoadingView {

    // Resolved from the Koin scope of this activity
    override val presenter: PictureSavePresenter by inject { parametersOf(this) }

    // Passes the confirmed picture on, or cancels when none came back
    private val confirmationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { actionResult ->
        actionResult.data?.data?.let { uri ->
            if (actionResult.resultCode == Activity.RESULT_OK) {
                // An OK result carrying a URI shows that picture and keeps this screen open.
                showPictureUri(uri)
                return@registerForActivityResult
            }
        }
        // A result with no data URI, or with a code other than OK, cancels and closes this screen.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readAdditionalInformation()?.let {
            // With no readable additional information, the button keeps its default text.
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
        readAdditionalInformation()?.let {
            // The presenter receives the launcher and this activity as the loading view, so it can
            // start the confirmation screen and report progress.
            presenter.saveCroppedPicture(
                matrixValues, scale, displayRect,
                binding.button,
                it.recipeId,
                it.showImageConfirmation,
                confirmationLauncher,
                this
            )
        }
    }

    /**
     * Unwraps two levels, and yields null at either level when the object is missing or of another
     * type.
     */
    private fun readAdditionalInformation() =
        intent.getParcelableExtra<Parcelable>("action data")
            .let { it as? PictureEditDetailInfo }?.additionalInformation
            .let { it as? CreatedRecipeAdditionalInformation }

    class PickImageContract : ActivityResultContract<PictureEditDetailInfo, Uri?>() {
        /**
         * Starts the edit through its action string, and passes the detail info along as the
         * action input.
         */
        override fun createIntent(context: Context, input: PictureEditDetailInfo): Intent {
            return context.createActionIntent(
                "com.garrorio.evromex.ACTION_START_EDIT_CUSTOMER_RECIPE_PICTURE",
                input
            )
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // The URI is taken from the returned intent's data, and is null when no intent comes
            // back.
            return intent?.data
        }
    }
}
