/*
 * Turns one styled what's-new entry into a DTO, reading its attributes by fixed index and then
 * recycling the array.
 */
package app.whatsnew

import android.content.res.TypedArray
import app.data.TypedArrayParser

object WhatsNewPageParser : TypedArrayParser<WhatsNewPageDto> {

    override fun parse(array: TypedArray): WhatsNewPageDto {
        val image = array.getResourceId(0, 0)
        val title = array.getResourceId(1, 0)
        val text = array.getResourceId(2, 0)
        val backgroundColor = array.getResourceId(3, 0)
        val animation = array.getResourceId(4, 0)
        val illustration = array.getResourceId(5, 0)
        // Index 6 is an integer that defaults to -1 when absent, while indexes 0 to 5 default to
        // resource id 0.
        val id = array.getInt(6, -1)
        val featureToggleName = array.getString(7)

        // The array is recycled here, so the caller must not use it after parse returns.
        array.recycle()

        return WhatsNewPageDto(
            image = image,
            title = title,
            text = text,
            backgroundColor = backgroundColor,
            animation = animation,
            illustration = illustration,
            id = id,
            featureToggleName = featureToggleName.orEmpty(),
        )
    }
}
