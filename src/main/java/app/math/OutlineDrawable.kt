/*
 * Strokes an outline around the drawable's bounds, pushed outward by a configurable offset. The
 * outline is solid, dashed or dotted, and its corners follow radii from an optional ShapeResolver.
 * Each draw clears the shared path, resolves the corner shape for the current size and layout
 * direction, and grows the bounds. It then strokes either a plain or a rounded rectangle. The
 * color, offset, style and width setters update the stored field, and where needed the paint, and
 * invalidate only when the value actually changes.
 */
package app.math

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.facebook.react.uimanager.F_2
import kotlin.math.roundToInt
import style.CornerRadii
import style.CornerSize
import style.OutlineStyle
import style.ShapeResolver

internal class OutlineDrawable(
    private val context: Context,
    private var shapeResolver: ShapeResolver?,
    private var color: Int,
    private var offset: Float,
    private var outlineStyle: OutlineStyle,
    private var strokeWidth: Float,
) : Drawable() {
    /**
     * Subtracted from the outward growth on every side, so the outline sits 0.8 px closer to the
     * content than half the stroke plus offset would place it.
     */
    private val borderInset = 0.8f

    private val paint =
        Paint().apply {
            style = Paint.Style.STROKE
            color = this@OutlineDrawable.color
            strokeWidth = this@OutlineDrawable.strokeWidth
            // Built from the initial style and width; setOutlineStyle and setStrokeWidth rebuild
            // it because dash lengths scale with the stroke width.
            pathEffect = createPathEffect(this@OutlineDrawable.outlineStyle, strokeWidth)
        }
    private val bounds = RectF()
    private val path = Path()

    private var shape: CornerRadii? = null

    /**
     * Grows a corner radius by half the stroke so the rounded path stays concentric with the grown
     * bounds; radius 8 with stroke 4 gives 10.
     */
    private fun adjustRadius(
        radius: Float,
        strokeWidth: Float,
    ): Float =
        when {
            // A zero radius stays zero, so a square corner stays sharp instead of gaining a 2 px
            // curve from a 4 px stroke.
            radius == 0f -> 0f
            else -> radius + strokeWidth * 0.5f
        }

    private fun drawRectOutline(canvas: Canvas) {
        path.addRect(bounds, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    private fun drawRoundedOutline(canvas: Canvas) {
        val topLeftRadius = shape?.topLeft?.toPixels() ?: CornerSize(0f, 0f)
        val topRightRadius = shape?.topRight?.toPixels() ?: CornerSize(0f, 0f)
        val bottomRightRadius = shape?.bottomRight?.toPixels() ?: CornerSize(0f, 0f)
        val bottomLeftRadius = shape?.bottomLeft?.toPixels() ?: CornerSize(0f, 0f)

        path.addRoundRect(
            bounds,
            floatArrayOf(
                adjustRadius(topLeftRadius.horizontal, strokeWidth),
                adjustRadius(topLeftRadius.vertical, strokeWidth),
                adjustRadius(topRightRadius.horizontal, strokeWidth),
                adjustRadius(topRightRadius.vertical, strokeWidth),
                adjustRadius(bottomRightRadius.horizontal, strokeWidth),
                adjustRadius(bottomRightRadius.vertical, strokeWidth),
                adjustRadius(bottomLeftRadius.horizontal, strokeWidth),
                adjustRadius(bottomLeftRadius.vertical, strokeWidth),
            ),
            Path.Direction.CW,
        )
        canvas.drawPath(path, paint)
    }

    private fun createPathEffect(
        style: OutlineStyle,
        width: Float,
    ): PathEffect? =
        when (style) {
            OutlineStyle.SOLID -> null
            // Dashes and gaps are three widths long, so a 2 px stroke gives 6 px on and 6 px off;
            // dotted uses one width for each.
            OutlineStyle.DASHED -> DashPathEffect(floatArrayOf(width * 3, width * 3, width * 3, width * 3), 0f)
            OutlineStyle.DOTTED -> DashPathEffect(floatArrayOf(width, width, width, width), 0f)
        }

    /**
     * Grows each side by half the stroke plus offset minus borderInset; with stroke 4 and offset 2
     * each side moves out 3.2, so 100x50 becomes 106.4x56.4 and the stroke's inner edge lies 1.2
     * px outside the original bounds.
     */
    private fun updateBounds() {
        bounds.set(getBounds())

        bounds.top -= (strokeWidth * 0.5f + offset - borderInset)
        bounds.bottom += (strokeWidth * 0.5f + offset - borderInset)
        bounds.left -= (strokeWidth * 0.5f + offset - borderInset)
        bounds.right += (strokeWidth * 0.5f + offset - borderInset)
    }

    override fun draw(canvas: Canvas) {
        // Early return if the border is not visible
        if (strokeWidth == 0f) {
            return
        }

        // The path is reused across draws and addRect or addRoundRect append to it, so clearing it
        // first keeps earlier outlines from being stroked again.
        path.reset()

        // Resolved anew on every draw from the current bounds size and layout direction; with no
        // resolver the shape is null and a rectangle is drawn.
        shape =
            shapeResolver?.resolve(
                layoutDirection = layoutDirection,
                context = context,
                width = F_2.a.e(getBounds().width()),
                height = F_2.a.e(getBounds().height()),
            )

        updateBounds()

        // Only a resolved shape that reports rounded borders takes the rounded path; every other
        // case strokes a plain rectangle.
        when {
            shape?.hasRoundedBorders() == true -> drawRoundedOutline(canvas)
            else -> drawRectOutline(canvas)
        }
    }

    fun setShapeResolver(shapeResolver: ShapeResolver?) {
        this.shapeResolver = shapeResolver
    }

    // Setter for color
    fun setColor(value: Int) {
        if (value != this.color) {
            this.color = value
            paint.color = value
            invalidateSelf()
        }
    }

    // Setter for offset
    fun setOffset(value: Float) {
        if (value != offset) {
            offset = value
            invalidateSelf()
        }
    }

    /**
     * Derived from the paint alpha, which both setAlpha and setColor change.
     */
    override fun getOpacity(): Int =
        when (paint.alpha) {
            255 -> PixelFormat.OPAQUE
            in 1..254 -> PixelFormat.TRANSLUCENT
            else -> PixelFormat.TRANSPARENT
        }

    // Setter for outlineStyle
    fun setOutlineStyle(value: OutlineStyle) {
        if (value != outlineStyle) {
            outlineStyle = value
            paint.pathEffect = createPathEffect(value, strokeWidth)
            invalidateSelf()
        }
    }

    fun setStrokeWidth(strokeWidth: Float) {
        if (strokeWidth == this.strokeWidth) {
            return
        }
        this.strokeWidth = strokeWidth
        paint.strokeWidth = strokeWidth
        paint.pathEffect = createPathEffect(outlineStyle, strokeWidth)
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        // Scales the color's own alpha by the requested alpha: 128 with an opaque color gives 128,
        // and 128 with a color of alpha 128 gives about 64.
        paint.alpha = ((alpha / 255f * (Color.alpha(color) / 255f)) * 255).roundToInt()
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
