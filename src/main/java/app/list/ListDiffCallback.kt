package app.list

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(
    private val oldList: List<String>,
    private val newList: List<String>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Equal strings count as the same item, even as distinct instances.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Reached only for equal strings, so this is always true here.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
