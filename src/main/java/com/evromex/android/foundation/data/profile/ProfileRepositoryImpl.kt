package com.evromex.android.foundation.data.profile

import app.network3.EvromexWebApi
import app.profile.ProfileLinkIdentifiers
import app.repository.KeyValueRepository
import com.evromex.android.foundation.data.home.profile.ProfileLorneTroDto
import com.evromex.android.foundation.data.home.profile.ResetPasswordRequestDto
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.garrorio.datacomponents.android.network.home.LinkDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import network.home.ScsHomeSource

/**
 * The profile service: the links of the profile document (password reset, legal-agreement
 * updates, privacy policy text, the user) and what the device keeps of the privacy policy and the
 * legal updates in the key/value store. The privacy policy tag is kept where
 * CheckPrivacyPolicyUpdateSeenUseCase reads it; it outlives a logout.
 */
class ProfileRepositoryImpl(
    private val profileHomeRepository: ScsHomeSource,
    private val webApi: EvromexWebApi,
    private val authWebApi: EvromexWebApi,
    private val keyValueRepository: KeyValueRepository,
) : ProfileRepository {

    override fun resetPassword(userName: String): Completable =
        link { resetPassword }.flatMapCompletable { webApi.requestPasswordReset(it, ResetPasswordRequestDto(userName)) }

    override fun setPrivacyPolicyUpdateSeen(eTag: String?): Completable =
        keyValueRepository.putString(PRIVACY_POLICY_ETAG, eTag.orEmpty())

    override fun setInitialLegalUpdateStatus(hasCheckBeenDone: Boolean): Completable =
        keyValueRepository.putString(INITIAL_LEGAL_UPDATE_CHECK, hasCheckBeenDone.toString())

    override fun hasInitialLegalUpdateCheckBeenDone(): Single<Boolean> =
        Single.fromCallable { keyValueRepository.getString(INITIAL_LEGAL_UPDATE_CHECK, "false").toBoolean() }

    override fun loadPrivacyPolicyETag(): Single<String> =
        Single.fromCallable { keyValueRepository.getString(PRIVACY_POLICY_ETAG, "") }

    /**
     * The tag of the privacy policy text the service holds now, when it is not the one seen.
     */
    override fun checkPrivacyPolicyUpdated(): Maybe<String> =
        link { privacyPolicyText }
            .flatMap { webApi.fetchPage(it) }
            .flatMapMaybe { response ->
                val eTag = response.headers()["ETag"]
                if (response.isSuccessful && eTag != null && eTag != keyValueRepository.getString(PRIVACY_POLICY_ETAG, "")) {
                    Maybe.just(eTag)
                } else {
                    Maybe.empty()
                }
            }

    override fun loadPrivacyPolicyText(): Single<String> =
        link { privacyPolicyText }.flatMap { webApi.fetchText(it) }

    /**
     * The address of the legal-agreement update the user has still to see, "" when there is none
     * (the service answers it with no content).
     */
    override fun fetchLegalUpdateUrl(): Single<String> =
        link { legalUpdate }
            .flatMap { url -> authWebApi.fetchPage(url).map { if (it.code() == 200) url else "" } }

    override fun loadProfileLinkIdentifiers(): Single<ProfileLinkIdentifiers> =
        Single.just(
            ProfileLinkIdentifiers(
                notificationSettingsLinkIdentifier = "profile:notification-settings-mobile",
                privacyLinkIdentifier = "profile:api-privacy-policy-text",
                termsOfUseLinkIdentifier = "profile:api-terms-of-use-text",
                imprintLinkIdentifier = "foundation:imprint",
                disclaimerLinkIdentifier = "foundation:disclaimer",
                purchasedContentLinkIdentifier = "profile:purchased-content",
                reportContentLinkIdentifier = "profile:report-content",
            )
        )

    override fun deleteAccount(): Completable =
        link { deleteAccount }.flatMapCompletable { authWebApi.deletePage(it) }

    override fun isAccountDeletionEnabled(): Single<Boolean> =
        link { deleteAccount }.map { true }.onErrorReturnItem(false)

    private fun link(select: ProfileLorneTroDto.() -> LinkDto?): Single<String> =
        profileHomeRepository.reloadOnError().map {
            (it.links as ProfileLorneTroDto).select()?.href ?: throw NoSuchElementException("profile document has no such link")
        }

    private companion object {
        const val PRIVACY_POLICY_ETAG = "eTag privacy policy"
        const val INITIAL_LEGAL_UPDATE_CHECK = "initial legal update check done"
    }
}
