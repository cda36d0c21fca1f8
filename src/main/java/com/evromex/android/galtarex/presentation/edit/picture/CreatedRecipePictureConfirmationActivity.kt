/*
 * Shows a preview of a picture chosen for a created recipe and lets the user confirm saving it. On
 * create, the recipe id and image URI string are read from the "action data" extra, and the
 * presenter is asked to load the file, whose bitmap comes back through setPreviewBitmap. The
 * button starts the save only while the activity is resumed, and passes itself as the loading
 * view. A finished save returns the image URI with RESULT_OK, and Up returns RESULT_CANCELED.
 */
package com.evromex.android.galtarex.presentation.edit.picture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.LoadingView
import binding2.ToolbarScreenBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.recipe4.CreatedRecipeImageInformation
import app.recipe4.RecipeImagePresenter
import recipe.RecipeImageView
import app.ui.extensions.setupToolbar

internal class CreatedRecipePictureConfirmationActivity : MvpActivity(), RecipeImageView {

    /**
     * Assigned in onCreate, before any callback that touches the views.
     */
    private lateinit var binding: ToolbarScreenBinding

    // Resolved from the Koin scope of this activity
    override val presenter: RecipeImagePresenter by inject { parametersOf(this) }

    override fun setPreviewBitmap(bitmap: Bitmap) {
        binding.image.apply {
            this.setImageBitmap(bitmap)
            // Clips the drawn bitmap to the view's outline shape.
            this.clipToOutline = true
        }
    }

    override fun onImageEdited(imageUri: Uri) {
        // The URI travels as the intent data, which is where MideVioPictureEditActivity's launcher
        // looks for it.
        setResult(RESULT_OK, Intent().setData(imageUri))
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The result is set before finishing so the caller receives the cancel.
        setResult(Activity.RESULT_CANCELED)
        finish()
        return super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        // A missing or wrongly typed extra, or a null URI string, leaves the preview empty.
        readImageInformation()?.let { imageInformation ->
            imageInformation.imageUriString?.let { presenter.loadPictureFile(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The cast requires the button to implement LoadingView, or the click throws.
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
     * Yields null both when the extra is absent and when it holds another Parcelable type.
     */
    private fun readImageInformation() =
        intent.getParcelableExtra<Parcelable>("action data")
            .let { it as? CreatedRecipeImageInformation }
}
