/*
 * Shows an error panel made of an optional image, title, message and action button, configured
 * from XML attributes or at runtime. The init block reads the styled attributes, inflates the
 * layout with an optional theme and, if any content attribute is set, runs the inner Builder once.
 * Later calls to bind or builder().build() reset every part, because each Builder starts with all
 * fields null. The click listener stored by setOnButtonClickListener is read only when the button
 * is tapped, and is cleared by any build that hides the button.
 */
package com.garrorio.uicomponents.android.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.DimenRes
import com.garrorio.uicomponents.android.ErrorTypeChecker
import com.garrorio.uicomponents.android.ErrorViewAttrs
import com.garrorio.uicomponents.android.ErrorViewDefaults
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.ViewUtils
import databinding.ErrorViewBinding
import miterel.ErrorState

class GenericErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = ErrorViewDefaults.Style
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init, after theming, with this view as parent, so the layout's children are
     * added directly under the FrameLayout.
     */
    private val binding: ErrorViewBinding

    /** Lambda invoked with the inner [GarrorioButton] whenever the bound
     *  button is tapped. Set via [setOnButtonClickListener]. */
    private var onButtonClickListener: ((GarrorioButton) -> Unit)? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // defStyleRes defaults to ErrorViewDefaults.Style, so attributes missing from XML and the
        // caller's style fall back to that style.
        val ta = context.obtainStyledAttributes(attrs, ErrorViewAttrs.genericErrorView, defStyleAttr, defStyleRes)
        val local = ta.getResourceId(ErrorViewAttrs.theme, 0)
        // An unset reference attribute reads as 0, and nonZeroOrNull turns it into null so the
        // Builder treats it as absent.
        val titleRes = ta.getResourceId(ErrorViewAttrs.title, 0).nonZeroOrNull()
        val messageRes = ta.getResourceId(ErrorViewAttrs.message, 0).nonZeroOrNull()
        val imageRes = ta.getResourceId(ErrorViewAttrs.image, 0).nonZeroOrNull()
        val buttonTextRes = ta.getResourceId(ErrorViewAttrs.buttonText, 0).nonZeroOrNull()
        val buttonIconRes = ta.getResourceId(ErrorViewAttrs.buttonIcon, 0).nonZeroOrNull()
        // Must come after every read above, since the array cannot be used once recycled.
        ta.recycle()

        // The inflater is created from this wrapper, so the inflated children resolve their
        // attributes against the local theme, where one is set.
        val themed = ContextThemeWrapper(context, local)
        binding = ErrorViewBinding.inflate(LayoutInflater.from(themed), this)

        // build throws when image, title and message are all null, so it is skipped here; button
        // attributes without any content are then ignored.
        if (imageRes != null || titleRes != null || messageRes != null) {
            builder()
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setImage(imageRes)
                .setButtonText(buttonTextRes)
                .setButtonIcon(buttonIconRes)
                .build()
        }
    }

    fun builder(): Builder {
        return Builder()
    }

    fun hide() {
        ViewUtils.setVisible(this@GenericErrorView, false)
    }

    fun show() {
        ViewUtils.setVisible(this@GenericErrorView, true)
    }

    /**
     * Apply an [ErrorState] to this view.
     */
    fun bind(state: ErrorState) {
        // Throws IllegalArgumentException when the state has no image, title or message, because
        // build requires at least one.
        builder()
            .setImage(state.image)
            .setTitle(state.title)
            .setMessage(state.message)
            .setButtonText(state.buttonText)
            .setButtonIcon(state.buttonIcon)
            .build()
    }

    /**
     * Register a click callback on the inner [GarrorioButton]. The callback
     * receives the [GarrorioButton].
     */
    fun setOnButtonClickListener(onButtonClickListener: ((GarrorioButton) -> Unit)?) {
        // Set this after bind or build, since a build that leaves the button hidden resets it to
        // null.
        this.onButtonClickListener = onButtonClickListener
    }

    /**
     * Every field starts as null, so any part not set on this builder is hidden by build rather
     * than kept from an earlier call.
     */
    inner class Builder {
        private var titleRes: Int? = null
        private var messageRes: Int? = null
        private var messageText: String? = null
        private var imageRes: Int? = null
        private var buttonTextRes: Int? = null
        private var buttonIconRes: Int? = null

        fun setTitle(titleRes: Int?): Builder {
            this.titleRes = titleRes
            return this
        }

        fun setMessage(messageRes: Int?): Builder {
            this.messageRes = messageRes
            return this
        }

        fun setImage(imageRes: Int?): Builder {
            this.imageRes = imageRes
            return this
        }

        fun setButtonText(buttonTextRes: Int?): Builder {
            this.buttonTextRes = buttonTextRes
            return this
        }

        fun setButtonIcon(buttonIconRes: Int?): Builder {
            this.buttonIconRes = buttonIconRes
            return this
        }

        fun build(): GenericErrorView {
            if (imageRes == null && titleRes == null && messageRes == null && messageText == null) throw IllegalArgumentException(
                "image, title, and message cannot be empty simultaneously"
            )

            val view = this@GenericErrorView
            val b = binding

            b.image.apply {
                // Zero is checked as well because callers such as bind pass values that have not
                // been through nonZeroOrNull.
                if (imageRes != null && imageRes != 0) {
                    ViewUtils.setVisible(b.image, true)
                    setImageResource(imageRes!!)
                    val param: ViewGroup.LayoutParams = b.image.layoutParams as ViewGroup.LayoutParams
                    // The same size goes to width and height, giving a square image whose side
                    // depends on which dimen resolveDimen picks.
                    val size = resources.getDimensionPixelSize(resolveDimen(imageRes!!))
                    param.width = size
                    param.height = size
                    b.image.layoutParams = param
                } else {
                    ViewUtils.setVisible(b.image, false)
                }
            }
            if (titleRes != null) {
                b.title.apply {
                    ViewUtils.setVisible(b.title, true)
                    setText(titleRes!!)
                }
            } else {
                ViewUtils.setVisible(b.title, false)
            }
            when {
                // A message resource takes precedence when both a resource and text are set.
                messageRes != null -> b.message.apply {
                    ViewUtils.setVisible(b.message, true)
                    setText(messageRes!!)
                }
                messageText != null -> b.message.apply {
                    ViewUtils.setVisible(b.message, true)
                    text = messageText
                }
                else -> ViewUtils.setVisible(b.message, false)
            }

            // A null value skips the setter, so any text or icon the button already shows stays on
            // it.
            buttonTextRes?.let { b.button.setText(it) }
            buttonIconRes?.let { b.button.setIconOnly(it) }
            ViewUtils.setVisible(b.button, buttonTextRes != null || buttonIconRes != null)
            // Reads the visibility set on the line above, so the listener is attached exactly when
            // a text or icon was given.
            if (ViewUtils.isVisible(b.button)) {
                b.button.setOnClickListener { btn -> onButtonClick(view, btn) }
            } else {
                b.button.setOnClickListener(null)
                view.onButtonClickListener = null
            }
            return this@GenericErrorView
        }

        private fun onButtonClick(view: GenericErrorView, btn: View) {
            // The stored listener receives the bound button, and the click is then reported to the
            // analytics helper even when no listener is set.
            view.onButtonClickListener?.invoke(view.binding.button)
            SensorsDataAutoTrackHelper.trackViewOnClick(btn)
        }
    }

    private fun Int.nonZeroOrNull(): Int? = if (this == 0) null else this

    companion object {
        /** Picks the size dimension for the given image resource. */
        fun resolveDimen(res: Int): Int {
            // A resource that ErrorTypeChecker.matches accepts gets the primary size, and any
            // other resource gets the secondary size.
            return if (ErrorTypeChecker.matches(res)) DimenRes.primaryImageSize else DimenRes.secondaryImageSize
        }
    }
}
