/*
 * Drives edit profile end to end. openEditProfile seeds the backend with "Old Name", signs in,
 * opens the profile home and taps its header; editFromHome launches the intent that tap starts as
 * a ProfileEditActivity. The home is kept in a lateinit field so a test can open a second edit
 * from it later. Compose screens are driven by flattening their unmerged semantics tree and
 * invoking OnClick or SetText, while the photo menu's listener is called directly. Results of
 * other activities are fed back with receiveResult, and outcomes are read from the backend's state
 * maps and request log.
 */
package app.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.account.AccountBackend
import app.photopicker.PhotoSource
import app.profile.editprofile.ChooseAvatarAction
import app.profile.editprofile.DeletePhotoAction
import app.recipes2.RecipeActionItem
import app.recipes2.RecipeActionType
import app.start.AppHost
import app.usecases.CommunityProfileRepository
import backend.BackendStandIn
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.profile.presentation.editprofile.ProfileEditActivity
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.SlidingPopupWindow
import com.evromex.android.foundation.presentation.actionsheet.ActionSheetLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Edit profile, opened from the profile home's header, saves the new name at the
 * community profile service; a picture picked there is cropped in the profile's picture editor,
 * becomes the photo the screen shows and, saved, is uploaded to the picture service; a
 * predefined avatar is saved as it is, and a deleted photo is removed. A photo taken with
 * the camera opens the same editor; a cancelled one opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    /**
     * A getter, so each use reads the current application.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Assumes that the content view's first child is a ComposeView whose own first child is its
     * root.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        return flatten((content.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    /**
     * Content descriptions are included, so entries labelled only by a description can be matched
     * by text too.
     */
    private fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
        config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }

    private fun click(activity: Activity, text: String) {
        // last prefers the deepest matching clickable over the outer containers that also hold the
        // text, since flatten lists parents first.
        nodes(activity).last { SemanticsActions.OnClick in it.config && flatten(it).any { node -> text in node.texts() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Runs work the click posted to the main thread.
        ShadowLooper.idleMainLooper()
    }

    /** Signs [phone] in as "Old Name", opens the profile home and taps its header. */
    private fun openEditProfile(backend: BackendStandIn, phone: String): ProfileEditActivity {
        // Seeded before sign-in so that the home shows this name, which the header tap then looks
        // for.
        backend.state("community profiles")[phone] = mapOf("username" to "Old Name")
        androidx.startup.AppInitializer.getInstance(context).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        AccountBackend().registerAndLogIn(phone, "secret-$phone")
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        home = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_PROFILE"), settleMillis = 0)
        // Waits for the name because editFromHome finds the header by it.
        AppHost.settle { "Old Name" in nodes(home).flatMap { it.texts() } }
        return editFromHome()
    }

    /**
     * Set by openEditProfile, so editFromHome may only run after it.
     */
    private lateinit var home: Activity

    /** Taps the profile home's header, which opens edit profile with the profile's name and photo. */
    private fun editFromHome(): ProfileEditActivity {
        // Clears intents started earlier, so the one found below comes from this tap.
        shadowOf(context).clearNextStartedActivities()
        click(home, "Old Name")
        var edit: Intent? = null
        // The intent may be recorded on the home activity's shadow or on the application's, so
        // both are checked; the elvis on edit keeps the first one found across settle retries.
        AppHost.settle { edit = edit ?: shadowOf(home).nextStartedActivity ?: shadowOf(context).nextStartedActivity; edit != null }
        assertEquals("com.garrorio.evromex.ACTION_START_PROFILE_EDIT", edit?.action)
        return AppHost.launch(edit!!, settleMillis = 0) as ProfileEditActivity
    }

    /** Opens the edit screen's photo menu and picks [action] in it. */
    private fun pickInPhotoMenu(screen: Activity, action: RecipeActionType) {
        click(screen, "Profile photo")
        // The menu is taken to be the latest popup window created on the application.
        val sheet = shadowOf(context).latestPopupWindow as SlidingPopupWindow
        (sheet.contentView as ActionSheetLayout).onActionItemClickListener!!(RecipeActionItem(action), sheet as LoadingView)
        ShadowLooper.idleMainLooper()
    }

    /**
     * The profile fields as the backend stores them under the phone number.
     */
    private fun savedProfile(backend: BackendStandIn, phone: String) = backend.state("community profiles")[phone] as Map<*, *>

    @Test
    fun theNewNameIsSavedAtTheCommunityProfileService() {
        val backend = AppHost.startBackend()
        val screen = openEditProfile(backend, "13800000081")

        // The first node that accepts SetText is taken as the name field.
        nodes(screen).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("New Name"))
        click(screen, "Save")
        // Waits for both the saved name and the finishing screen, since the save completes
        // asynchronously.
        AppHost.settle { savedProfile(backend, "13800000081")["username"] == "New Name" && screen.isFinishing }

        assertEquals("New Name", savedProfile(backend, "13800000081")["username"])
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPickedPictureIsCroppedInTheProfileEditorAndBecomesTheProfilePhoto() {
        val backend = AppHost.startBackend()
        val screen = openEditProfile(backend, "13800000082")
        val file = File(context.cacheDir, "profile-pick.png")
        // A 40×30 PNG in the cache directory serves as the picked picture.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The photo opens the photo menu; its library entry opens the photo picker.
        pickInPhotoMenu(screen, PhotoSource.PHOTO_LIBRARY)
        val picker = shadowOf(screen).nextStartedActivityForResult
        // The picker's answer carries the file URI as data.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        val edit = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.evromex.android.profile.presentation.editpicture.PictureEditActivity", edit.intent.component?.className)
        @Suppress("UNCHECKED_CAST")
        val editor = Robolectric.buildActivity(Class.forName(edit.intent.component!!.className) as Class<Activity>, edit.intent).setup().get()
        val photo = editor.findViewById<android.widget.ImageView>(com.evromex.android.profile.presentation.R.id.photoView)
        // The picture loads asynchronously into the photo view.
        AppHost.settle { photo.drawable != null }
        editor.findViewById<android.view.View>(com.evromex.android.profile.presentation.R.id.confirmButton).performClick()
        AppHost.settle { editor.isFinishing }
        // Hands the editor's result back to the edit screen as the system would.
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        ShadowLooper.idleMainLooper()

        // The crop is a square of the fitted picture (2048 wide), and the edit screen now shows it.
        val crop = shadowOf(editor).resultIntent.data!!
        val bitmap = context.contentResolver.openInputStream(crop).use { BitmapFactory.decodeStream(it) }
        // The 40×30 picture fitted to 2048 wide becomes 2048×1536, and the square crop takes the
        // shorter side: 1536.
        assertEquals(1536, bitmap.width)
        assertEquals(1536, bitmap.height)
        // The edit screen's presenter now holds the crop's URI as the profile image.
        assertEquals(crop, screen.presenter.uiState.value.profileImageUri)

        // Saved, the crop is uploaded (400 pixels square) with a signature the service issued, and the profile keeps its address.
        click(screen, "Save")
        AppHost.settle { screen.isFinishing }
        val picture = savedProfile(backend, "13800000082")["picture"] as String
        assertTrue(picture, picture.startsWith(backend.baseUrl() + "/profile-pictures/"))
        // The backend keys stored pictures by the URL's file name without ".jpg".
        val kept = backend.state("profile pictures")[picture.substringAfterLast('/').removeSuffix(".jpg")] as ByteArray
        // The upload is scaled down from the 1536 crop to 400 pixels wide.
        assertEquals(400, BitmapFactory.decodeByteArray(kept, 0, kept.size).width)
        // The repository read confirms that the app sees the same address the backend saved.
        assertEquals(picture, GlobalContext.get().get<CommunityProfileRepository>().getProfile(false).blockingGet().picture)
    }

    @Test
    fun aTakenPhotoGoesToTheProfileEditorAndACancelledOneGoesNowhere() {
        AppHost.forgetFileProviderFolders()
        val screen = openEditProfile(AppHost.startBackend(), "13800011800")
        // A lambda, because each attempt opens the menu anew and must find a fresh camera intent.
        val takePhoto = {
            pickInPhotoMenu(screen, PhotoSource.TAKE_PHOTO)
            var camera: Intent? = null
            // The screen first creates the file the camera writes into, then starts the camera.
            AppHost.settle { camera = camera ?: shadowOf(screen).nextStartedActivityForResult?.intent?.takeIf { it.action == MediaStore.ACTION_IMAGE_CAPTURE }; camera != null }
            camera!!
        }

        val editor = "com.evromex.android.profile.presentation.editpicture.PictureEditActivity"
        // A cancelled capture returns no data at all.
        shadowOf(screen).receiveResult(takePhoto(), Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
        // Drains every remaining started-for-result intent until the shadow returns null, and
        // requires that none of them opens the editor.
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivityForResult }.none { it.intent.component?.className == editor })

        val camera = takePhoto()
        // A successful capture also returns no data, because the photo is in the file the camera
        // was given.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        val edit = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(editor, edit.component?.className)
        // The editor receives the camera's EXTRA_OUTPUT URI, as a string under "detailId", naming
        // the file to edit.
        assertEquals(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT).toString(), edit.getStringExtra("detailId"))
    }

    @Test
    fun aChosenAvatarIsSavedAsItIsAndADeletedPhotoIsRemoved() {
        val backend = AppHost.startBackend()
        val avatar = backend.baseUrl() + "/avatars/chosen.png"
        val screen = openEditProfile(backend, "13800000084")
        // Counts picture uploads in the backend's request log; taking the baseline first ignores
        // uploads made during setup.
        val uploads = { backend.requests().count { it.startsWith("POST /profile-pictures/") } }
        val uploadsBefore = uploads()

        pickInPhotoMenu(screen, ChooseAvatarAction.CHOOSE_AVATAR)
        val chooser = shadowOf(screen).nextStartedActivityForResult
        assertEquals("com.garrorio.evromex.ACTION_START_CHOOSE_AVATAR", chooser.intent.action)
        // The chooser's answer carries the avatar URL as data.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(avatar)))
        click(screen, "Save")
        AppHost.settle { screen.isFinishing }
        assertEquals(avatar, savedProfile(backend, "13800000084")["picture"])
        // An unchanged count shows that the avatar URL is saved as it is, with no upload.
        assertEquals(uploadsBefore, uploads())

        // The profile home now opens edit profile with the avatar, whose menu offers to delete it.
        val again = editFromHome()
        pickInPhotoMenu(again, DeletePhotoAction.DELETE_PHOTO)
        click(again, "Save")
        AppHost.settle { again.isFinishing }
        assertEquals("", savedProfile(backend, "13800000084")["picture"])
        // The name is still "Old Name", so deleting the photo changes only the picture.
        assertEquals("Old Name", savedProfile(backend, "13800000084")["username"])
    }
}
