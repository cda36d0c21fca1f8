/*
 * Builds a JavaScript snippet that adds a style element to document.head, declaring four weights
 * of one font family from base64 asset files and setting a :root font-family variable. Each weight
 * becomes one @font-face rule, and the rules are concatenated into the script.
 */
package app.ui

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.stream.Collectors

object BrandFontCss {

    private fun readFontFace(context: Context, fileName: String, weight: String): String {
        // Lines are joined with no separator, so base64 wrapped over several lines becomes one
        // continuous string for the data URL.
        val content = BufferedReader(
            InputStreamReader(context.assets.open(fileName), Charsets.UTF_8)
        ).use { it.lines().collect(Collectors.joining("")) }
        return "@font-face { font-family: 'Garrorio'; src: url(data:font/ttf;base64," +
            "$content) format('truetype'); font-weight: $weight; }"
    }

    fun buildFontStyleScript(context: Context): String {
        val regular = readFontFace(context, "garrorio_regular.encoded", "normal")
        val bold = readFontFace(context, "garrorio_bold.encoded", "bold")
        val light = readFontFace(context, "garrorio_light.encoded", "300")
        val medium = readFontFace(context, "garrorio_medium.encoded", "500")

        // The CSS sits inside a double-quoted JS string literal, so the asset text must contain no
        // double quote or backslash.
        val script = "var newStyle = document.createElement('style');" +
            "newStyle.appendChild(document.createTextNode(\"$regular$bold$light$medium" +
            ":root { --plcore-base-font-family: 'Garrorio', 'Helvetica Neue', 'Arial', sans-serif; }" +
            "\"));" +
            "document.head.appendChild(newStyle);"
        return script.trim()
    }
}
