/*
 * Republishes the generated styleable arrays and their attribute indices as static fields, so the
 * custom views read them through one object. Each array goes with its own indices: a view obtains
 * its styled attributes with the array, then reads each value at the matching index of the
 * returned TypedArray.
 */
package com.garrorio.uicomponents.android

/**
 * The styleable arrays and indices that the custom views read, from res/values/attrs.xml.
 */
object ErrorViewAttrs {
    /**
     * This is the attribute array for the button. The indices that follow are positions within the
     * TypedArray obtained with it, not resource ids, and are valid only with this array.
     */
    @JvmField val GarrorioButton: IntArray = R.styleable.GarrorioButton
    /**
     * The button's indices keep the generated array-prefixed names, so each one shows which array
     * it belongs to.
     */
    @JvmField val GarrorioButton_enabled = R.styleable.GarrorioButton_enabled
    @JvmField val GarrorioButton_limitMaxLines = R.styleable.GarrorioButton_limitMaxLines
    @JvmField val GarrorioButton_maxLines = R.styleable.GarrorioButton_maxLines
    @JvmField val GarrorioButton_allCaps = R.styleable.GarrorioButton_allCaps
    @JvmField val GarrorioButton_ellipsize = R.styleable.GarrorioButton_ellipsize
    @JvmField val GarrorioButton_iconColorStating = R.styleable.GarrorioButton_iconColorStating
    @JvmField val GarrorioButton_text = R.styleable.GarrorioButton_text
    @JvmField val GarrorioButton_icon = R.styleable.GarrorioButton_icon
    @JvmField val GarrorioButton_enableBackground = R.styleable.GarrorioButton_enableBackground
    @JvmField val GarrorioButton_normalTextColor = R.styleable.GarrorioButton_normalTextColor
    @JvmField val GarrorioButton_pressedTextColor = R.styleable.GarrorioButton_pressedTextColor
    @JvmField val GarrorioButton_hoverTextColor = R.styleable.GarrorioButton_hoverTextColor
    @JvmField val GarrorioButton_disabledTextColor = R.styleable.GarrorioButton_disabledTextColor
    @JvmField val GarrorioButton_cornerRadius = R.styleable.GarrorioButton_cornerRadius
    @JvmField val GarrorioButton_strokeWidth = R.styleable.GarrorioButton_strokeWidth
    @JvmField val GarrorioButton_strokeColor = R.styleable.GarrorioButton_strokeColor
    @JvmField val GarrorioButton_normalBackgroundColor = R.styleable.GarrorioButton_normalBackgroundColor
    @JvmField val GarrorioButton_pressedBackgroundColor = R.styleable.GarrorioButton_pressedBackgroundColor
    @JvmField val GarrorioButton_hoverBackgroundColor = R.styleable.GarrorioButton_hoverBackgroundColor
    @JvmField val GarrorioButton_disabledBackgroundColor = R.styleable.GarrorioButton_disabledBackgroundColor

    /**
     * This object exposes a single index for this array.
     */
    @JvmField val GarrorioTextView: IntArray = R.styleable.GarrorioTextView
    @JvmField val GarrorioTextView_underline = R.styleable.GarrorioTextView_underline

    /**
     * These five indices read values only from a TypedArray obtained with this array.
     */
    @JvmField val UnderlineBoldTextView: IntArray = R.styleable.UnderlineBoldTextView
    @JvmField val UnderlineBoldTextView_underlineEnabled = R.styleable.UnderlineBoldTextView_underlineEnabled
    @JvmField val UnderlineBoldTextView_applyBoldStyle = R.styleable.UnderlineBoldTextView_applyBoldStyle
    @JvmField val UnderlineBoldTextView_underlineColor = R.styleable.UnderlineBoldTextView_underlineColor
    @JvmField val UnderlineBoldTextView_activeTextColor = R.styleable.UnderlineBoldTextView_activeTextColor
    @JvmField val UnderlineBoldTextView_underlineThickness = R.styleable.UnderlineBoldTextView_underlineThickness

    /**
     * The error view's indices drop the array prefix (theme, title, message and so on). They still
     * index only into this array, not into the button's, even where an attribute such as the
     * button text looks alike.
     */
    @JvmField val genericErrorView: IntArray = R.styleable.GenericErrorView
    /**
     * This index reads the theme attribute of a TypedArray obtained with genericErrorView.
     */
    @JvmField val theme = R.styleable.GenericErrorView_errorTheme
    @JvmField val title = R.styleable.GenericErrorView_errorTitle
    @JvmField val message = R.styleable.GenericErrorView_errorMessage
    @JvmField val image = R.styleable.GenericErrorView_errorImage
    @JvmField val buttonText = R.styleable.GenericErrorView_buttonText
    @JvmField val buttonIcon = R.styleable.GenericErrorView_buttonIcon
}
