/*
 * Moshi-parsed response giving the upload target (object id, folder, bucket, region), temporary
 * credentials and the start and expiry of their validity.
 */
package com.evromex.android.galtarex.data.imageupload

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * All fields are non-null with no defaults, so parsing fails when any key is missing; the times
 * stay raw strings.
 */
@DataModelAnnotation
data class ImageSignatureResponseDto(
    @Json(name = "objectId")
    val objectId: String,
    @Json(name = "folder")
    val folder: String,
    @Json(name = "bucket")
    val bucket: String,
    @Json(name = "region")
    val region: String,
    @Json(name = "tmpSecretId")
    val tmpSecretId: String,
    @Json(name = "tmpSecretKey")
    val tmpSecretKey: String,
    @Json(name = "sessionToken")
    val sessionToken: String,
    @Json(name = "startTime")
    val startTime: String,
    @Json(name = "expiredTime")
    val expiredTime: String,
)
