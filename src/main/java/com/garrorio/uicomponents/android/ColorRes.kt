/*
 * Exposes the segment colour resource ids as static fields, so Java code can read them directly.
 */
package com.garrorio.uicomponents.android

/** Colours of the segmented buttons. */
object ColorRes {
    @JvmField val segmentBorder = R.color.segment_border
    @JvmField val segmentInnerShadow = R.color.segment_inner_shadow
    @JvmField val segmentSelected = R.color.segment_selected
    @JvmField val segmentUnselected = R.color.segment_unselected
}
