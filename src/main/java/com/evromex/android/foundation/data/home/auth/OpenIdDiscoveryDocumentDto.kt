package com.evromex.android.foundation.data.home.auth

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * The part of the OpenID Connect discovery document that the app reads.
 */
@DataModelAnnotation
data class OpenIdDiscoveryDocumentDto(
    @Json(name = "token_endpoint") val tokenUrl: String,
)
