/*
 * Darkens an image view with the mask colour, leaving a cut-out window with a frame around it that
 * marks the crop area. setCutoutCenter only stores the cutout rectangle and does not redraw, so
 * the new window appears on the next draw. onDraw works in a fixed order: it fills the whole
 * canvas, clears the cutout with a CLEAR xfermode, and then draws four frame lines along the
 * cutout's edges.
 */
package com.evromex.android.profile.presentation.editpicture

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.evromex.android.profile.presentation.R

class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // Software layer so the CLEAR xfermode can punch a hole into the mask
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(
            context,
            R.color.profile_edit_picture_mask_color
        )
        style = Paint.Style.FILL
    }

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.profile_edit_picture_mask_frame_color)
        style = Paint.Style.FILL
        strokeWidth = resources.getDimension(R.dimen.profile_edit_picture_frame_width)
    }

    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    /**
     * Stays empty until setCutoutCenter is called, so until then nothing is cut out and the frame
     * lines fall on a single point.
     */
    private var cutoutRect: RectF = RectF()

    // Places a square cutout of the given size around the given center
    fun setCutoutCenter(size: Int, centerPosition: PointF) {
        // Example: size 300 at centre (540, 800) gives left 390, top 650, right 690, bottom 950.
        val halfSize = size / 2f

        cutoutRect = RectF(
            centerPosition.x - halfSize,
            centerPosition.y - halfSize,
            centerPosition.x + halfSize,
            centerPosition.y + halfSize
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The previous onDraw left CLEAR set on this paint, so it must be reset here or drawPaint
        // would wipe the whole canvas instead of filling it.
        fillPaint.xfermode = null
        canvas.drawPaint(fillPaint)
        fillPaint.xfermode = clearMode
        // The corner radii equal the full width and height and are clamped to half of each, so a
        // square cutout comes out as a circle inside the square frame.
        canvas.drawRoundRect(
            cutoutRect,
            cutoutRect.width(),
            cutoutRect.height(),
            fillPaint
        )

        // drawLine uses framePaint's strokeWidth whatever its style, so these four lines form a
        // square outline on the cutout's edges.
        canvas.drawLine(
            cutoutRect.left,
            cutoutRect.top,
            cutoutRect.right,
            cutoutRect.top,
            framePaint
        )
        canvas.drawLine(
            cutoutRect.left,
            cutoutRect.bottom,
            cutoutRect.right,
            cutoutRect.bottom,
            framePaint
        )
        canvas.drawLine(
            cutoutRect.left,
            cutoutRect.top,
            cutoutRect.left,
            cutoutRect.bottom,
            framePaint
        )
        canvas.drawLine(
            cutoutRect.right,
            cutoutRect.top,
            cutoutRect.right,
            cutoutRect.bottom,
            framePaint
        )
    }
}
