/*
 * Draws an Android Drawable onto the canvas of a draw scope and drives its animation. b attaches
 * the frame callback, makes the drawable visible and starts it if it is Animatable. c and d undo
 * those steps in reverse order. Alpha, color filter and layout direction are forwarded to the
 * drawable, and m sizes it to the draw area before each draw.
 */
package ui.image

import L0.m_2
import M0.H_2
import M0.I_2
import M0.u0_2
import O0.f_2
import Q0.c_2
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt
import t0.T0_2
import t0.p1_2
import w1.t_2

class AnimatedDrawablePainter(val drawable: Drawable) : c_2(), T0_2 {
    private val frameState = p1_2.i(0, null, 2, null)
    /**
     * Starts from the intrinsic size, which is Size.Unspecified when either intrinsic dimension is
     * negative.
     */
    private val sizeState = p1_2.i(m_2.c(drawable.getIntrinsicSize()), null, 2, null)

    private var frame: Int
        get() = (frameState.value as Number).toInt()
        set(value) {
            frameState.value = value
        }

    private var size: Long
        get() = (sizeState.value as m_2).m()
        set(value) {
            sizeState.value = m_2.c(value)
        }

    // Callback to invalidate the painter.
    private val callback by lazy { FrameCallback(this) }

    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            // Only trigger the first setBounds call if the intrinsic width/height is known.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun a(alpha: Float): Boolean {
        // Maps 0..1 to 0..255: 0.5 gives 127.5, rounded to 128. Values outside the range are
        // clamped, so 1.2 gives 255.
        drawable.alpha = alpha.times(255).roundToInt().coerceIn(0..255)
        return true
    }

    override fun b() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun c() {
        d()
    }

    /**
     * Stops the animation first, then hides the drawable and detaches the callback, so the
     * drawable no longer calls back into this painter.
     */
    override fun d() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun e(colorFilter: u0_2?): Boolean {
        drawable.colorFilter = colorFilter?.let { I_2.b(it) }
        return true
    }

    override fun f(layoutDirection: t_2): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                t_2.Ltr -> android.util.LayoutDirection.LTR
                t_2.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }

    override fun k(): Long = size

    override fun m(drawScope: f_2) {
        val canvas = drawScope.l1().f()

        // We read this value so that we redraw any time the animation updates
        @Suppress("UNUSED_VARIABLE")
        val currentFrame = frame

        // Update the Drawable's bounds
        drawable.setBounds(
            0, 0,
            m_2.i(drawScope.b()).roundToInt(),
            m_2.g(drawScope.b()).roundToInt()
        )

        // t and k are paired through finally, so k still runs if draw throws.
        canvas.t()
        try {
            drawable.draw(H_2.d(canvas))
        } finally {
            canvas.k()
        }
    }
}
