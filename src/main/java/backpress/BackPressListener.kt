package backpress

/**
 * A screen that can finish the default back handling itself.
 */
interface BackPressListener {

    fun finishBackPress()
}
