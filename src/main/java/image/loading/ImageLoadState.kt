/*
 * Models an image load as in progress, failed, or loaded content.
 */
package image.loading

sealed interface ImageLoadState {
    data object Loading : ImageLoadState
    data object Error : ImageLoadState
    data class Content(val imageUrl: String, val isDebugRemoteConfigEnabled: Boolean) : ImageLoadState
}
