/*
 * Reads an array resource whose entries are themselves array resources, and parses each inner
 * TypedArray with the given parser.
 */
package app.data

import android.content.Context

class XmlResourceListReader : XmlListReader {
    override fun <T : Any> readList(arrayResId: Int, context: Context, xmlModelMapper: TypedArrayParser<T>): List<T> {
        val typedArray = context.resources.obtainTypedArray(arrayResId)
        val itemResIds = Array(typedArray.length()) {
            0
        }

        // The ids are copied out before recycle, because a TypedArray can't be read after
        // recycling. An entry that isn't a resource reference yields id 0.
        typedArray.run {
            for (i in 0 until length()) {
                itemResIds[i] = getResourceId(i, 0)
            }
            recycle()
        }

        return itemResIds.mapIndexed { index, _ ->
            val itemArray = context.resources.obtainTypedArray(itemResIds[index])
            xmlModelMapper.parse(itemArray)
        }
    }
}
