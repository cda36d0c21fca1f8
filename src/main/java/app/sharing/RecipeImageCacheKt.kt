package app.sharing

import android.content.Context
import app.glide.intoImageTarget
import com.bumptech.glide.Glide
import java.io.File

/**
 * Hands back the file through the callback, or null when the load fails or is cleared, once per
 * request: the first of these wins (Glide also clears a failed or finished load when the screen is
 * destroyed). With onlyRetrieveFromCache true, only cached images are used, and an image not in the
 * cache fails.
 */
fun retrieveRecipeImageFile(
    context: Context,
    recipeImageUrl: String,
    onlyRetrieveFromCache: Boolean,
    onRecipeImageFileRetrieved: (File?) -> Unit
) {
    var called = false
    val once = { file: File? -> if (!called) { called = true; onRecipeImageFileRetrieved(file) } }
    Glide.with(context)
        .asFile()
        .load(recipeImageUrl)
        .onlyRetrieveFromCache(onlyRetrieveFromCache)
        .intoImageTarget(
            onResourceReady = { file, _ -> once(file) },
            // No file is available when the load fails or is cleared
            onLoadCleared = { once(null) },
            onLoadFailed = { once(null) }
        )
}
