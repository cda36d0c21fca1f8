/*
 * User profile text fields plus a Cloudinary public ID.
 */
package app.order

data class PrivateProfile(
    val username: String,
    val description: String,
    val picture: String,
    val cloudinaryPublicId: String,
) {

    companion object {
        /**
         * empty() returns this one shared instance, whose fields are empty strings rather than
         * null.
         */
        private val EMPTY = PrivateProfile("", "", "", "")

        fun empty() = EMPTY
    }
}
