/*
 * Common contract for responses that carry paging metadata under the JSON key page.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json

import annotations.DataModelAnnotation

@DataModelAnnotation
interface PagingResponse {
    @Json(name = "page")
    val page: PageDto?
}
