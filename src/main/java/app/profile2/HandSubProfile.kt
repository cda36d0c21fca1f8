/*
 * Holds a single nullable integer id.
 */
package app.profile2

data class HandSubProfile(
    val id: Int?,
)
