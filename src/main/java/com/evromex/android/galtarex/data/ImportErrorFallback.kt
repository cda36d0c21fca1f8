/*
 * Used with onErrorResumeNext on the import call, so the stream still ends in an error: either the
 * original throwable or EmptyRecipeError. Only the error body of an ApiErrorException is parsed,
 * and a new Moshi adapter for ImportError is built on every call.
 */
package com.evromex.android.galtarex.data

import com.evromex.android.foundation.common.ApiErrorException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import core.domain.customerrecipes.EmptyRecipeError
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

// An import rejected with status code 400 in the error body is reported as EmptyRecipeError
internal object ImportErrorFallback : Function<Throwable, SingleSource<out MideVioResponseDto>> {

    override fun apply(t: Throwable): SingleSource<out MideVioResponseDto> {
        val errorResponseDto = when (t) {
            is ApiErrorException -> {
                val errorBody = t.errorBody
                val recipeCreationErrorJsonAdapter = Moshi.Builder()
                    .apply {
                        add(KotlinJsonAdapterFactory())
                    }
                    .build()
                    .adapter(GaltaRexRepositoryImpl.ImportError::class.java)
                // A body that fails to parse, or that parses to null, yields null, so the original
                // error is kept.
                runCatching { recipeCreationErrorJsonAdapter.fromJson(errorBody) }.getOrNull()
            }
            else -> null
        }

        val throwable = when {
            errorResponseDto?.code == 400 -> EmptyRecipeError()
            else -> t
        }

        return Single.error(throwable)
    }
}
