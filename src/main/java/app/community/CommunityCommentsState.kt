/*
 * Holds whether community comments are shown and their count, null when unknown.
 */
package app.community

data class CommunityCommentsState(
    val enabled: Boolean = false,
    val count: Int? = null,
) {
    override fun toString(): String = "CommunityComments(enabled=$enabled, count=$count)"
}
