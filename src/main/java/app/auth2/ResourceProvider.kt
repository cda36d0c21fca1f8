package app.auth2

/**
 * A screen that hands out its strings by resource id (written from its implementer,
 * LoginCodeGrantActivity).
 */
interface ResourceProvider {
    fun getStringResource(resId: Int): String

    fun showNotImplemented()
}
