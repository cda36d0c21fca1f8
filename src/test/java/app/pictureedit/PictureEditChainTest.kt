package app.pictureedit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.start.AppHost
import binding2.ToolbarScreenBinding
import com.evromex.android.foundation.presentation.editpicture.PictureEditActivity
import com.garrorio.uicomponents.android.GarrorioLoadingImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The picture chain the created recipes and the profile share: the camera presenter hands a taken
 * photo to the picture editor (run through the profile's edit screen in ProfileEditTest), which
 * crops it and hands the saved crop back.
 */
@RunWith(RobolectricTestRunner::class)
class PictureEditChainTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @org.junit.Before
    fun freshFolders() = AppHost.forgetFileProviderFolders()

    private fun pictureFile(width: Int, height: Int): Uri {
        val file = File(context.cacheDir, "edit-me.png")
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun theEditorCropsThePictureToASquareAndHandsBackTheSavedCrop() {
        val intent = PictureEditActivity.EditPictureContract().createIntent(context, PictureEditDetailInfo(pictureFile(40, 30).toString(), true, null))
        val activity = Robolectric.buildActivity(PictureEditActivity::class.java, intent).setup().get()
        val image = activity.findViewById<android.widget.ImageView>(app.galtarex.ui.ViewIds.toolbarScreenImage)
        AppHost.settle { image.drawable != null }

        activity.findViewById<android.view.View>(app.galtarex.ui.ViewIds.button).performClick()
        AppHost.settle { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = shadowOf(activity).resultIntent.data!!
        val crop = context.contentResolver.openInputStream(saved).use { BitmapFactory.decodeStream(it) }
        // The picture is first fitted to the editor's size (2048 wide), then cut to its short side.
        assertEquals(1536, crop.width)
        assertEquals(1536, crop.height)
    }

    @Test
    fun theProfileEditorsRotateIconStaysUnclickableWhenARotationStartsWithinHalfASecond() {
        val intent = android.content.Intent().setClassName(context, "com.evromex.android.profile.presentation.editpicture.PictureEditActivity")
            .putExtra("detailId", pictureFile(40, 30).toString())
        @Suppress("UNCHECKED_CAST")
        val editor = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val rotate = editor.findViewById<GarrorioLoadingImageView>(com.evromex.android.profile.presentation.R.id.rotateIcon)
        // one rotation ends and the next starts, as the presenter shows them
        rotate.setLoading(true)
        rotate.setLoading(false)
        rotate.setLoading(true)

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertFalse(rotate.isClickable)
    }
}
