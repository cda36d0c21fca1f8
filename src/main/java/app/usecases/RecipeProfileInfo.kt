/*
 * Pairs a profile image and a profile name, both nullable.
 */
package app.usecases

data class RecipeProfileInfo(
    val profileImage: String?,
    val profileName: String?
)
