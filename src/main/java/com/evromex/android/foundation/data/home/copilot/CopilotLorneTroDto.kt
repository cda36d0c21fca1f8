/*
 * Maps a JSON object holding a self link and an "assistant:chat" link onto nullable LinkDto
 * fields.
 */
package com.evromex.android.foundation.data.home.copilot

import annotations.DataModelAnnotation
import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@DataModelAnnotation
data class CopilotLorneTroDto(
    @Json(name = "self") val self: LinkDto?,
    @Json(name = "assistant:chat") val copilotAssistantChat: LinkDto?,
) : ScsDto()
