/*
 * Paints a box shadow outside the drawable's bounds: a filled rectangle or rounded rectangle,
 * grown by spread, shifted by the x and y offsets and optionally blurred. Color, offsets, blur and
 * spread are fixed at construction, and only the ShapeResolver can be swapped. Each draw resolves
 * corner radii for the current size and layout direction and passes the radii, spread and offsets
 * through F_2.a.b. It then clips out the area under the box and fills the shadow shape. A save and
 * restore pair wraps this work, so the clip does not reach later drawing.
 */
package app.math

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.facebook.react.uimanager.F_2
import com.facebook.react.uimanager.l_2
import kotlin.math.roundToInt
import style.CornerRadii
import style.CornerSize
import style.ShapeResolver

internal class ShadowDrawable(
    private val context: Context,
    private val color: Int,
    private val offsetX: Float,
    private val offsetY: Float,
    private val blurRadius: Float,
    private val spread: Float,
    private var shapeResolver: ShapeResolver?,
) : Drawable() {
    private val paint =
        Paint().apply {
            color = this@ShadowDrawable.color
            // A mask filter is attached only for a positive blur radius; with zero the shadow
            // keeps hard edges.
            if (blurRadius > 0f) {
                maskFilter = BlurMaskFilter(l_2.a.x(blurRadius * 0.5f), BlurMaskFilter.Blur.NORMAL)
            }
        }

    fun getShapeResolver(): ShapeResolver? = shapeResolver

    fun setShapeResolver(shapeResolver: ShapeResolver?) {
        this.shapeResolver = shapeResolver
    }

    /**
     * Used for square corners: clipping out the bounds leaves only the part of the shadow
     * rectangle that lies outside the box, so a translucent box shows no shadow through it.
     */
    private fun drawOuterClip(
        canvas: Canvas,
        rect: RectF,
    ) {
        canvas.clipOutRect(getBounds())
        canvas.drawRect(rect, paint)
    }

    private fun drawRoundedShadow(
        canvas: Canvas,
        rect: RectF,
        spread: Float,
        shape: CornerRadii,
    ) {
        // The clipped-out hole is the bounds shrunk by 0.4 px per side with the radii as given, so
        // the shadow reaches that far under the shape's edge.
        val innerShadowRect = RectF(getBounds())
        val bleed = 0.4f
        innerShadowRect.inset(bleed, bleed)
        canvas.clipOutPath(
            Path().apply {
                addRoundRect(
                    innerShadowRect,
                    floatArrayOf(
                        shape.topLeft.horizontal,
                        shape.topLeft.vertical,
                        shape.topRight.horizontal,
                        shape.topRight.vertical,
                        shape.bottomRight.horizontal,
                        shape.bottomRight.vertical,
                        shape.bottomLeft.horizontal,
                        shape.bottomLeft.vertical,
                    ),
                    Path.Direction.CW,
                )
            },
        )

        // The shadow's radii combine each corner with spread through EasingMath.clampedEaseAdd,
        // while the clip above uses the unmodified radii.
        canvas.drawPath(
            Path().apply {
                addRoundRect(
                    rect,
                    floatArrayOf(
                        EasingMath.clampedEaseAdd(shape.topLeft.horizontal, spread),
                        EasingMath.clampedEaseAdd(shape.topLeft.vertical, spread),
                        EasingMath.clampedEaseAdd(shape.topRight.horizontal, spread),
                        EasingMath.clampedEaseAdd(shape.topRight.vertical, spread),
                        EasingMath.clampedEaseAdd(shape.bottomRight.horizontal, spread),
                        EasingMath.clampedEaseAdd(shape.bottomRight.vertical, spread),
                        EasingMath.clampedEaseAdd(shape.bottomLeft.horizontal, spread),
                        EasingMath.clampedEaseAdd(shape.bottomLeft.vertical, spread),
                    ),
                    Path.Direction.CW,
                )
            },
            paint,
        )
    }

    override fun draw(canvas: Canvas) {
        val w = F_2.a.d(getBounds().width())
        val h = F_2.a.d(getBounds().height())
        val direction = this.getLayoutDirection()

        val shape =
            shapeResolver?.resolve(
                layoutDirection = direction,
                context = context,
                width = w,
                height = h,
            )

        // Null when no resolver is set or the resolver returns null; each corner passes through
        // F_2.a.b, matching the treatment of spread and offsets below.
        val pointShape =
            if (shape != null) {
                CornerRadii(
                    topLeft = CornerSize(F_2.a.b(shape.topLeft.horizontal), F_2.a.b(shape.topLeft.vertical)),
                    topRight = CornerSize(F_2.a.b(shape.topRight.horizontal), F_2.a.b(shape.topRight.vertical)),
                    bottomLeft = CornerSize(F_2.a.b(shape.bottomLeft.horizontal), F_2.a.b(shape.bottomLeft.vertical)),
                    bottomRight = CornerSize(F_2.a.b(shape.bottomRight.horizontal), F_2.a.b(shape.bottomRight.vertical)),
                )
            } else {
                null
            }

        val spread = F_2.a.b(this.spread)
        val rect = RectF(getBounds())
        // A negative inset grows the rect by spread on every side, and the offset then shifts it:
        // bounds 0,0,100,50 with spread 4 and offsets 2,3 give -2,-1,106,57. A negative spread
        // shrinks it instead.
        rect.inset(-spread, -spread)
        rect.offset(F_2.a.b(offsetX), F_2.a.b(offsetY))

        // Both drawing branches clip the canvas, so its state is saved here and restored to this
        // count afterwards to undo the clip.
        val saveCount = canvas.save()
        when {
            pointShape != null && pointShape.hasRoundedBorders() -> drawRoundedShadow(canvas, rect, spread, pointShape)
            else -> drawOuterClip(canvas, rect)
        }
        canvas.restoreToCount(saveCount)
    }

    override fun getOpacity(): Int =
        when (paint.alpha) {
            255 -> PixelFormat.OPAQUE
            in 1..254 -> PixelFormat.TRANSLUCENT
            else -> PixelFormat.TRANSPARENT
        }

    override fun setAlpha(alpha: Int) {
        // The requested alpha times the shadow color's own alpha, as in OutlineDrawable; since
        // color is fixed, this is the only way the paint alpha changes after construction.
        paint.alpha = ((alpha / 255f * (Color.alpha(color) / 255f)) * 255).roundToInt()
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
}
