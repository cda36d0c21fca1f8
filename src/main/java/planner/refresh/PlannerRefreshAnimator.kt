/*
 * Animates a horizontal pull-to-refresh: a header view grows at the left edge and a footer at the
 * right while the layout's targetView shifts with them. During a drag the layout calls moveHeader
 * or moveFooter. On release, onHeaderReleased or onFooterReleased either expands the edge view,
 * starting onRefresh or onLoadMore when that animation ends, or collapses it. hideHeader(true) and
 * hideFooter(true) end a running refresh or load and report it back. Only the show and hide paths
 * keep the flags here in step with the layout's own refreshing and loadingMore fields.
 */
package planner.refresh

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import app.di.AnimationResIds
import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout
import kotlin.math.abs

/**
 * PlannerRefreshAnimator is responsible for animating each stage
 */
class PlannerRefreshAnimator(internal val refreshLayout: PlannerRefreshLayout) {

    /**
     * Strong deceleration used only to damp drag distance; animate builds its own default
     * interpolator for the ValueAnimators.
     */
    private val interpolator = DecelerateInterpolator(8f)
    /**
     * True from the end of showHeader until hideHeader(true) ends; while set, the header keeps its
     * width and is only shifted.
     */
    private var refreshing: Boolean = false
    private var loadingMore: Boolean = false
    private var headerShowing: Boolean = false
    private var headerHiding: Boolean = false
    private var footerShowing: Boolean = false
    private var footerHiding: Boolean = false
    /**
     * Makes flingHeader ignore a fling that arrives while its collapse is still running; cleared
     * when that collapse ends.
     */
    private var headerFlinging: Boolean = false
    private var footerFlinging: Boolean = false

    /**
     * Milliseconds, read lazily on first use; slideView uses it whole and the hide animations use
     * a fifth of it.
     */
    private val duration: Long by lazy {
        refreshLayout.context.resources.getInteger(AnimationResIds.animationDuration).toLong()
    }

    /**
     * Visible header extent; moveHeader makes translationX negative while refreshing, e.g. width
     * 200 and translationX -150 give 50.
     */
    private val headerWidth: Int
        get() = (refreshLayout.headerView.layoutParams.width + refreshLayout.headerView.translationX).toInt()

    /**
     * Mirror of headerWidth: width 200 with translationX 150 set by moveFooter gives 50.
     */
    private val footerWidth: Int
        get() = (refreshLayout.footerView.layoutParams.width - refreshLayout.footerView.translationX).toInt()

    /**
     * While refreshing, only the target view follows the animated value; otherwise the header is
     * resized to it and its pull offset is cleared.
     */
    private val headerUpdateListener = ValueAnimator.AnimatorUpdateListener { animator ->
        val v = animator.animatedValue as Int
        if (!refreshing) {
            refreshLayout.headerView.layoutParams.width = v
            refreshLayout.headerView.requestLayout()
            refreshLayout.headerView.translationX = 0f
            refreshLayout.onHeaderAnimationUpdate(v)
        }
        refreshLayout.targetView.translationX = v.toFloat()
    }

    private val footerUpdateListener = ValueAnimator.AnimatorUpdateListener { animator ->
        val v = animator.animatedValue as Int
        if (!loadingMore) {
            refreshLayout.footerView.layoutParams.width = v
            refreshLayout.footerView.requestLayout()
            refreshLayout.footerView.translationX = 0f
            refreshLayout.onFooterAnimationUpdate(v)
        }

        refreshLayout.targetView.translationX = (-v).toFloat()
    }

    private fun animate(from: Int, to: Int, updateListener: ValueAnimator.AnimatorUpdateListener,
                        listener: Animator.AnimatorListener, duration: Long) {
        ValueAnimator.ofInt(from, to).apply {
            interpolator = DecelerateInterpolator()
            addUpdateListener(updateListener)
            addListener(listener)
            this.duration = duration
            start()
        }
    }

