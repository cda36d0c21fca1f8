package app.data

import android.content.Context

/**
 * Reads a resource array whose items are arrays, one model per item.
 */
interface XmlListReader {
    fun <T : Any> readList(arrayResId: Int, context: Context, xmlModelMapper: TypedArrayParser<T>): List<T>
}
