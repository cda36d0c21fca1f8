/*
 * Cleans up after a slideView animation: at its end the view is collapsed to width 0 with no
 * offset, the layout is told through onSlideFinished, and the TranslateAnimation passed in is
 * reset.
 */
package planner.refresh

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * ViewAnimationEndListener handles animation end events
 */
class ViewAnimationEndListener(private val view: View, private val animator: PlannerRefreshAnimator,
                               private val animation: TranslateAnimation) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.layoutParams.width = 0
        view.requestLayout()
        view.translationX = 0f
        animator.refreshLayout.onSlideFinished()
        this.animation.reset()
    }

    override fun onAnimationStart(animation: Animation) {}
}
