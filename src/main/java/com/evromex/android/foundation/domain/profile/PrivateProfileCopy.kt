/*
 * Private profile fields, all nullable, plus a shared EMPTY instance.
 */
package com.evromex.android.foundation.domain.profile

data class PrivateProfileCopy(
    val username: String?,
    val picture: String?,
    val description: String?,
    val cloudinaryPublicId: String?,
) {
    companion object {
        /**
         * Every field is an empty string rather than null, so readers of EMPTY get no null fields.
         */
        val EMPTY =
            PrivateProfileCopy(
                username = "",
                picture = "",
                description = "",
                cloudinaryPublicId = "",
            )
    }
}
