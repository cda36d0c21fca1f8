package com.evromex.android.galtarex.presentation.edit.picture

import Th.a_2
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.LoadingView
import binding2.ToolbarScreenBinding
import ii.b_2
import app.recipe4.CreatedRecipeImageInformation
import app.recipe4.RecipeImagePresenter
import recipe.RecipeImageView
import uiextensions.setupToolbar

internal class CreatedRecipePictureConfirmationActivity : MvpActivity(), RecipeImageView {

    private lateinit var binding: ToolbarScreenBinding

    // Resolved from the Koin scope of this activity
    override val presenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a_2.a(this).c<RecipeImagePresenter>(RecipeImagePresenter::class, null) { b_2.b(this) }
    }

    override fun setPreviewBitmap(bitmap: Bitmap) {
        binding.image.apply {
            this.setImageBitmap(bitmap)
            // Clips the bitmap to the image view's outline.
            this.clipToOutline = true
        }
    }

    override fun onImageEdited(imageUri: Uri) {
        // Returns the edited image's URI to the caller as the result data.
        setResult(RESULT_OK, Intent().setData(imageUri))
        finish()
    }

    override fun navigateBack(): Boolean {
        // The cancel result is set before finishing so the caller never sees a stale result.
        setResult(Activity.RESULT_CANCELED)
        finish()
        return super.navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, showUpButton = true)
        // Nothing loads if the extra is missing, of another type, or has no image URI.
        readImageInformation()?.let { imageInformation ->
            imageInformation.imageUriString?.let { presenter.loadPictureFile(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on resume and cleared on pause; the extra is read again on each tap. The button must
        // be a LoadingView or the cast throws.
        binding.button.setOnClickListener { view ->
            readImageInformation()?.let { imageInformation ->
                presenter.saveRecipeImage(
                    imageInformation.recipeId,
                    imageInformation.imageUriString,
                    view as LoadingView
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.button.setOnClickListener(null)
    }

    /**
     * The extra is read as any Parcelable and safe-cast, so a wrong type gives null.
     */
    private fun readImageInformation() =
        intent.getParcelableExtra<Parcelable>("action data")
            .let { it as? CreatedRecipeImageInformation }
}
