package viewmodel

import app.resources2.LayoutIds

/**
 * The served card templates; viewType is the layout id that ServedAdapter maps to a holder.
 */
enum class TextStyles(val viewType: Int) {
    INTRO(LayoutIds.intro),
    SUMMARY(LayoutIds.outro),
    TEXT(LayoutIds.textOnly),
    IMAGE(LayoutIds.image),
    RECIPE(LayoutIds.recipe),
    ANIMATION(LayoutIds.assets),
}
