/*
 * Implements the RefreshListener pulling, release and finish callbacks as empty bodies, so a
 * subclass overrides only the ones it needs.
 */
package planner.refresh

import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout

abstract class RefreshListenerAdapter : RefreshListener {
    override fun onHeaderPulling(refreshLayout: PlannerRefreshLayout, percent: Float) {}
    override fun onFooterPulling(refreshLayout: PlannerRefreshLayout, percent: Float) {}
    override fun onHeaderReleased(refreshLayout: PlannerRefreshLayout, percent: Float) {}
    override fun onFooterReleased(refreshLayout: PlannerRefreshLayout, percent: Float) {}
    override fun onHeaderFinished() {}
    override fun onFooterFinished() {}
}
