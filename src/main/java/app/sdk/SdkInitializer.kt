package app.sdk

/**
 * Starts the outside SDKs that a screen needs before it uses them. In this build the Application
 * starts each SDK it has (see EvromexApplication), so nothing is left to start here.
 */
object SdkInitializer {
    fun init() = Unit
}
