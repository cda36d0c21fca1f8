package com.evromex.android.foundation.domain.profile

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

import app.profile.ProfileLinkIdentifiers

interface ProfileRepository {

    fun resetPassword(userName: String): Completable

    /**
     * eTag is nullable, so a caller can mark the update seen without a tag.
     */
    fun setPrivacyPolicyUpdateSeen(eTag: String?): Completable

    fun setInitialLegalUpdateStatus(hasCheckBeenDone: Boolean): Completable
    fun hasInitialLegalUpdateCheckBeenDone(): Single<Boolean>

    fun loadPrivacyPolicyETag(): Single<String>

    fun checkPrivacyPolicyUpdated(): Maybe<String>

    /** The privacy policy text that the profile service serves. */
    fun loadPrivacyPolicyText(): Single<String>

    fun fetchLegalUpdateUrl(): Single<String>
    fun loadProfileLinkIdentifiers(): Single<ProfileLinkIdentifiers>

    fun deleteAccount(): Completable

    /** Whether the profile service offers account deletion (its document holds the link). */
    fun isAccountDeletionEnabled(): Single<Boolean>
}
