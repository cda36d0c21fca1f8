package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/**
 * Loads drawables, vectors included, by resource id.
 */
object DrawableLoader {
    fun getDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
