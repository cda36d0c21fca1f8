/*
 * Shows each WhatsNewPageViewModel as one page, binding by position into the shared viewModels
 * list. Since that list is mutable and public, a change to it needs a matching notify call so
 * getItemCount and bind stay in step.
 */
package whatsnew

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding3.WhatsNewPageBinding

class WhatsNewPagesAdapter(val viewModels: MutableList<WhatsNewPageViewModel>) :
    RecyclerView.Adapter<WhatsNewPagesAdapter.PageViewHolder>() {

    inner class PageViewHolder(private val binding: WhatsNewPageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val viewModel = viewModels[position]
            binding.title.setText(viewModel.title)
            binding.text.setText(viewModel.text)
            binding.animation.setApplyingOpacityToLayersEnabled(true)
            // Zero stands for no resource, so the background is set only when one is given.
            if (viewModel.backgroundColor != 0) {
                binding.animation.setBackgroundResource(viewModel.backgroundColor)
            }
            // Only one visual is shown, picked in the order image, animation, illustration; for
            // example image 0 with an animation set plays the animation even if an illustration
            // exists. Images are cropped to fill, the other two fit inside.
            if (viewModel.image != 0) {
                binding.animation.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.animation.setImageResource(viewModel.image)
            } else if (viewModel.animation != 0) {
                binding.animation.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.animation.setAnimation(viewModel.animation)
            } else if(viewModel.illustration != 0){
                binding.animation.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.animation.setImageResource(viewModel.illustration)
            }
        }
    }

    override fun getItemCount() = viewModels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        // The view is not attached to the parent here, because RecyclerView attaches it itself.
        val binding = WhatsNewPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(position)
    }
}
