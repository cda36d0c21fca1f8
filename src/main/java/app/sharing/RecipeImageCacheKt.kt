package app.sharing

import android.content.Context
import app.glide.intoImageTarget
import com.bumptech.glide.Glide
import java.io.File

/**
 * Hands back the file through the callback, or null when the load fails or is cleared; with
 * onlyRetrieveFromCache true, only cached images are used, and an image not in the cache fails.
 */
fun retrieveRecipeImageFile(
    context: Context,
    recipeImageUrl: String,
    onlyRetrieveFromCache: Boolean,
    onRecipeImageFileRetrieved: (File?) -> Unit
) {
    Glide.with(context)
        .asFile()
        .load(recipeImageUrl)
        .onlyRetrieveFromCache(onlyRetrieveFromCache)
        .intoImageTarget(
            onResourceReady = { file, _ -> onRecipeImageFileRetrieved(file) },
            // No file is available when the load fails or is cleared
            onLoadCleared = { onRecipeImageFileRetrieved(null) },
            onLoadFailed = { onRecipeImageFileRetrieved(null) }
        )
}
