package app.profile.editprofile

/**
 * Represents a string resource with format arguments.
 *
 * @property resId The string resource ID
 * @property formatArgs Arguments to format the string with
 */
public data class StringRes(
    public val resId: Int,
    public val formatArgs: List<Any> = emptyList(),
)
