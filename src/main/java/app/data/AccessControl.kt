package app.data

/**
 * Whether calls carry the access cookie of the pre-release servers. This build talks to the
 * released environments only, so the access is not granted.
 */
object AccessControl {
    fun isAccessGranted(): Boolean = false
}
