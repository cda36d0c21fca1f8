/*
 * Shows a fixed list of tiles in a RecyclerView. Each row inflates a two-text layout, and its
 * texts are filled from the tile's title and subtitle as HTML with links.
 */
package served.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.LinearTextBinding
import app.ui.extensions.setHtmlWithLinks
import com.garrorio.uicomponents.android.GarrorioTextView
import viewmodel.TileViewModel

class ServedItemsAdapter(private val items: List<TileViewModel>) :
    RecyclerView.Adapter<ServedItemsAdapter.ServedItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServedItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = LinearTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServedItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ServedItemViewHolder, position: Int) = holder.bind(items[position])

    /**
     * Keeps both text views from the binding, so bind only has to set text when rows are recycled.
     */
    class ServedItemViewHolder(binding: LinearTextBinding) : RecyclerView.ViewHolder(binding.root) {
        private val primaryText: GarrorioTextView = binding.firstText
        private val secondaryText: GarrorioTextView = binding.secondText

        fun bind(viewModel: TileViewModel) {
            primaryText.setHtmlWithLinks(viewModel.title)
            secondaryText.setHtmlWithLinks(viewModel.subtitle)
        }
    }
}
