/*
 * Holds the profile header's user data, and its factory turns a raw title, subtitle and image URL
 * into holders whose value is null whenever the fallback text should show.
 */
package com.evromex.android.profile.presentation.mainprofile.common

data class UserDataUiState(
    val title: TitleHolder.TitleResourceHolder,
    val subtitle: TitleHolder.SubTitleResourceHolder,
    val imageUrl: String?,
    val imageUploadEnabled: Boolean
) {

    companion object UserDataUiStateFactory {

        fun create(
            title: String,
            subtitle: String?,
            imageUrl: String?,
            imageUploadEnabled: Boolean
        ): UserDataUiState {

            val titleVisibilityIsGone = title.isBlank()
            // The subtitle depends on imageUrl and the title rather than on its own text, so a
            // title of "Member" with a null imageUrl yields a fallback subtitle even when a
            // subtitle is given.
            val subtitleVisibilityIsGone = imageUrl.isNullOrBlank() || titleVisibilityIsGone

            val titleHolder = if (!titleVisibilityIsGone) {
                TitleHolder.TitleResourceHolder(title)
            } else {
                TitleHolder.TitleResourceHolder()
            }

            val subtitleHolder = if (!subtitleVisibilityIsGone) {
                // subtitle may still be null here, which gives a holder with a null value and the
                // default fallback.
                TitleHolder.SubTitleResourceHolder(subtitle)
            } else {
                TitleHolder.SubTitleResourceHolder()
            }

            return UserDataUiState(
                title = titleHolder,
                subtitle = subtitleHolder,
                imageUrl = imageUrl,
                imageUploadEnabled = imageUploadEnabled
            )
        }
    }
}
