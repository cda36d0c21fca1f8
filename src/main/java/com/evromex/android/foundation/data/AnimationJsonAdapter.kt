/*
 * Turns any JSON value into a LottieAnimationDto that keeps that value's raw JSON text, while
 * writing produces nothing.
 */
package com.evromex.android.foundation.data

import com.evromex.android.foundation.data.served.LottieAnimationDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class AnimationJsonAdapter : JsonAdapter<LottieAnimationDto>() {

    override fun fromJson(reader: JsonReader): LottieAnimationDto {
        // nextSource consumes the whole next value, nested content included, so the reader ends up
        // just past it.
        val json = reader.nextSource().readUtf8()
        return LottieAnimationDto(json)
    }

    override fun toJson(writer: JsonWriter, value: LottieAnimationDto?) = Unit
}
