/*
 * Reads a raw resource fully as UTF-8 text and closes the stream afterwards.
 */
package app.data

import android.content.Context

public abstract class ResourceTextReader {

    public companion object {
        @JvmStatic
        public fun Context.readRawText(rawResId: Int): String = resources
            .openRawResource(rawResId).bufferedReader().use { it.readText() }

    }
}
