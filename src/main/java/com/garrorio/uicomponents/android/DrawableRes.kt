package com.garrorio.uicomponents.android

/** Icons of the recipe tiles and segmented buttons. */
object DrawableRes {
    @JvmField val ic_star = R.drawable.recipe_icon_star
    @JvmField val addIcon = R.drawable.recipe_icon_add
}
