/*
 * Three field states; fromBoolean yields only Enabled or Disabled, never Loading.
 */
package fsb

enum class FieldState {
    Enabled,
    Loading,
    Disabled;

    companion object {
        fun fromBoolean(value: Boolean): FieldState = when (value) {
            true -> Enabled
            false -> Disabled
        }
    }
}
