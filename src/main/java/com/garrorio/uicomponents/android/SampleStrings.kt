package com.garrorio.uicomponents.android

/**
 * Sample texts of the dialog showcase.
 */
object SampleStrings {
    @JvmField val sampleTitle = R.string.sample_title
    @JvmField val sampleMessage = R.string.sample_message
}
