package com.garrorio.uicomponents.android

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.content.res.ResourcesCompat
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.HashMap

/**
 * Filled once and shared across all calls. A character listed under both fonts keeps the typeface
 * from the later entry.
 */
private val typefaceByChar = HashMap<Char, Typeface>()

/**
 * Applies icon font typefaces to the characters of this text that are listed in the
 * icon font character map. The map is loaded from a raw JSON resource on first use.
 */
fun Editable.applyIconFonts(context: Context) {
    val fontCulinary = ResourcesCompat.getFont(context, FontSources.culinaryIconFont)
    val fontFsbCore = ResourcesCompat.getFont(context, FontSources.fsbCoreIconFont)
    // If parsing yields null the map stays empty, so loading is tried again on the next call.
    if (typefaceByChar.isEmpty()) {
        populateTypefaceMap(context, fontCulinary, fontFsbCore)
    }
    var cursor = 0
    for (i in indices) {
        val c = this[i]
        val typeface = typefaceByChar[c]
        if (typeface != null) {
            setSpan(TypefaceSpan(typeface), cursor, cursor + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        cursor++
    }
}

/**
 * Returns a [Spannable] copy of this sequence with all icon font typefaces applied.
 * Does not modify this sequence.
 */
fun CharSequence.toIconFontSpannable(context: Context): Spannable =
    SpannableStringBuilder(this).also { it.applyIconFonts(context) }

private fun populateTypefaceMap(context: Context, fontCulinary: Typeface?, fontFsbCore: Typeface?) {
    val rawJson = context.resources.openRawResource(RawResources.iconFontCharacters).bufferedReader().use { it.readText() }
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val type = Types.newParameterizedType(List::class.java, FontCharacters::class.java)
    val adapter = moshi.adapter<List<FontCharacters>>(type)
    val fontCharacters = adapter.fromJson(rawJson) ?: return
    for (entry in fontCharacters) {
        for (char in entry.characters) {
            val typeface = when (entry.font) {
                "culinary_iconfont_standard" -> fontCulinary
                "fsb_core_iconfont_standard" -> fontFsbCore
                else -> null
            }
            // Only the first char of each string is used as the key. Entries whose font name is
            // unknown, or whose font failed to load, are skipped.
            if (typeface != null) typefaceByChar[char[0]] = typeface
        }
    }
}
