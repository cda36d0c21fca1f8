package com.evromex.android.foundation.presentation.editpicture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import app.di4.putActionData
import app.pictureedit.PictureEditDetailInfo
import app.pictureedit.PictureEditPresenter
import app.pictureedit.PictureEditView
import app.ui.extensions.setupToolbar
import binding2.ToolbarScreenBinding
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The picture editor: shows the picture named by the PictureEditDetailInfo it is started with, and
 * on its button crops it, saves the crop and hands the saved file's address back as the result.
 * Screens that do more with the crop extend it and override presenter and onMatrixChanged.
 */
open class PictureEditActivity : MvpActivity(), PictureEditView {

    override val presenter: PictureEditPresenter by inject { parametersOf(this) }

    protected lateinit var binding: ToolbarScreenBinding

    /**
     * The user's moves over the picture as a matrix; this plain image view takes no gestures, so it
     * stays the identity and the crop starts at the picture's corner.
     */
    private val userMatrix = Matrix()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        // Without detail info there is no picture to edit.
        intent.getParcelableExtra<Parcelable>("action data")
            .let { it as? PictureEditDetailInfo }
            ?.let {
                presenter.loadPicture(
                    Uri.parse(it.pictureUri),
                    binding.button,
                    savedInstanceState?.getFloat(USER_ROTATION_KEY, 0f) ?: 0f
                )
            }
    }

    override fun onResume() {
        super.onResume()
        binding.button.setOnClickListener {
            val matrixValues = FloatArray(9)
            userMatrix.getValues(matrixValues)
            // The picture's rectangle as shown; nothing is cropped before one is shown.
            binding.image.drawable?.let { drawable ->
                val displayRect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
                binding.image.imageMatrix.mapRect(displayRect)
                onMatrixChanged(matrixValues, 1f, displayRect)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.button.setOnClickListener(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat(USER_ROTATION_KEY, presenter.rotationAngle)
    }

    /**
     * Crops the picture as it is shown and saves the crop.
     */
    open fun onMatrixChanged(matrixValues: FloatArray, scale: Float, displayRect: RectF) {
        presenter.applyTransform(matrixValues, scale, displayRect, binding.button)
    }

    override fun showBitmap(bitmap: Bitmap) {
        binding.image.setImageBitmap(bitmap)
    }

    override fun setImageInteractionEnabled(enabled: Boolean) {
        binding.image.isEnabled = enabled
    }

    override fun setSaveActionEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    override fun showPictureUri(pictureUri: Uri) {
        setResult(Activity.RESULT_OK, Intent().setData(pictureUri))
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * Opens the picture editor on the given picture; the result is the edited picture's address,
     * or null when none came back.
     */
    class EditPictureContract : ActivityResultContract<PictureEditDetailInfo, Uri?>() {
        override fun createIntent(context: Context, input: PictureEditDetailInfo): Intent =
            Intent(context, PictureEditActivity::class.java).putActionData(input)

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? = intent?.data
    }

    private companion object {
        const val USER_ROTATION_KEY = "user rotation"
    }
}
