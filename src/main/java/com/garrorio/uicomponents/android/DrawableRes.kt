package com.garrorio.uicomponents.android

/** Icons of the recipe tiles, segmented buttons and the dialog showcase. */
object DrawableRes {
    @JvmField val ic_star = R.drawable.recipe_icon_star
    @JvmField val addIcon = R.drawable.recipe_icon_add
    @JvmField val dialogSampleIcon = R.drawable.dialog_sample_icon
}
