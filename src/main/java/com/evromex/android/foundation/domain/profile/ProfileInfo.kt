/*
 * The user's family name, given name and email, each possibly null.
 */
package com.evromex.android.foundation.domain.profile

data class ProfileInfo(
    val familyName: String?,
    val givenName: String?,
    val email: String?,
)
