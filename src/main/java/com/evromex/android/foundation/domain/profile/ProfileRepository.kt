package com.evromex.android.foundation.domain.profile

import Fg.b_2
import Fg.n_2
import Fg.w_2

import app.profile.ProfileLinkIdentifiers

interface ProfileRepository {

    fun resetPassword(userName: String): b_2

    /**
     * eTag is nullable, so a caller can mark the update seen without a tag.
     */
    fun setPrivacyPolicyUpdateSeen(eTag: String?): b_2

    fun setInitialLegalUpdateStatus(hasCheckBeenDone: Boolean): b_2
    fun hasInitialLegalUpdateCheckBeenDone(): w_2<Boolean>

    fun loadPrivacyPolicyETag(): w_2<String>

    fun checkPrivacyPolicyUpdated(): n_2<String>

    fun fetchLegalUpdateUrl(): w_2<String>
    fun loadProfileLinkIdentifiers(): w_2<ProfileLinkIdentifiers>

    fun deleteAccount(): b_2
}
