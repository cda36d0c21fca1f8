/*
 * BaseAdapter over (color resource, label) pairs. Each row shows the label text on a background
 * filled with that pair's color.
 */
package presentation.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import app.ui.binding3.FrameTextBinding

internal class ColorLabelAdapter(
    private val context: Context,
    private val items: List<Pair<Int, String>>
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(i: Int): Any? = items[i]

    /**
     * The row id is simply the position, so ids are not stable if the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding: FrameTextBinding
        // A recycled row is rebound rather than inflated again, which keeps scrolling from
        // creating a view per item.
        if (convertView != null) {
            binding = FrameTextBinding.bind(convertView)
        } else {
            val inflater = LayoutInflater.from(context)
            binding = FrameTextBinding.inflateAndAttach(inflater, parent, false)
        }
        val item = getItem(position) as Pair<Int, String>
        binding.label.text = item.second
        // item.first is a color resource id, resolved to an actual color through the context.
        binding.root.setBackgroundColor(ContextCompat.getColor(context, item.first))
        return binding.root
    }
}
