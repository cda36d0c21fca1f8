/*
 * Callbacks from PlannerRefreshLayout. The pulling and released calls carry a Float percent along
 * with the layout, and the refresh, load-more and finished calls mark the further steps of header
 * and footer.
 */
package planner.refresh

import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout

/** Told of the planner refresh layout's pulls, releases, refreshes and loads. */
interface RefreshListener {
    fun onHeaderPulling(refreshLayout: PlannerRefreshLayout, percent: Float)
    fun onFooterPulling(refreshLayout: PlannerRefreshLayout, percent: Float)
    fun onHeaderReleased(refreshLayout: PlannerRefreshLayout, percent: Float)
    fun onFooterReleased(refreshLayout: PlannerRefreshLayout, percent: Float)
    fun onRefresh(refreshLayout: PlannerRefreshLayout)
    fun onLoadMore(refreshLayout: PlannerRefreshLayout)
    fun onHeaderFinished()
    fun onFooterFinished()
}
