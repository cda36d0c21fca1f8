/*
 * Animates RecyclerView adds and removes with view-level TranslateAnimations that slide items
 * horizontally, choosing the direction from whether refreshLayout.animProcessor is refreshing.
 * Each animation starts inside animateAdd or animateRemove, and every animate method returns
 * false, so runPendingAnimations and the end methods have no queued work. Changes complete at once
 * and moves are not animated. Start and finish are reported through the SimpleItemAnimator
 * dispatch calls from the animation listeners.
 */
package planner.refresh

import android.content.Context
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.SimpleItemAnimator
import app.di.AnimationResIds
import app.di.DimenRes
import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout

/**
 * RefreshItemAnimator is an item animator for the planner refresh layout
 */
class RefreshItemAnimator(private val refreshLayout: PlannerRefreshLayout) : SimpleItemAnimator() {

    /**
     * Same pixel distance that PlannerRefreshAnimator.slideView moves the edge views.
     */
    private val slideDistance: Float = DpUtils.dpToPx(refreshLayout.context)
    private val fixedDistance: Float = refreshLayout.context.resources.getDimension(DimenRes.fixedDistance)


    /**
     * Reports idle even while the TranslateAnimations started below are playing.
     */
    override fun isRunning(): Boolean {
        return false
    }

    override fun animateAdd(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder): Boolean {

        // While refreshing, new items enter from slideDistance on the left; otherwise they enter
        // from the right.
        var animation = if (refreshLayout.animProcessor.isRefreshing()) {
            TranslateAnimation(TranslateAnimation.ABSOLUTE, -slideDistance,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f)
        } else {
            TranslateAnimation(TranslateAnimation.ABSOLUTE, slideDistance,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f)
        }

        val context = holder.itemView.context
        val duration = getAnimationDuration(context)
        // The first 20% of the duration is a delay and the slide fills the rest, e.g. 200 ms gives
        // a 40 ms delay and 160 ms of movement.
        animation.startOffset = (0.2f * duration).toLong()
        animation.duration = duration - animation.startOffset
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                dispatchAddStarting(holder)
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                dispatchAddFinished(holder)
            }
        })
        holder.itemView.startAnimation(animation)
        // False because the animation is already running, so no runPendingAnimations call is
        // requested.
        return false
    }

    override fun endAnimations() {}

    override fun runPendingAnimations() {}

    override fun endAnimation(item: androidx.recyclerview.widget.RecyclerView.ViewHolder) {}

    override fun animateRemove(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder): Boolean {

        // Opposite of animateAdd: while refreshing, items leave to the right, otherwise to the
        // left, with no delay and a decelerating interpolator.
        var animation = if (refreshLayout.animProcessor.isRefreshing()) {
            TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.ABSOLUTE,
                    slideDistance, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f)
        } else {
            TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.ABSOLUTE,
                    -slideDistance, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f)
        }

        var context = holder.itemView.context
        animation.duration = getAnimationDuration(context)
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                dispatchRemoveStarting(holder)
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                dispatchRemoveFinished(holder)
            }
        })
        holder.itemView.startAnimation(animation)
        return false
    }

    override fun animateChange(oldHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, newHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        // No change animation runs; the same holder is finished once as the old one, and two
        // distinct holders are each finished once.
        if (oldHolder == newHolder) {
            dispatchChangeFinished(oldHolder, true)
        } else {
            dispatchChangeFinished(oldHolder, true)
            dispatchChangeFinished(newHolder, false)
        }
        return false
    }

    override fun animateMove(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        return false
    }

    /**
     * 40% of the shared duration resource, e.g. 500 gives 200 ms.
     */
    private fun getAnimationDuration(context: Context): Long {
        val resources = context.resources
        return (resources.getInteger(AnimationResIds.animationDuration)
                .toDouble() * 0.4).toLong()
    }
}
