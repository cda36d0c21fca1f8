/*
 * Carries the message field of an API error body, which may be null.
 */
package com.evromex.android.foundation.data

import annotations.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
class ApiResponseError(@Json(name = "message") val message: String?)
