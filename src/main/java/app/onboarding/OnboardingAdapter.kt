/*
 * Shows one onboarding item per list entry and can replay an item's animation. animateItemAt
 * records a position and requests a change carrying a payload. bind then does a full bind when no
 * payloads arrive, or schedules playAnimation for the payload.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.OnboardingItemBinding
import com.evromex.android.presentation.onboarding.OnboardingItemLayout

class OnboardingAdapter(private val viewModels: List<OnboardingItem>) : RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {

	/**
	 * Last position accepted by animateItemAt, starting at 0; bind reads it to decide which holder
	 * animates.
	 */
	private var animatedPosition: Int = 0

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
		val binding = OnboardingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

		return OnboardingViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return viewModels.size
	}

	override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
		holder.bind(position, mutableListOf())
	}

	override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int, payloads: MutableList<Any>) {
		holder.bind(position, payloads)
	}

	fun animateItemAt(itemPosition: Int) {
		// Positions at or past itemCount return early, leaving animatedPosition and the item
		// untouched.
		if (itemPosition >= itemCount) return
		animatedPosition = itemPosition

		notifyItemChanged(itemPosition, ANIMATE_PAYLOAD)
	}

	inner class OnboardingViewHolder(private val binding: OnboardingItemBinding) : RecyclerView.ViewHolder(binding.root) {

		fun bind(position: Int, payloads: MutableList<Any>) {
			if (payloads.isEmpty()) {
				binding.itemLayout.bindViewModel(viewModels[position])
			} else {
				payloads.forEach {
					// only the item at the last requested position plays its animation
					if (it == ANIMATE_PAYLOAD && viewModels[animatedPosition] == viewModels[position]) {
						val layout = binding.itemLayout
						// Posting runs the animation later from the view's message queue instead
						// of inside the bind call.
						layout.post { animateLayout(layout) }
					}
				}
			}
		}

		private fun animateLayout(layout: OnboardingItemLayout) {
			layout.playAnimation()
		}
	}

	companion object {
		private const val ANIMATE_PAYLOAD = "Animate"
	}
}
