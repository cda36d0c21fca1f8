package com.garrorio.uicomponents.android

/** Where a segment stands in a segmented row, which decides its corners and borders. */
enum class SegmentPosition { FIRST, CENTER, LAST, SINGLE }
