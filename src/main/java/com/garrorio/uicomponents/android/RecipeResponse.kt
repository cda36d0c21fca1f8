package com.garrorio.uicomponents.android

/** The dialog showcase's sample title and text. */
object RecipeResponse {
    @JvmField val sampleTitle = R.string.dialog_sample_title
    @JvmField val sampleText = R.string.dialog_sample_text
}
