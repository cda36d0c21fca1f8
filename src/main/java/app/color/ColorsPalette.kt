/*
 * Bundles the background, content and border color sets into one immutable palette value.
 */
package app.color

data class ColorsPalette(
    val background: Background,
    val content: Content,
    val border: Border,
)
