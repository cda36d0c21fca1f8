package app.planner2

import androidx.recyclerview.widget.DiffUtil
import app.util.date.isSameDay

class PlannerDayDiffCallback(
    private val oldList: List<PlannerDayItem>,
    private val newList: List<PlannerDayItem>
) : DiffUtil.Callback() {

    /**
     * Items match when their dates fall on the same day. Contents compare every field through
     * data-class equality.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].date.isSameDay(newList[newItemPosition].date)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
