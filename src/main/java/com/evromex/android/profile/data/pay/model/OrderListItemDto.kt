/*
 * Moshi model for one order entry, where status and total amount are integers and currency code
 * and source client are strings.
 */
package com.evromex.android.profile.data.pay.model

import annotation.DataModelAnnotation
import com.squareup.moshi.Json

/**
 * paidTime, createTime and completedTime are nullable and default to null, while every other field
 * is non-nullable.
 */
@DataModelAnnotation
data class OrderListItemDto(
    @Json(name = "orderNo") val orderNo: String,
    @Json(name = "title") val title: String,
    @Json(name = "customerPhoneNumber") val customerPhoneNumber: String,
    @Json(name = "orderStatus") val orderStatus: Int,
    @Json(name = "totalAmount") val totalAmount: Int,
    @Json(name = "currencyCode") val currencyCode: String,
    @Json(name = "paidTime") val paidTime: String? = null,
    @Json(name = "createTime") val createTime: String? = null,
    @Json(name = "completedTime") val completedTime: String? = null,
    @Json(name = "sourceClient") val sourceClient: String
)
