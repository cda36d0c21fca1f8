/*
 * An RnMvpFragment whose componentName always returns the fixed string "CategorySearch".
 */
package app.reactnative

class CategorySearchPage : RnMvpFragment() {
    private val screenName = "CategorySearch"

    override val componentName: String
        get() = screenName
}
