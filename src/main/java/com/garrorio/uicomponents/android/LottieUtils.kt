/*
 * Lottie helpers that recolor a whole animation and start an endlessly looping, recolored loading
 * animation.
 */
package com.garrorio.uicomponents.android

import androidx.annotation.ColorInt

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

fun LottieAnimationView.applyColorToAnimation(@ColorInt color: Int) {
    // The "**" key path matches every layer and shape, so the color filter tints the entire
    // animation.
    addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback(SimpleColorFilter(color)))
}

/**
 * Plays the looping loading animation in the given color.
 */
fun LottieAnimationView.setExtendedLoadingViewAnimation(@ColorInt color: Int) {
    setAnimation(R.raw.preloader)
    repeatCount = com.airbnb.lottie.LottieDrawable.INFINITE
    applyColorToAnimation(color)
    playAnimation()
}
