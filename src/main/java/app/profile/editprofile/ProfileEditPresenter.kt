/*
 * Keeps the Edit Profile screen state in a StateFlow, keeps the typed name in a separate Compose
 * state, and turns state changes into calls on the view. onStart creates a coroutine scope and
 * starts the collectors, and dispose cancels that scope, so onStart must run before dispose.
 * applyIntentData and the update methods change the state. saveProfile runs the profile update
 * through Rx, sets the loading flag while it runs, sets the close flag on success and puts an
 * error toast into the state on failure. The close flag and the toast are one-shot values that the
 * collectors clear before acting on them.
 */
package app.profile.editprofile

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.di2.ErrorMessages
import imageupload.ImageUploadException
import app.ui.extensions.completableIoToMain
import app.ui.extensions.launchMappedCollect
import app.photopicker.OnImageUploadAction
import app.logging.Logger
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.usecases.UpdateProfileUseCase
import com.evromex.android.profile.presentation.mainprofile.common.ProfileEditIntentData
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Presenter of the Edit Profile screen.
 */
public class ProfileEditPresenter(
    private val view: ProfileEditView,
    private val savePrivateUserProfileUseCase: UpdateProfileUseCase,
    private val onImageUploadAction: OnImageUploadAction,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view), OnImageUploadAction by onImageUploadAction {
    /**
     * Every change goes through update, which copies the current value, so concurrent edits to
     * different fields are not lost.
     */
    private val _uiState = MutableStateFlow(ProfileEditUiState())
    public val uiState: StateFlow<ProfileEditUiState> = _uiState.asStateFlow()

    /**
     * The name is kept outside _uiState, so editing it does not notify the uiState collectors.
     */
    private val _profileName: MutableState<String> = mutableStateOf("")
    public val profileName: State<String> = _profileName

    /**
     * Assigned only in onStart, so calling dispose before onStart throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope

    override fun onStart() {
        super.onStart()

        // Main.immediate runs collector bodies at once when already on the main thread, and
        // SupervisorJob keeps a failing collector from cancelling the others.
        coroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        setupFlowCollectors()
    }

    override fun dispose() {
        super.dispose()

        coroutineScope.cancel()
    }

    private fun setupFlowCollectors() {
        uiState.launchMappedCollect(
            field = ProfileEditUiState::profileImageUri,
            coroutineScope = coroutineScope,
        ) {
            view.showProfileImage(it)
        }

        uiState.launchMappedCollect(
            field = ProfileEditUiState::shouldCloseScreen,
            coroutineScope = coroutineScope,
        ) {
            if (it) {
                // The flag is reset to false before finish, so a later collection sees false and
                // does not finish the view a second time.
                _uiState.update { state -> state.copy(shouldCloseScreen = false) }
                view.finish()
            }
        }

        uiState.launchMappedCollect(
            field = ProfileEditUiState::toastMessage,
            coroutineScope = coroutineScope,
        ) { toastMessage ->
            if (toastMessage != null) {
                // The toast is cleared before it is shown, so each message is shown once.
                _uiState.update { state -> state.copy(toastMessage = null) }

                view.showToast(toastMessage)
            }
        }
    }

    /**
     * Applies intent data to initialize the screen state.
     *
     * It handles parsing the profile image URI from the string and updating the screen state.
     *
     * @param profileEditIntentData The intent data containing profile image URI and name
     */
    public fun applyIntentData(profileEditIntentData: ProfileEditIntentData) {
        _uiState.update { state ->
            val profileImageUri = try {
                // If parsing throws, the code falls back to Uri.EMPTY, which saveProfile treats as
                // having no photo.
                Uri.parse(profileEditIntentData.profileImage)
            } catch (ex: Exception) {
                Logger.d(
                    ex,
                    "Failed to convert profileImage from intent to URI. ProfileImage: ${profileEditIntentData.profileImage}",
                )
                Uri.EMPTY
            }

            state.copy(
                profileImageUri = profileImageUri,
            )
        }

        _profileName.value = profileEditIntentData.profileName
    }

    public fun updateProfileImage(profileImageUri: Uri) {
        _uiState.update { state ->
            state.copy(
                profileImageUri = profileImageUri,
            )
        }
    }

    public fun updateProfileName(profileName: String) {
        _profileName.value = profileName
    }

    public fun saveProfile() {
        // For example, with Uri.EMPTY: isPhoto is false, profileImage is null, isDefault is true
        // and isPreset is false. With an https URI: the string is sent, isPreset is true and
        // isDefault is false. With a content URI: isPreset is false.
        val isPhoto = _uiState.value.profileImageUri != Uri.EMPTY
        val profileImage = if (isPhoto) _uiState.value.profileImageUri.toString() else null
        val name = profileName.value
        val isAvatar = _uiState.value.profileImageUri == Uri.EMPTY
        // The prefix check also matches https, and a null image gives false.
        val isPreset = profileImage?.startsWith("http") ?: false

        val useCase = savePrivateUserProfileUseCase.updateProfile(
            name = name,
            avatarImageUri = profileImage,
            isPreset = isPreset,
            isDefault = isAvatar,
        )
            .completableIoToMain()
            .doOnSubscribe {
                // Loading is set on subscribe, so the view reflects the save before any I/O
                // completes.
                _uiState.update { state ->
                    state.copy(
                        isProfileSaveLoading = true,
                    )
                }
            }
            .doFinally {
                // Clears loading after both completion and error.
                _uiState.update { state ->
                    state.copy(
                        isProfileSaveLoading = false,
                    )
                }
            }
            .doOnDispose {
                // Disposal through disposables also leaves loading cleared.
                _uiState.update { state ->
                    state.copy(
                        isProfileSaveLoading = false,
                    )
                }
            }

        // onComplete runs onSaveDisposed only after a successful save, and that closes the screen;
        // failures go to onSaveProfileError instead.
        disposables.add(useCase.subscribeBy(onError = ::onSaveProfileError, onComplete = ::onSaveDisposed))
    }

    private fun onSaveProfileError(throwable: Throwable) {
        Logger.d(throwable, "Failed to save profile")

        // A failed save keeps the image, so a retry saves the same photo, and shows an error
        // toast.
        _uiState.update { state ->
            state.copy(
                toastMessage = ToastMessage.Resource(
                    StringRes(
                        if (throwable is ImageUploadException) {
                            // Image upload failures get their own message resource, and every
                            // other error uses the generic one.
                            ErrorMessages.N
                        } else {
                            ErrorMessages.k0
                        },
                    ),
                ),
            )
        }
    }

    private fun onSaveDisposed() {
        // The shouldCloseScreen collector picks up this flag, resets it and finishes the view.
        _uiState.update { state ->
            state.copy(
                shouldCloseScreen = true,
            )
        }
    }

    /**
     * The defaults give an empty image URI (treated as no photo), no loading, no pending close and
     * no toast.
     */
    public data class ProfileEditUiState(
        val profileImageUri: Uri = Uri.EMPTY,
        val isProfileSaveLoading: Boolean = false,
        val shouldCloseScreen: Boolean = false,
        val toastMessage: ToastMessage? = null,
    )
}
