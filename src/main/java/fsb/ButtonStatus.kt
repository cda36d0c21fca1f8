/*
 * Names four button states; fromFlag maps a flag only to Enabled or Disabled, never to Loading or
 * Success.
 */
package fsb

enum class ButtonStatus {
    Enabled,
    Loading,
    Disabled,
    Success;

    companion object {
        fun fromFlag(isEnabled: Boolean) =
            if (isEnabled) Enabled else Disabled
    }
}
