/*
 * Sizes and fills one onboarding page: a Lottie animation above a content block with a title and a
 * description. bindViewModel scales the animation height and the content top margin from ratio
 * resources times the device screen height, then loads the item's animation and texts.
 * playAnimation starts the animation that bindViewModel set, so it is meant to be called after
 * binding.
 */
package com.evromex.android.presentation.onboarding

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.OnboardingDimens
import app.action.ViewIds
import app.onboarding.OnboardingItem
import app.ui.extensions.getFloatResource
import com.airbnb.lottie.LottieAnimationView
import kotlin.math.roundToInt

class OnboardingItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Uses the system-wide display metrics, not this view's context, and is read once per layout
     * instance.
     */
    private val displayMetrics by lazy { Resources.getSystem().displayMetrics }

    fun playAnimation() {
        with(findViewById<LottieAnimationView>(ViewIds.animationView)) {
            playAnimation()
        }
    }

    fun bindViewModel(viewModel: OnboardingItem) {
        // Both sizes are configured as fractions of the screen height.
        val animationHeight =
            (context.getFloatResource(OnboardingDimens.animationHeightRatio) * displayMetrics.heightPixels).toInt()
        // For example, a ratio of 0.25 on a 2000 px tall screen gives a 500 px top margin.
        val animationTopMargin =
            (context.getFloatResource(OnboardingDimens.contentTopMarginRatio) * displayMetrics.heightPixels).roundToInt()

        with(findViewById<LottieAnimationView>(ViewIds.animationView)) {
            // Layout params are changed and then assigned back, because assigning layoutParams is
            // what makes the view request a new layout with the new height.
            val params = layoutParams
            params.height = animationHeight
            layoutParams = params
        }

        with(findViewById<View>(ViewIds.contentContainer)) {
            // The cast throws if the container's parent does not give it margin-capable layout
            // params.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = animationTopMargin
            layoutParams = params
        }

        findViewById<LottieAnimationView>(ViewIds.animationView).apply {
            setAnimation(viewModel.animation)
        }
        findViewById<TextView>(ViewIds.titleText).setText(viewModel.title)
        findViewById<TextView>(ViewIds.descriptionText).setText(viewModel.description)
    }
}
