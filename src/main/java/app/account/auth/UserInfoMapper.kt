/*
 * Copies the four user fields from UserInfoDto into UserInfo one to one, with no validation or
 * defaults, so null values pass through unchanged.
 */
package app.account.auth

import app.account2.UserInfo
import app.data.Mapper
import com.evromex.android.foundation.data.home.auth.UserInfoDto

class UserInfoMapper : Mapper<UserInfoDto, UserInfo> {
    override fun map(dataModel: UserInfoDto): UserInfo = UserInfo(
        email = dataModel.email,
        familyName = dataModel.familyName,
        givenName = dataModel.givenName,
        dcid = dataModel.dcid
    )
}
