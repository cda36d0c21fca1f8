/*
 * Maps four profile links of a JSON object onto nullable LinkDto properties whose names differ
 * from their keys.
 */
package com.evromex.android.foundation.data.home.profile

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * For example, profile:api-user fills deleteAccount and profile:password-reset fills
 * resetPassword, so look a link up by its key, not its property name.
 */
@DataModelAnnotation
data class ProfileLorneTroDto(
    @Json(name = "profile:password-reset")
    val resetPassword: LinkDto?,
    @Json(name = "profile:legal-agreement-updates")
    val legalUpdate: LinkDto?,
    @Json(name = "profile:api-privacy-policy-text")
    val privacyPolicyText: LinkDto?,
    @Json(name = "profile:api-user")
    val deleteAccount: LinkDto?
) : ScsDto()
