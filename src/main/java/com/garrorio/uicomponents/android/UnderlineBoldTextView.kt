/*
 * A text view that draws its own underline in onDraw instead of using the paint's underline flag,
 * and switches bold and text color along with it. The constructor reads attributes, captures the
 * starting typeface and text color, and applies the style. setUnderlineEnabled later switches all
 * three and redraws.
 */
package com.garrorio.uicomponents.android

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class UnderlineBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var underlineEnabled = false
    private var applyBoldStyle = true
    private var underlineColor = Color.WHITE
    private var activeTextColor = Color.WHITE
    /**
     * The gap below the text's descent stays at 5 dp; no attribute changes it.
     */
    private var underlineOffset: Float = 5f.dpToPx(context)
    private var underlineThickness: Float = 2f.dpToPx(context)
    private var defaultTextColor: Int = Color.WHITE

    /**
     * Its color and stroke width are replaced in init by the attribute values.
     */
    private val underlinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = underlineColor
        strokeWidth = underlineOffset
    }
    private var baseTypeface: Typeface = typeface ?: Typeface.DEFAULT
    private var baseTypefaceStyle: Int = Typeface.NORMAL

    init {
        val array: TypedArray = context.obtainStyledAttributes(attrs, ErrorViewAttrs.UnderlineBoldTextView)
        underlineEnabled = array.getBoolean(
            ErrorViewAttrs.UnderlineBoldTextView_underlineEnabled,
            false
        )

        applyBoldStyle = array.getBoolean(
            ErrorViewAttrs.UnderlineBoldTextView_applyBoldStyle,
            true
        )

        underlineColor = array.getColor(
            ErrorViewAttrs.UnderlineBoldTextView_underlineColor,
            Color.BLACK
        )

        activeTextColor = array.getColor(
            ErrorViewAttrs.UnderlineBoldTextView_activeTextColor,
            Color.WHITE
        )

        underlineThickness = array.getDimension(
            ErrorViewAttrs.UnderlineBoldTextView_underlineThickness,
            4f.dpToPx(context)
        )
        array.recycle()

        // Captured after the superclass has applied the XML attributes, so turning bold off
        // restores the original style.
        baseTypeface = typeface ?: Typeface.DEFAULT
        baseTypefaceStyle = baseTypeface.style

        underlinePaint.color = underlineColor
        underlinePaint.strokeWidth = underlineThickness
        // Kept before applyTextStyle changes the color, so turning the underline off restores it.
        defaultTextColor = textColors.defaultColor
        applyTextStyle()
    }

    private fun Float.dpToPx(context: Context): Float = this * context.resources.displayMetrics.density

    /**
     * setTextColor here replaces any color state list with a single color. With bold applied, an
     * italic base becomes bold italic when underlined and plain italic when not.
     */
    private fun applyTextStyle() {
        paint.isUnderlineText = false

        // Apply bold style from styleable attr only if requested
        if (applyBoldStyle) {
            val baseStyle = baseTypefaceStyle
            val updatedStyle = if (underlineEnabled) baseStyle or Typeface.BOLD else baseStyle
            setTypeface(baseTypeface, updatedStyle)
        }

        // Apply color: activeTextColor when underlineEnabled, defaultTextColor otherwise
        val targetColor = if (underlineEnabled) activeTextColor else defaultTextColor
        setTextColor(targetColor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (underlineEnabled) {
            // The line is centered on y at the stroke's thickness, so adding half of that puts its
            // top edge underlineOffset below the descent. At density 2 with the 4 dp default
            // thickness, y = baseline + descent + 10 + 4 px.
            val y = baseline + paint.descent() + underlineOffset + underlineThickness / 2
            val startX = paddingStart.toFloat()
            val endX = (width - paddingEnd).toFloat()
            canvas.drawLine(startX, y, endX, y, underlinePaint)
        }
    }

    fun setUnderlineEnabled(enabled: Boolean) {
        if (underlineEnabled != enabled) {
            underlineEnabled = enabled
            applyTextStyle()
            invalidate()
        }
    }
}
