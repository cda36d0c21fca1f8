/*
 * Holds the authentication link relations of an account web resource as Moshi decodes them, where
 * each JSON key names one relation and maps to a nullable LinkDto.
 */
package com.evromex.android.foundation.data.home.auth

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

/**
 * Each property is nullable and has no default, so a relation missing from the JSON becomes null
 * and must be checked before use. Kotlin names differ from keys, such as "auth:app-wx-grant"
 * landing in authWeChat.
 */
@DataModelAnnotation
data class AccountWebLorneTroDto(
    @Json(name = "self")
    val self: LinkDto?,
    @Json(name = "auth:resource-owner-password-flow")
    val authResourceOwnerPasswordFlow: LinkDto?,
    @Json(name = "auth:client-credential")
    val authClientCredential: LinkDto?,
    @Json(name = "auth:registration")
    val authRegistration: LinkDto?,
    @Json(name = "auth:reset")
    val authReset: LinkDto?,
    @Json(name = "auth:code-grant")
    val authCodeGrant: LinkDto?,
    @Json(name = "auth:implicit")
    val authImplicit: LinkDto?,
    @Json(name = "auth:token")
    val authToken: LinkDto?,
    @Json(name = "auth:app-wx-grant")
    val authWeChat: LinkDto?,
    @Json(name = "auth:app-wx-token")
    val authWeChatToken: LinkDto?,
    @Json(name = "auth:open-id-connect-discovery")
    val authOpenIdDiscovery: LinkDto?,
) : ScsDto()
