package ui

/** The request code of the data-protection page opened from the for-you consent banner. */
object DpUtils {
    const val requestCode = 4711
}
