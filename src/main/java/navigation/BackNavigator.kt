package navigation

/**
 * A screen that can be left the way its back button leaves it.
 */
interface BackNavigator {

    fun navigateBack()
}
