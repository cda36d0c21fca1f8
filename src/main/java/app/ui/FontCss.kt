package app.ui

import android.content.Context

/**
 * The script that a web page runs to show its text in the app's font.
 */
object FontCss {

    fun buildFontStyleScript(context: Context): String =
        "(function() { var style = document.createElement('style');" +
            " style.innerHTML = 'body, body * { font-family: sans-serif; }';" +
            " document.head.appendChild(style); })();"
}
