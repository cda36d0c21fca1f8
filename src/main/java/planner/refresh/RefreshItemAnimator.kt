package planner.refresh

import android.content.Context
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.v_2
import app.di.AnimationResIds
import app.di.DimenRes
import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout

/**
 * RefreshItemAnimator is an item animator for the planner refresh layout
 */
class RefreshItemAnimator(private val refreshLayout: PlannerRefreshLayout) : v_2() {

    /**
     * The same dp-to-px distance that PlannerRefreshAnimator.slideView uses.
     */
    private val slideDistance: Float = DpUtils.dpToPx(refreshLayout.context)
    private val fixedDistance: Float = refreshLayout.context.resources.getDimension(DimenRes.fixedDistance)


    override fun p(): Boolean {
        return false
    }

    override fun w(holder: androidx.recyclerview.widget.RecyclerView.F_2): Boolean {

        // While refreshing, the item enters from slideDistance on the left; otherwise it enters
        // from the right. It always ends in place.
        var animation = if (refreshLayout.animProcessor.isRefreshing()) {
            TranslateAnimation(TranslateAnimation.ABSOLUTE, -slideDistance,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f)
        } else {
            TranslateAnimation(TranslateAnimation.ABSOLUTE, slideDistance,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f)
        }

        val context = holder.a.context
        val duration = getAnimationDuration(context)
        // The animation waits 20% of the base duration and runs the rest, so it ends at the full
        // base. A resource of 500 gives a base of 200, a delay of 40 and a run of 160.
        animation.startOffset = (0.2f * duration).toLong()
        animation.duration = duration - animation.startOffset
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                B(holder)
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                A(holder)
            }
        })
        holder.a.startAnimation(animation)
        return false
    }

    override fun k() {}

    override fun u() {}

    override fun j(item: androidx.recyclerview.widget.RecyclerView.F_2) {}

    override fun z(holder: androidx.recyclerview.widget.RecyclerView.F_2): Boolean {

        // Mirrors w: while refreshing the item leaves toward +slideDistance, otherwise toward
        // -slideDistance. It uses the full base duration with no delay.
        var animation = if (refreshLayout.animProcessor.isRefreshing()) {
            TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.ABSOLUTE,
                    slideDistance, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f)
        } else {
            TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.ABSOLUTE,
                    -slideDistance, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f)
        }

        var context = holder.a.context
        animation.duration = getAnimationDuration(context)
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                H(holder)
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                G(holder)
            }
        })
        holder.a.startAnimation(animation)
        return false
    }

    override fun x(oldHolder: androidx.recyclerview.widget.RecyclerView.F_2, newHolder: androidx.recyclerview.widget.RecyclerView.F_2, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        // The old holder is always passed true; a distinct new holder is also passed false.
        if (oldHolder == newHolder) {
            C(oldHolder, true)
        } else {
            C(oldHolder, true)
            C(newHolder, false)
        }
        return false
    }

    override fun y(holder: androidx.recyclerview.widget.RecyclerView.F_2, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        return false
    }

    /**
     * The base item duration is 40% of the shared animation-duration resource.
     */
    private fun getAnimationDuration(context: Context): Long {
        val resources = context.resources
        return (resources.getInteger(AnimationResIds.animationDuration)
                .toDouble() * 0.4).toLong()
    }
}
