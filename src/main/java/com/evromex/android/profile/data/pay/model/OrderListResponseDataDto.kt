/*
 * Holds one page of an order list decoded by Moshi: the page position and size, the total page
 * count, and that page's items.
 */
package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

@DataModelAnnotation
data class OrderListResponseDataDto(
    @Json(name = "currentPage") val currentPage: Int,
    @Json(name = "pageSize") val pageSize: Int,
    @Json(name = "totalPage") val totalPage: Int,
    @Json(name = "items") val items: List<OrderListItemDto>,
)
