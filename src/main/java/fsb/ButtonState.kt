/*
 * Bundles a button variant with loading and enabled flags, enabled and idle by default.
 */
package fsb

data class ButtonState(
    val buttonType: ButtonVariant,
    val isLoading: Boolean = false,
    val isEnabled: Boolean = true,
)
