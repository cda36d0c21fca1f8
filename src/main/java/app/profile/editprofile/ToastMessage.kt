package app.profile.editprofile

/**
 * A message the edit profile screen shows once.
 */
public sealed interface ToastMessage {
    public data class Resource(public val stringRes: StringRes) : ToastMessage
}
