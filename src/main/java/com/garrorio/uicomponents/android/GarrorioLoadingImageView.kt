/*
 * Shows an icon that a loading view replaces while loading, with clicks blocked meanwhile. Every
 * clickability change in setLoading, immediate or delayed, is reported to onIsClickableListener.
 * setColor tints the icon and the loading animation alike.
 */
package com.garrorio.uicomponents.android

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import databinding.LoadingImageBinding

class GarrorioLoadingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context, attrs, defStyleAttr
), LoadingView {
    private val binding = LoadingImageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A shared instance, so removeCallbacks in setLoading can cancel it; it both restores clicks
     * and notifies the listener.
     */
    private val clickableAgain = Runnable {
        isClickable = true
        onIsClickableListener?.invoke(true)
    }

    /**
     * Same clickability rule as the button. The listener receives the new clickable state, in the
     * delayed case after 500 ms; a later call drops a delayed one still pending.
     */
    override fun setLoading(enable: Boolean) {
        removeCallbacks(clickableAgain)
        binding.icon.visibility = if (enable) INVISIBLE else VISIBLE
        binding.innerLoadingView.setVisible(enable)
        if (!isClickable && !enable) {
            postDelayed(clickableAgain, 500)
        } else {
            isClickable = !enable
            onIsClickableListener?.invoke(!enable)
        }
    }

    /**
     * Set this before setLoading is called, because earlier changes are not replayed.
     */
    var onIsClickableListener: ((Boolean) -> Unit)? = null

    /**
     * colorRes is a color resource id resolved once; SRC_IN paints the icon's shape solid in that
     * color.
     */
    fun setColor(colorRes: Int) {
        val color = ContextCompat.getColor(context, colorRes)

        binding.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.innerLoadingView.applyColorToAnimation(color)

    }

    fun setIcon(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
    }

}
