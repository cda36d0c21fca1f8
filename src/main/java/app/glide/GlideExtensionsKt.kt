package app.glide

import F4.d_2
import G4.b_2
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder

/**
 * Forwards each target callback to the matching lambda. Every lambda defaults to a no-op, so
 * callers pass only the events they need.
 */
fun RequestBuilder<Any>.intoImageTarget(
    onResourceReady: (resource: Any, transition: b_2?) -> Unit = { _, _ -> },
    onLoadCleared: (placeholder: Drawable?) -> Unit = {},
    onLoadFailed: (errorDrawable: Drawable?) -> Unit = {},
    onLoadStarted: (placeholder: Drawable?) -> Unit = {}
): d_2 {
    return into(object : d_2 {
        override fun h(resource: Any, transition: b_2?) {
            onResourceReady(resource, transition)
        }

        override fun f(placeholder: Drawable?) {
            onLoadCleared(placeholder)
        }

        override fun k(errorDrawable: Drawable?) {
            onLoadFailed(errorDrawable)
        }

        override fun e(placeholder: Drawable?) {
            onLoadStarted(placeholder)
        }
    })
}
