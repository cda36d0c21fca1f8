/*
 * Lets a Glide request load into lambdas instead of a View by wrapping them in a CustomTarget,
 * imported here as d_2. Each override passes its arguments straight to the matching lambda. Any
 * callback left out defaults to a no-op, and the function returns the target that was handed to
 * into.
 */
package app.glide

import com.bumptech.glide.request.target.CustomTarget as d_2
import com.bumptech.glide.request.transition.Transition
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

fun <T : Any> RequestBuilder<T>.intoImageTarget(
    onResourceReady: (resource: T, transition: Transition<in T>?) -> Unit = { _, _ -> },
    onLoadCleared: (placeholder: Drawable?) -> Unit = {},
    onLoadFailed: (errorDrawable: Drawable?) -> Unit = {},
    onLoadStarted: (placeholder: Drawable?) -> Unit = {}
): d_2<T> {
    return into(object : d_2<T>() {
        override fun onResourceReady(resource: T, transition: Transition<in T>?) {
            onResourceReady(resource, transition)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            onLoadCleared(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onLoadFailed(errorDrawable)
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            onLoadStarted(placeholder)
        }
    })
}
