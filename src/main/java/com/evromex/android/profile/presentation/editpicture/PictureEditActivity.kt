package com.evromex.android.profile.presentation.editpicture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.evromex.android.foundation.presentation.base.BaseActivity
import com.evromex.android.profile.presentation.R
import com.garrorio.uicomponents.android.LoadingIndicatorHost
import com.garrorio.uicomponents.android.setAnimationColor
import com.garrorio.uicomponents.android.setLoadingVisible
import kotlinx.android.synthetic.main.picture_edit_activity.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class PictureEditActivity : BaseActivity(), PictureEditView, LoadingIndicatorHost {

    /**
     * Koin passes this activity as the presenter's parameter.
     */
    override val presenter: PictureEditPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.picture_edit_activity)

        rotateIcon.setIcon(getDrawable(R.drawable.ic_rotate_image))
        rotateIcon.setColor(R.color.darkGreen)

        loadingView.setAnimationColor(ContextCompat.getColor(this, android.R.color.white))
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        window.decorView.apply {
            val toCrop = intent.getStringExtra("detailId")
            // This listener is never removed, so the size and cutout are recomputed on every
            // layout pass.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Views have no size before the first layout; skip until both dimensions are
                    // set.
                    if (measuredWidth > 0 && measuredHeight > 0) {

                        // Mask size: smallest of max width, width minus margins and space between app bar and button
                        val size = listOf(
                            resources.getDimension(R.dimen.profile_edit_picture_mask_max_width).toInt(),
                            mask.width - resources.getDimension(R.dimen.profile_edit_picture_mask_margin).toInt() * 2,
                            (confirmButton.top - appBarLayout.bottom - 2 * resources.getDimension(R.dimen.margin_small)).toInt()
                        ).minOrNull()!!

                        // An app bar spanning 0 to 1080, with a gap from 200 to 1700, gives center
                        // (540, 750).
                        val centerX = (appBarLayout.right.toFloat() - appBarLayout.left.toFloat()) / 2
                        val centerY = (confirmButton.top.toFloat() - appBarLayout.bottom.toFloat()) / 2
                        mask.setCutoutCenter(size, PointF(centerX, centerY))

                        // Sizes the photo view to the same square as the mask cutout.
                        photoView.layoutParams.apply {
                            width = size
                            height = size
                        }
                    }
                }
            }
            )
            // Restores the rotation saved in onSaveInstanceState; it is 0 on first launch.
            presenter.loadPicture(
                Uri.parse(toCrop),
                this@PictureEditActivity,
                savedInstanceState?.getFloat("user rotation", 0f) ?: 0f
            )
        }
    }

    /**
     * Click listeners exist only while resumed, so no rotate or crop can start when paused.
     */
    override fun onPause() {
        super.onPause()
        rotateIcon.setOnClickListener(null)
        confirmButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        rotateIcon.setOnClickListener {
            presenter.rotatePicture(rotateIcon)
        }
        confirmButton.setOnClickListener {

            val matrix = Matrix()
            photoView.c(matrix)
            // getValues copies the 3x3 matrix into nine floats, row by row.
            val matrixValues = FloatArray(9)
            matrix.getValues(matrixValues)

            photoView.apply {
                // No crop is requested while displayRect is null.
                photoView.displayRect?.let {
                    presenter.cropPicture(matrixValues, scale, it, this@PictureEditActivity)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The same key is read back in onCreate.
        outState.putFloat("user rotation", presenter.getUserRotation())
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override fun showPicture(bitmap: Bitmap) {
        photoView.setImageBitmap(bitmap)
        photoView.requestLayout()
    }

    override fun showLoading(isLoading: Boolean) {
        loadingView.setLoadingVisible(isLoading)
    }

    override fun finishWithImage(imageUri: Uri) {
        // Returns imageUri to the caller as the data of a RESULT_OK result.
        val intent = Intent().setData(imageUri)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
