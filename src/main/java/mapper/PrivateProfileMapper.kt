/*
 * Maps the community service's private profile reply to the device's PrivateProfile. The reply
 * overload substitutes an all-null user info and an empty image id, then hands off to the
 * field-level overload.
 */
package mapper

import app.order.PrivateProfile
import com.evromex.android.profile.data.community.model.PrivateProfileResponseDto
import com.evromex.android.profile.data.community.model.PrivateProfileUserInfoDto

/** The community service's private profile as the device keeps it; a missing field reads empty. */
class PrivateProfileMapper {
    /**
     * A reply without userInfo maps to a profile of empty strings. A missing meta or public id
     * gives "".
     */
    fun toPrivateProfile(response: PrivateProfileResponseDto): PrivateProfile =
        toPrivateProfile(response.userInfo ?: PrivateProfileUserInfoDto(null, null, null), response.meta?.cloudinaryPublicId.orEmpty())

    /**
     * Each null text field becomes "", so none of the mapped fields is null.
     */
    fun toPrivateProfile(privateProfile: PrivateProfileUserInfoDto, cloudinaryPublicId: String): PrivateProfile =
        PrivateProfile(
            username = privateProfile.username.orEmpty(),
            description = privateProfile.description.orEmpty(),
            picture = privateProfile.picture.orEmpty(),
            cloudinaryPublicId = cloudinaryPublicId,
        )
}
