package app.data

import android.content.res.TypedArray

/**
 * Builds one model from the typed array of one resource-array item.
 */
interface TypedArrayParser<T : Any> {
    fun parse(array: TypedArray): T
}
