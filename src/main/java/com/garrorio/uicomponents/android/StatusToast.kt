/*
 * Builds toasts from a custom inflated layout whose background, icon and colors come from one of
 * four message types. makeToast inflates the binding and picks a rounded background, an icon and a
 * foreground color for the type. It then applies them, sizes the icon box to the text, and wraps
 * the view in a new StatusToast. makeFormattedToast only formats a string resource and delegates
 * to makeToast.
 */
package com.garrorio.uicomponents.android

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import databinding.StatusToastBinding

public class StatusToast(context: Context) : Toast(context) {
    public enum class MessageType { SUCCESS, NEUTRAL, WARNING, ERROR }

    public companion object {
        /**
         * duration has no default but comes after the defaulted messageType, so callers who skip
         * messageType must pass duration by name.
         */
        public fun makeToast(
            context: Context,
            text: CharSequence,
            messageType: MessageType = MessageType.SUCCESS,
            duration: Int,
            showIcon: Boolean = true
        ): StatusToast {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = StatusToastBinding.inflate(inflater)

            val radius = context.resources.getDimension(R.dimen.f)

            // Each type maps to a background color, an icon and a foreground color. ERROR alone
            // uses R.color.k rather than R.color.l for the foreground, which tints both icon and
            // text.
            val (background, icon, textColor) = when (messageType) {
                MessageType.SUCCESS -> Triple(
                    ButtonDrawables.createRoundedDrawable(ContextCompat.getColor(context, R.color.f), radius),
                    R.drawable.d,
                    ContextCompat.getColor(context, R.color.l)
                )

                MessageType.NEUTRAL -> Triple(
                    ButtonDrawables.createRoundedDrawable(ContextCompat.getColor(context, R.color.d), radius),
                    R.drawable.g,
                    ContextCompat.getColor(context, R.color.l)
                )

                MessageType.WARNING -> Triple(
                    ButtonDrawables.createRoundedDrawable(ContextCompat.getColor(context, R.color.g), radius),
                    R.drawable.n,
                    ContextCompat.getColor(context, R.color.l)
                )

                MessageType.ERROR -> Triple(
                    ButtonDrawables.createRoundedDrawable(ContextCompat.getColor(context, R.color.c), radius),
                    R.drawable.i,
                    ContextCompat.getColor(context, R.color.k)
                )
            }

            binding.root.background = background
            binding.icon.setImageResource(icon)

            binding.icon.setColorFilter(textColor)
            binding.message.setTextColor(textColor)

            binding.message.text = text
            // The icon box is as tall as one text line but never shorter than the 24f.dpToPx()
            // value. If that value is 48, a line height of 60 stays 60, while a line height of 30
            // becomes 48.
            val height = binding.message.lineHeight.coerceAtLeast(24f.dpToPx())
            binding.iconContainer.layoutParams = binding.iconContainer.layoutParams.apply {
                // The cast requires iconContainer to sit in a LinearLayout. The height is only set
                // when the icon is shown.
                this as LinearLayout.LayoutParams
                if (showIcon) this.height = height
            }
            binding.iconContainer.setVisible(showIcon)
            return StatusToast(context).apply {
                setView(binding.root)
                setDuration(duration)
            }
        }

        /**
         * Fills the string's format placeholders from formatArgs and keeps makeToast's default of
         * showing the icon.
         */
        public fun makeFormattedToast(
            context: Context,
            @StringRes stringId: Int,
            formatArgs: Array<out Any>,
            messageType: MessageType,
            duration: Int
        ): StatusToast {
            val text = context.getString(stringId, *formatArgs)
            return makeToast(context, text, messageType, duration)
        }
    }
}
