package app.ui.units

/** A length in density-independent pixels, as a plain number. */
fun dp(value: Int): Float = value.toFloat()
