/*
 * A FrameLayout that puts a header at its start and a footer at its end around its first child,
 * and lets a RefreshGestureHandler turn drags into pulls. The handler sees every touch first and
 * can fall back to the normal dispatch through superDispatchTouchEvent. The handler and
 * PlannerRefreshAnimator call back into this class, which reports progress as a fraction of the
 * edge width to the edge view and the listener. `onFinishInflate` must run before anything reads
 * targetView. The two pulling flags are never both true.
 */
package com.evromex.android.planner.presentation.calendar.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import planner.refresh.PlannerRefreshAnimator
import planner.refresh.RefreshGestureHandler
import planner.refresh.RefreshListener
import pullrefresh.RefreshHeader

/**
 * The planner calendar's horizontal pull-to-refresh container. Its first child is the content;
 * pulling the content past its start shows the header and refreshes (the previous week), pulling
 * it past its end shows the footer and loads more (the next week).
 */
class PlannerRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    val animProcessor = PlannerRefreshAnimator(this)
    private val gestureHandler = RefreshGestureHandler(this)

    private val density = context.resources.displayMetrics.density
    /**
     * Converts dp to pixels: at density 2.0 the edge width is 128 px and the maximum is 256 px.
     * The footer reuses both sizes.
     */
    val headWidth: Int = (HEAD_WIDTH_DP * density).toInt()
    val maxHeadWidth: Int = (MAX_WIDTH_DP * density).toInt()
    val bottomWidth: Int = headWidth
    val maxBottomWidth: Int = maxHeadWidth

    /**
     * Assigned from the first child in onFinishInflate; reading it before then, as onSlideFinished
     * does, throws because it is lateinit.
     */
    lateinit var targetView: View
    /**
     * These placeholders are not children, so the first replaceEdgeView call's removeView has
     * nothing to remove.
     */
    var headerView: View = View(context)
    var footerView: View = View(context)
    private var header: RefreshHeader? = null
    private var footer: RefreshHeader? = null
    private var refreshListener: RefreshListener? = null

    var refreshVisible = false
    var loadingVisible = false
    var refreshing = false
    var loadingMore = false
    var prepareFinishRefresh = false
    var prepareFinishLoadMore = false
    private var pullingHeader = false
    private var pullingFooter = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        targetView = getChildAt(0)
    }

    fun setHeaderView(refreshHeader: RefreshHeader) {
        header = refreshHeader
        headerView = replaceEdgeView(headerView, refreshHeader.view, Gravity.START)
    }

    fun setBottomView(refreshFooter: RefreshHeader) {
        footer = refreshFooter
        footerView = replaceEdgeView(footerView, refreshFooter.view, Gravity.END)
    }

    private fun replaceEdgeView(old: View, view: View, gravity: Int): View {
        removeView(old)
        // Added with zero width, the parent's full height, and vertical centring on its side.
        addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, gravity or Gravity.CENTER_VERTICAL))
        return view
    }

    fun setRefreshListener(listener: RefreshListener) {
        refreshListener = listener
    }

    fun finishRefreshing() = animProcessor.hideHeader(true)

    fun finishLoadMore() = animProcessor.hideFooter(true)

    fun isRefreshVisible() = refreshVisible

    fun isLoadMoreVisible() = loadingVisible

    /**
     * Unlike the visibility getters, these two ask the animator instead of reading this class's
     * refreshing and loadingMore fields.
     */
    fun isRefreshing() = animProcessor.isRefreshing()

    fun isLoadingMore() = animProcessor.isLoadingMore()

    fun isPullingHeader() = pullingHeader

    fun isPullingFooter() = pullingFooter

    fun isHeaderDragDisabled() = false

    fun isFooterDragDisabled() = false

    /**
     * Starting one pull clears the other, which keeps at most one flag true.
     */
    fun startPullingHeader() {
        pullingHeader = true
        pullingFooter = false
    }

    fun startPullingFooter() {
        pullingFooter = true
        pullingHeader = false
    }

    /**
     * The handler decides first. On up or cancel, its end-of-touch step also runs and is told
     * whether the gesture was cancelled. The handler's result is returned in every case.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val handled = gestureHandler.dispatchTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            gestureHandler.onTouchEnd(event, event.action == MotionEvent.ACTION_CANCEL)
        }
        return handled
    }

    /**
     * Reaches FrameLayout's own dispatch, skipping the override above.
     */
    fun superDispatchTouchEvent(event: MotionEvent): Boolean = super.dispatchTouchEvent(event)

    /**
     * Progress is offset divided by edge width: at density 2.0, 64 px gives 0.5 and 192 px gives
     * 1.5, so values above 1 are passed through unclamped.
     */
    fun onHeaderPulled(offset: Float) {
        header?.onPulling(offset / headWidth, headWidth)
        refreshListener?.onHeaderPulling(this, offset / headWidth)
    }

    fun onFooterPulled(offset: Float) {
        footer?.onPulling(offset / bottomWidth, bottomWidth)
        refreshListener?.onFooterPulling(this, offset / bottomWidth)
    }

    /**
     * The header receives the raw animated width, while the listener receives the same width as a
     * fraction of headWidth.
     */
    fun onHeaderAnimationUpdate(width: Int) {
        header?.onReleased(width)
        refreshListener?.onHeaderReleased(this, width.toFloat() / headWidth)
    }

    fun onFooterAnimationUpdate(width: Int) {
        footer?.onReleased(width)
        refreshListener?.onFooterReleased(this, width.toFloat() / bottomWidth)
    }

    /**
     * Refreshing always reports a fraction of exactly 1 to the edge view.
     */
    fun onRefresh() {
        header?.onRefreshing(1f, headWidth)
        refreshListener?.onRefresh(this)
    }

    fun onLoadMore() {
        footer?.onRefreshing(1f, bottomWidth)
        refreshListener?.onLoadMore(this)
    }

    fun onRefreshFinished() {
        pullingHeader = false
        header?.onReset()
        refreshListener?.onHeaderFinished()
    }

    fun onLoadMoreFinished() {
        pullingFooter = false
        footer?.onReset()
        refreshListener?.onFooterFinished()
    }

    /**
     * Puts the content back at its resting horizontal position.
     */
    fun onSlideFinished() {
        targetView.translationX = 0f
    }

    private companion object {
        const val HEAD_WIDTH_DP = 64f
        const val MAX_WIDTH_DP = 128f
    }
}
