/*
 * An RnMvpFragment whose componentName always returns the fixed string "ForYou".
 */
package app.reactnative

class ForYouPage : RnMvpFragment() {
    private val screenName = "ForYou"

    override val componentName: String
        get() = screenName
}
