/*
 * Serializes and parses the stored list of widget state values as JSON with Moshi and
 * reflection-based Kotlin adapters. Each conversion builds a fresh Moshi instance and adapter.
 */
package app.widget.latestrecipe

import com.evromex.android.foundation.data.widget.latestrecipe.LatestRecipeWidgetStateValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

private fun createAdapter(): JsonAdapter<List<LatestRecipeWidgetStateValue>> {
    val type = Types.newParameterizedType(
        List::class.java,
        LatestRecipeWidgetStateValue::class.java,
    )
    return Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter<List<LatestRecipeWidgetStateValue>>(type)
}

fun List<LatestRecipeWidgetStateValue>.toJson(): String {
    return createAdapter().toJson(this)
}

/**
 * Returns null for a JSON null literal, while malformed text makes Moshi throw.
 */
fun String.fromJson(): List<LatestRecipeWidgetStateValue>? {
    return createAdapter().fromJson(this)
}