    /**
     * Expands from the current extent to headWidth at one millisecond per pixel, e.g. 180 to 240
     * takes 60 ms, with slideView running alongside.
     */
    private fun showHeader() {
        headerShowing = true
        animate(headerWidth,
                refreshLayout.headWidth,
                headerUpdateListener,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        headerShowing = false
                        refreshLayout.headerView.visibility = View.VISIBLE
                        refreshLayout.refreshVisible = true

                        // An already running refresh is not started again by a second completed
                        // show.
                        if (!refreshing) {
                            refreshLayout.refreshing = true
                            refreshing = true
                            refreshLayout.onRefresh()
                        }
                    }
                }, abs(headerWidth - refreshLayout.headWidth).toLong())
        slideView(refreshLayout.headerView, 1)
    }

    private fun showFooter() {
        footerShowing = true
        animate(footerWidth,
                refreshLayout.bottomWidth,
                footerUpdateListener,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        footerShowing = false
                        refreshLayout.footerView.visibility = View.VISIBLE
                        refreshLayout.loadingVisible = true

                        if (!loadingMore) {
                            refreshLayout.loadingMore = true
                            loadingMore = true
                            refreshLayout.onLoadMore()
                        }
                    }

                }, abs(footerWidth - refreshLayout.bottomWidth).toLong())
        slideView(refreshLayout.footerView, -1)
    }

    /**
     * View-level TranslateAnimation on X from 0 to dpToPx(context) times direction, so 1 moves
     * right and -1 left; it changes only drawing, and ViewAnimationEndListener collapses the view
     * when it ends.
     */
    private fun slideView(view: View, direction: Int) {
        val context = refreshLayout.context
        val value = DpUtils.dpToPx(context)
        val distance = value * direction
        val slide = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.ABSOLUTE, distance,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f)
        slide.duration = duration
        slide.setAnimationListener(ViewAnimationEndListener(view, this, slide))
        view.startAnimation(slide)
    }

    /**
     * f = interpolation(d / maxHeadWidth / 2) * d / 2 with factor 8; for maxHeadWidth 200 a 40 px
     * drag gives about 0.81 * 20 = 16, and a 200 px drag about 100.
     */
    fun moveHeader(distange: Float) {
        val f = interpolator.getInterpolation(distange / refreshLayout.maxHeadWidth / 2f) *
                distange / 2
        if (refreshLayout.headerView.visibility != View.VISIBLE) {
            refreshLayout.headerView.visibility = View.VISIBLE
        }
        // The header is already full width here, so it is shifted left to show only f pixels
        // instead of being resized.
        if (refreshing) {
            refreshLayout.headerView.translationX = f - refreshLayout.headerView.layoutParams.width
        } else {
            refreshLayout.headerView.translationX = 0f
            // f is negative when the drag reverses past the start; abs keeps the width
            // non-negative.
            refreshLayout.headerView.layoutParams.width = abs(f).toInt()
            refreshLayout.headerView.requestLayout()
            refreshLayout.onHeaderPulled(f)
        }
        refreshLayout.targetView.translationX = f
    }

    fun moveFooter(distance: Float) {
        // Same damping against maxBottomWidth; the target moves by -f and onFooterPulled receives
        // -f.
        val f = interpolator.getInterpolation(distance / refreshLayout.maxBottomWidth / 2f) *
                distance / 2
        if (refreshLayout.footerView.visibility != View.VISIBLE) {
            refreshLayout.footerView.visibility = View.VISIBLE
        }
        if (loadingMore) {
            refreshLayout.footerView.translationX = refreshLayout.footerView
                    .layoutParams.width - f
        } else {
            refreshLayout.footerView.translationX = 0f
            refreshLayout.footerView.layoutParams.width = abs(f).toInt()
            refreshLayout.footerView.requestLayout()
            refreshLayout.onFooterPulled(-f)
        }
        refreshLayout.targetView.translationX = -f
    }

    fun isRefreshing(): Boolean {
        return refreshing
    }

    fun isLoadingMore(): Boolean {
        return loadingMore
    }

    /**
     * This and setRefreshing change only the animator's flags, not the layout's refreshing or
     * loadingMore fields.
     */
    fun setLoadingMore(loadingMore: Boolean) {
        this.loadingMore = loadingMore
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    /**
     * Duration is |headerWidth * 1000 / velocity| * 5 ms in integer math, e.g. width 100 at
     * velocity 2000 gives 250 ms; velocity 0 throws ArithmeticException. Refresh state is left
     * alone.
     */
    fun flingHeader(velocity: Int) {
        if (headerFlinging) {
            return
        }
        headerFlinging = true
        animate(headerWidth, 0, headerUpdateListener, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                headerFlinging = false
                refreshLayout.refreshVisible = false
            }
        }, (abs(headerWidth * 1000 / velocity) * 5).toLong())
    }

    /**
     * With finishRefreshing and a running refresh, prepareFinishRefresh is set now, and the
     * refresh is cleared and reported only once the collapse ends, a fifth of duration later;
     * false only hides the header.
     */
    fun hideHeader(finishRefreshing: Boolean) {
        headerHiding = true
        if (finishRefreshing && refreshing) {
            refreshLayout.prepareFinishRefresh = true
        }
        animate(headerWidth, 0, headerUpdateListener, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                headerHiding = false
                refreshLayout.refreshVisible = false
                // Rechecked so that a refresh cleared in the meantime is not reported twice.
                if (finishRefreshing && isRefreshing()) {
                    refreshing = false
                    refreshLayout.refreshing = false
                    refreshLayout.onRefreshFinished()
                }
            }
        }, (duration * 0.2).toLong())
    }

    /**
     * Same rule as flingHeader but without abs: width 100 at velocity 2000 also gives 250 ms.
     */
    fun flingFooter(velocity: Int) {
        if (footerFlinging) {
            return
        }
        footerFlinging = true
        animate(footerWidth, 0, footerUpdateListener, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                footerFlinging = false
                refreshLayout.loadingVisible = false
            }
        }, (footerWidth * 5000 / velocity).toLong())
    }

    /**
     * Mirror of hideHeader, but onLoadMoreFinished runs before refreshLayout.loadingMore is
     * cleared.
     */
    fun hideFooter(finishLoadMore: Boolean) {
        footerHiding = true
        if (finishLoadMore && loadingMore) {
            refreshLayout.prepareFinishLoadMore = true
        }
        animate(footerWidth, 0, footerUpdateListener, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                footerHiding = false
                refreshLayout.loadingVisible = false
                if (finishLoadMore && isLoadingMore()) {
                    loadingMore = false
                    refreshLayout.onLoadMoreFinished()
                    refreshLayout.loadingMore = false
                }
            }
        }, (duration * 0.2).toLong())
    }

    fun onHeaderReleased() {
        // Expands only if the pull came within touchSlop of the maximum, e.g. 192 or more for
        // maxHeadWidth 200 and slop 8; shorter pulls snap back.
        if (headerWidth >= refreshLayout.maxHeadWidth - refreshLayout.touchSlop) {
            showHeader()
        } else {
            hideHeader(false)
        }
    }

    fun onFooterReleased() {
        if (footerWidth >= refreshLayout.maxBottomWidth - refreshLayout.touchSlop) {
            showFooter()
        } else {
            hideFooter(false)
        }
    }
}
