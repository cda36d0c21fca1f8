/*
 * Shows a picture in a zoomable view under a crop mask, lets the user rotate it, and returns the
 * cropped result. onCreate reads the picture address from the "detailId" extra, restores any saved
 * rotation and asks the presenter to load the picture. Once the window has been laid out, it sizes
 * the mask cutout and the photo view to the same square. The presenter calls back through the view
 * methods for the bitmap, the loading state and the enabled flags, and finally for the result
 * address, which ends the activity with RESULT_OK.
 */
package com.evromex.android.profile.presentation.editpicture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.ViewTreeObserver
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.evromex.android.foundation.presentation.base.BaseActivity
import app.pictureedit.PictureEditDetailInfo
import app.pictureedit.PictureEditPresenter
import app.pictureedit.PictureEditView
import com.airbnb.lottie.LottieAnimationView
import com.evromex.android.profile.presentation.R
import com.garrorio.uicomponents.android.GarrorioLoadingImageView
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.setExtendedLoadingViewAnimation
import com.garrorio.uicomponents.android.setVisible
import com.github.chrisbanes.photoview.PhotoView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class PictureEditActivity : BaseActivity(), PictureEditView, LoadingView {

    private val rotateIcon by lazy { findViewById<GarrorioLoadingImageView>(R.id.rotateIcon) }
    private val loadingView by lazy { findViewById<LottieAnimationView>(R.id.loadingView) }
    private val mask by lazy { findViewById<MaskView>(R.id.mask) }
    private val photoView by lazy { findViewById<PhotoView>(R.id.photoView) }
    private val confirmButton by lazy { findViewById<View>(R.id.confirmButton) }
    private val appBarLayout by lazy { findViewById<View>(R.id.appBarLayout) }

    /**
     * Koin passes this activity to the presenter as its view.
     */
    override val presenter: PictureEditPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.picture_edit_activity)

        rotateIcon.setIcon(getDrawable(R.drawable.ic_rotate_image))
        rotateIcon.setColor(R.color.darkGreen)

        loadingView.setExtendedLoadingViewAnimation(ContextCompat.getColor(this, android.R.color.white))
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        window.decorView.apply {
            val toCrop = intent.getStringExtra("detailId")
            // This listener is never removed, so it runs again on every layout pass of the decor
            // view and repeats the same sizing.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Before the first measure, the views report zero size, so the sizing is
                    // skipped until real dimensions exist.
                    if (measuredWidth > 0 && measuredHeight > 0) {

                        // Mask size: smallest of max width, width minus margins and space between app bar and button
                        val size = listOf(
                            resources.getDimension(R.dimen.profile_edit_picture_mask_max_width).toInt(),
                            mask.width - resources.getDimension(R.dimen.profile_edit_picture_mask_margin).toInt() * 2,
                            (confirmButton.top - appBarLayout.bottom - 2 * resources.getDimension(R.dimen.margin_small)).toInt()
                        ).minOrNull()!!

                        // Example: an app bar spanning 0 to 1080 gives centerX 540; a button top
                        // of 1700 and an app bar bottom of 200 give centerY 750.
                        val centerX = (appBarLayout.right.toFloat() - appBarLayout.left.toFloat()) / 2
                        val centerY = (confirmButton.top.toFloat() - appBarLayout.bottom.toFloat()) / 2
                        mask.setCutoutCenter(size, PointF(centerX, centerY))

                        // The photo view gets the same square as the cutout, so the zoomable area
                        // matches the crop window.
                        photoView.layoutParams.apply {
                            width = size
                            height = size
                        }
                    }
                }
            }
            )
            // Loading starts right away and does not wait for layout. The rotation comes from
            // onSaveInstanceState after a recreation, and is 0 on a fresh start.
            presenter.loadPicture(
                Uri.parse(toCrop),
                this@PictureEditActivity,
                savedInstanceState?.getFloat("user rotation", 0f) ?: 0f
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Clicks are detached while paused and attached again in onResume, so the presenter gets
        // no rotate or confirm requests while the screen is not in front.
        rotateIcon.setOnClickListener(null)
        confirmButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        rotateIcon.setOnClickListener {
            presenter.rotateLeft(rotateIcon)
        }
        confirmButton.setOnClickListener {

            // The supplementary matrix holds the user's zoom and pan, flattened into nine values.
            // It is passed together with the current scale and display rectangle. If displayRect
            // is null, the click does nothing.
            val matrix = Matrix()
            photoView.getSuppMatrix(matrix)
            val matrixValues = FloatArray(9)
            matrix.getValues(matrixValues)

            photoView.apply {
                photoView.displayRect?.let {
                    presenter.applyTransform(matrixValues, scale, it, this@PictureEditActivity)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is the key that onCreate reads to restore the rotation after recreation.
        outState.putFloat("user rotation", presenter.rotationAngle)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override fun showBitmap(bitmap: Bitmap) {
        photoView.setImageBitmap(bitmap)
        photoView.requestLayout()
    }

    override fun showLoading(isLoading: Boolean) {
        loadingView.setVisible(isLoading)
    }

    /**
     * The cropped picture's address goes back as the result intent's data, which parseResult
     * reads.
     */
    override fun showPictureUri(imageUri: Uri) {
        val intent = Intent().setData(imageUri)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun setImageInteractionEnabled(enabled: Boolean) {
        photoView.isEnabled = enabled
    }

    override fun setSaveActionEnabled(enabled: Boolean) {
        confirmButton.isEnabled = enabled
    }

    /**
     * Opens this editor on the given picture; the result is the cropped picture's address, or null
     * when none came back.
     */
    class EditPictureContract : ActivityResultContract<PictureEditDetailInfo, Uri?>() {
        /**
         * The picture address is stored under "detailId", the same key that onCreate reads.
         */
        override fun createIntent(context: Context, input: PictureEditDetailInfo): Intent =
            Intent(context, PictureEditActivity::class.java).putExtra("detailId", input.pictureUri)

        /**
         * The result code is not checked. Leaving through up navigation sets no result intent, so
         * the caller gets null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? = intent?.data
    }
}
