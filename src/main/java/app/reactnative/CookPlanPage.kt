/*
 * An RnMvpFragment whose componentName always returns the fixed string "CookPlan".
 */
package app.reactnative

class CookPlanPage : RnMvpFragment() {
    private val screenName = "CookPlan"

    override val componentName: String
        get() = screenName
}
