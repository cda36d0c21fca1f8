/*
 * Shows avatar images in a RecyclerView and reports the URL of a tapped avatar to an optional
 * listener. updateAvatars replaces the whole list and uses AvatarDiffCallback with DiffUtil, so
 * only the changed positions are notified. Non-blank URLs load with Glide and become clickable.
 */
package app.ui.avatar

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageItemBinding
import com.bumptech.glide.Glide

class AvatarListAdapter : RecyclerView.Adapter<AvatarListAdapter.AvatarViewHolder>() {

    class AvatarViewHolder(binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val avatarImageView: ImageView = binding.image
    }

    /**
     * Items count as the same when both lists hold equal URL strings, even as separate String
     * objects.
     */
    class AvatarDiffCallback(private val oldList: List<String>, private val newList: List<String>) : DiffUtil.Callback() {
        /**
         * Identity and content are both plain string equality, so a changed URL counts as a
         * removal plus an insertion, never a change. Every blank placeholder matches every other
         * blank, including blanks in the new list.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
    }

    // Blank entries are shown as empty slots until the real list arrives
    private var avatarUrls: List<String> = List(12) { "" }
    /**
     * This is nullable, so clicks before setOnAvatarClickListener, or after it is cleared with
     * null, do nothing.
     */
    private var onAvatarClick: ((String) -> Unit)? = null

    fun setOnAvatarClickListener(listener: ((String) -> Unit)?) {
        onAvatarClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AvatarViewHolder(ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val avatarImageUrl = avatarUrls[position]
        if (avatarImageUrl.isBlank()) {
            // Resource 0 clears the image and the null listener removes any click handler left on
            // a recycled holder that showed a real avatar.
            holder.avatarImageView.setImageResource(0)
            holder.avatarImageView.setOnClickListener(null)
        } else {
            Glide.with(holder.avatarImageView)
                .load(avatarImageUrl)
                .into(holder.avatarImageView)
            // The lambda reads onAvatarClick at click time, so a listener set after binding still
            // receives the click.
            holder.avatarImageView.setOnClickListener { onAvatarClick?.invoke(avatarImageUrl) }
        }
    }

    override fun getItemCount() = avatarUrls.size

    fun updateAvatars(avatarUrlList: List<String>) {
        // The diff must use the old list before avatarUrls is replaced. The field must be updated
        // before dispatch so getItemCount matches the notified changes.
        val diffCallback = AvatarDiffCallback(avatarUrls, avatarUrlList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        avatarUrls = avatarUrlList
        diffResult.dispatchUpdatesTo(this)
    }
}
