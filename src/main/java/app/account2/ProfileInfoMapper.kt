/*
 * Copies family name, given name and email from UserInfo into ProfileInfo; dcid is not carried
 * over.
 */
package app.account2

import com.evromex.android.foundation.domain.profile.ProfileInfo

internal object ProfileInfoMapper {
    fun toProfileInfo(userInfo: UserInfo): ProfileInfo {
        return ProfileInfo(familyName = userInfo.familyName, givenName = userInfo.givenName, email = userInfo.email)
    }
}
