/*
 * Builds the profile header's user data from ProfileDataResult by passing four of its values to
 * UserDataUiState.create.
 */
package mainprofile

import com.evromex.android.profile.presentation.mainprofile.common.UserDataUiState
import app.presentation.base.Mapper
import app.profile2.ProfileDataResult

class UserDataUiStateMapper : Mapper<ProfileDataResult, UserDataUiState> {
    override fun toViewModel(domainModel: ProfileDataResult): UserDataUiState {
        // Username and picture come from privateProfile, while contact details and the upload flag
        // come from the result itself.
        val privateProfile = domainModel.privateProfile
        return UserDataUiState.create(
            privateProfile.username,
            domainModel.contactDetails,
            privateProfile.picture,
            domainModel.imageUploadEnabled
        )
    }
}
