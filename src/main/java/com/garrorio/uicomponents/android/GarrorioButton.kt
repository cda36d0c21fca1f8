/*
 * Builds a button on a FrameLayout whose inflated binding holds a text view and an inner loading
 * view. The constructor reads styled attributes into a ButtonStyle and passes it to helpers that
 * set the text colors, an optional state background and the icon coloring. updateText sets the
 * label, start icon, padding, gravity, minimum width and margins together. setIconOnly repeats
 * part of that for an icon with no text. The enabled state is copied onto the text view and the
 * icon is recolored from the text color. setLoading swaps the label for the loading view and
 * blocks clicks, restoring them through a shared delayed runnable.
 */
package com.garrorio.uicomponents.android

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import databinding.ButtonBinding
import drawables.DrawableLoader

class GarrorioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr, defStyleRes
), LoadingView {

    companion object

    /**
     * Holds colors per state plus shape values, read once from attributes in the constructor. The
     * text colors become one color state list, and each background color becomes one shape in the
     * state drawable.
     */
    data class ButtonStyle(
        val normalTextColor: Int,
        val pressedTextColor: Int,
        val hoverTextColor: Int,
        val disabledTextColor: Int,
        val cornerRadius: Float,
        val strokeWidth: Int,
        val strokeColor: Int,
        val normalBackgroundColor: Int,
        val pressedBackgroundColor: Int,
        val hoverBackgroundColor: Int,
        val disabledBackgroundColor: Int
    )

    /**
     * This is the fallback for every color attribute that is not set, both through getColorAttr
     * and in the stroke color read.
     */
    private val defaultColor = ContextCompat.getColor(context, R.color.c_default_button)
    private val binding = ButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept in a field so that setLoading can cancel this same instance with removeCallbacks before
     * posting it again.
     */
    private val clickableAgain = Runnable { isClickable = true }

    init {
        // Every value is read from this array before recycle at the end of init; nothing may read
        // it after that.
        val array = context.obtainStyledAttributes(attrs, ErrorViewAttrs.GarrorioButton, defStyleAttr, defStyleRes)
        isEnabled = array.getBoolean(
            ErrorViewAttrs.GarrorioButton_enabled,
            true
        )
        with(binding.text) {

            // maxLines is set only when limitMaxLines is true, which is the default, so an unset
            // attribute gives a one-line label.
            if (array.getBoolean(
                    ErrorViewAttrs.GarrorioButton_limitMaxLines,
                    true
                )
            ) {
                maxLines = array.getInteger(
                    ErrorViewAttrs.GarrorioButton_maxLines,
                    1
                )
            }
            isAllCaps = array.getBoolean(
                ErrorViewAttrs.GarrorioButton_allCaps,
                true
            )
            // Ellipsizing stays off unless it is asked for; with maxLines 1 it cuts overflowing
            // text with a trailing ellipsis.
            if (array.getBoolean(
                    ErrorViewAttrs.GarrorioButton_ellipsize,
                    false
                )
            ) {
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        val colorIcons = array.getBoolean(
            ErrorViewAttrs.GarrorioButton_iconColorStating,
            false
        )
        // A resource id of 0 means no text or no icon, and updateText and applyMargins both treat
        // 0 that way.
        val sText = array.getResourceId(
            ErrorViewAttrs.GarrorioButton_text,
            0
        )
        val icon = array.getResourceId(
            ErrorViewAttrs.GarrorioButton_icon,
            0
        )

        val background = array.getBoolean(
            ErrorViewAttrs.GarrorioButton_enableBackground,
            false
        )

        // Unset colors fall back to defaultColor. strokeWidth is read as a plain integer and given
        // to setStroke as pixels.
        val style = ButtonStyle(
            // Text colors
            normalTextColor = array.getColorAttr(ErrorViewAttrs.GarrorioButton_normalTextColor),
            pressedTextColor = array.getColorAttr(ErrorViewAttrs.GarrorioButton_pressedTextColor),
            hoverTextColor = array.getColorAttr(ErrorViewAttrs.GarrorioButton_hoverTextColor),
            disabledTextColor = array.getColorAttr(ErrorViewAttrs.GarrorioButton_disabledTextColor),
            cornerRadius = array.getDimension(
                ErrorViewAttrs.GarrorioButton_cornerRadius,
                0f
            ),
            strokeWidth = array.getInteger(
                ErrorViewAttrs.GarrorioButton_strokeWidth,
                0
            ),
            strokeColor = array.getColor(
                ErrorViewAttrs.GarrorioButton_strokeColor,
                defaultColor
            ),

            normalBackgroundColor = array.getColorAttr(ErrorViewAttrs.GarrorioButton_normalBackgroundColor),
            pressedBackgroundColor = array.getColorAttr(ErrorViewAttrs.GarrorioButton_pressedBackgroundColor),
            hoverBackgroundColor = array.getColorAttr(ErrorViewAttrs.GarrorioButton_hoverBackgroundColor),
            disabledBackgroundColor = array.getColorAttr(ErrorViewAttrs.GarrorioButton_disabledBackgroundColor)
        )

        // The text appearance goes first because it can set its own text color, which
        // applyTextColors below then replaces.
        applyTextAppearance()
        updateText(
            textId = sText,
            textString = "",
            iconId = icon
        )

        applyTextColors(style = style)
        applyBackground(style = style, enabled = background)

        // Must follow updateText, which adds the icon, and applyTextColors, because setIconColor
        // filters the icon with the text's current color.
        setIconColoringFrom(enable = colorIcons)
        // The spinner takes the normal text color so that it matches the label it replaces while
        // loading.
        binding.innerLoadingView.setExtendedLoadingViewAnimation(style.normalTextColor)
        array.recycle()

    }

    /**
     * Sets the text's margins inside the button by case, in dp as left/top/right/bottom: icon with
     * text gives 14/12/16/12, icon alone gives 14 on every side, and text alone or an id of 0
     * gives 16/12/16/12.
     */
    private fun applyMargins(text: CharSequence, iconId: Int) {
        with(binding.text) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            when {
                iconId != 0 && text.isNotEmpty() -> {
                    params.apply {
                        leftMargin = 14f.dp
                        topMargin = 12f.dp
                        rightMargin = 16f.dp
                        bottomMargin = 12f.dp
                    }
                }

                iconId != 0 && text.isEmpty() -> {
                    params.apply {
                        leftMargin = 14f.dp
                        topMargin = 14f.dp
                        rightMargin = 14f.dp
                        bottomMargin = 14f.dp
                    }
                }

                else -> {
                    params.apply {
                        leftMargin = 16f.dp
                        topMargin = 12f.dp
                        rightMargin = 16f.dp
                        bottomMargin = 12f.dp
                    }
                }
            }
            // Assigning the params back makes the view request a new layout; changing only the
            // fields would not.
            layoutParams = params
        }
    }

    private fun applyTextAppearance() = with(binding.text) {
        setTextAppearance(ErrorViewDefaults.textAppearance)
    }

    /**
     * Without an icon the label is centered; with one, the icon and label start at the leading
     * edge and are centered vertically.
     */
    private fun applyGravity(textView: GarrorioTextView, iconId: Int) {
        textView.gravity = when (iconId) {
            0 -> Gravity.CENTER

            else -> Gravity.CENTER_VERTICAL or Gravity.START
        }
    }

    /**
     * With enableBackground false, the view keeps whatever background it already had.
     */
    private fun applyBackground(style: ButtonStyle, enabled: Boolean) {
        if (enabled) {
            background = createStateDrawable(style)
        }
    }

    private fun applyTextColors(style: ButtonStyle) {
        binding.text.setTextColor(
            ButtonDrawables.textColor(
                normal = style.normalTextColor,
                pressed = style.pressedTextColor,
                hover = style.hoverTextColor,
                disabled = style.disabledTextColor
            )
        )
    }

    /**
     * Tints only the start (left) compound drawable, using the icon color selector, so its color
     * follows the view state.
     */
    private fun tintIcon() = with(binding.text) {
        compoundDrawables[0]?.let { drawable ->
            DrawableCompat.wrap(drawable).mutate().apply {
                val colors = ContextCompat.getColorStateList(
                    this@GarrorioButton.context,
                    R.color.icon_color_selector
                )
                DrawableCompat.setTintList(this, colors)
            }
        }
    }

    private fun createShape(
        backgroundColor: Int,
        strokeColor: Int,
        strokeWidth: Int,
        cornerRadius: Float
    ): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(backgroundColor)
        drawable.setStroke(
            strokeWidth,
            strokeColor
        )
        drawable.cornerRadius = cornerRadius

        return drawable
    }

    /**
     * StateListDrawable picks the first entry whose states match, so the order decides the result.
     * A view that is both disabled and hovered gets the hover shape, because hover is listed
     * before the disabled entry. The empty array matches every state and must stay last as the
     * normal fallback. All four shapes share the stroke and corner radius and differ only in fill
     * color.
     */
    private fun createStateDrawable(style: ButtonStyle): StateListDrawable {
        val drawable = StateListDrawable()
        drawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            createShape(
                style.pressedBackgroundColor,
                style.strokeColor,
                style.strokeWidth,
                style.cornerRadius
            )
        )

        drawable.addState(
            intArrayOf(android.R.attr.state_hovered),
            createShape(
                style.hoverBackgroundColor,
                style.strokeColor,
                style.strokeWidth,
                style.cornerRadius
            )
        )
        drawable.addState(
            intArrayOf(-android.R.attr.state_enabled),
            createShape(
                style.disabledBackgroundColor,
                style.strokeColor,
                style.strokeWidth,
                style.cornerRadius
            )
        )
        drawable.addState(
            intArrayOf(),
            createShape(
                style.normalBackgroundColor,
                style.strokeColor,
                style.strokeWidth,
                style.cornerRadius
            )
        )
        return drawable
    }

    /**
     * Chooses between a state-dependent tint (iconColorStating true) and a single filter in the
     * text's current color.
     */
    private fun setIconColoringFrom(enable: Boolean) {
        if (enable)
            tintIcon()
        else
            setIconColor()
    }

    /**
     * The text view copies the enabled state so its color list switches to the disabled color, and
     * then the icon is filtered again in that color.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.text.isEnabled = enabled
        setIconColor()
    }

    /**
     * Every color attribute left unset in XML or in the style falls back to defaultColor.
     */
    private fun TypedArray.getColorAttr(index: Int): Int =
        this.getColor(
            index,
            defaultColor
        )

    /**
     * Applies one SRC_IN filter to all four compound drawables, so each icon's shape is drawn
     * solid in the current text color.
     */
    private fun setIconColor() {
        with(binding.text) {
            for (drawable in compoundDrawables) {
                drawable?.colorFilter = PorterDuffColorFilter(
                    currentTextColor,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * An empty label uses the min_button_height size as its minimum width; a label with text uses
     * min_button_width.
     */
    private fun setMinWidth(text: CharSequence) {
        minimumWidth = resources.getDimensionPixelSize(
            if (text.isEmpty()) R.dimen.min_button_height
            else R.dimen.min_button_width
        )
    }

    /**
     * A non-zero textId wins over textString; with textId 0 the string is used, so both empty
     * clears the label. The icon gets explicit 20 dp bounds because setCompoundDrawables does not
     * measure it. The 8 dp gap to the label drops to 0 when there is no text. Gravity, minimum
     * width and margins are then recomputed from the text just set, so this order must stay.
     */
    private fun updateText(textId: Int, textString: String, iconId: Int) {
        val shouldRemovePadding = textId == 0 && textString.isEmpty()

        val textView = binding.text
        // Copies the button's enabled state, because the text view keeps its own.
        textView.isEnabled = isEnabled


        if (textId == 0) {
            textView.text = textString
        } else {
            textView.setText(textId)
        }

        val drawable = iconId
            .takeIf { it != 0 }
            ?.let { id -> DrawableLoader.getDrawable(textView.context, id) }
            ?.also { it.setBounds(0, 0, 20f.dp, 20f.dp) }

        (textView).setCompoundDrawables(drawable, null, null, null)
        (textView).compoundDrawablePadding = if (shouldRemovePadding) 0 else 8f.dp

        applyGravity(textView, iconId)
        setMinWidth(textView.text)
        applyMargins(textView.text, iconId)
    }

    fun getLineCount() = binding.text.lineCount

    /**
     * Clears the label and shows only the icon at its intrinsic size, with icon-only margins. It
     * always tints, whatever iconColorStating said, and it leaves gravity unchanged.
     */
    fun setIconOnly(iconId: Int) {
        (binding.text).let {
            it.visibility = VISIBLE
            it.compoundDrawablePadding = 0
            it.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
            it.text = ""
            setMinWidth("")
            applyMargins("", iconId)
            tintIcon()
        }
    }

    /**
     * Passing icon 0 removes any icon, so the label returns to centered with text-only margins.
     */
    fun setText(textId: Int) {
        updateText(textId, "", 0)
    }

    /**
     * INVISIBLE keeps the text's space, so the button does not shrink while loading. When loading
     * ends on a non-clickable view, clickability returns only after 500 ms, unless loading starts
     * again before.
     */
    override fun setLoading(enable: Boolean) {
        // Cancels any pending restore first, so each new call decides clickability anew.
        removeCallbacks(clickableAgain)
        binding.text.visibility = if (enable) INVISIBLE else VISIBLE
        binding.innerLoadingView.setVisible(enable)

        // Trace: a clickable view becomes unclickable on setLoading(true); setLoading(false) then
        // finds it unclickable and posts the restore. A view that is still clickable when loading
        // ends just stays clickable.
        if (!isClickable && !enable)
            postDelayed(clickableAgain, 500)
        else
            isClickable = !enable
    }


}
