package auth

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View

/**
 * Frosts the backdrop of a form field on the screen (root): from API 31 the backdrop view is
 * blurred; below that it keeps its translucent background.
 */
object BlurHelper {
    private const val RADIUS = 20f

    fun bindBlur(blurView: View, root: View) {
        if (Build.VERSION.SDK_INT >= 31) {
            blurView.setRenderEffect(RenderEffect.createBlurEffect(RADIUS, RADIUS, Shader.TileMode.CLAMP))
        }
    }
}
