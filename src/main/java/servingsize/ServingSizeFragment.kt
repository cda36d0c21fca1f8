/*
 * Shows the serving-size variants of a recipe, passed in through the fragment arguments, as a
 * six-column grid and reports which one is picked. The presenter loads the detail in onStart and
 * calls back showVariants, which fills the adapter and shows or hides the scaling section; errors
 * go to the parent as fragment results. Picking the current recipe closes the activity, while
 * picking another opens that recipe's detail screen and closes this one with RESULT_OK once it
 * returns. Click and scroll listeners are attached in onResume and removed in onPause, and the
 * scaling button listener is cleared in onStop.
 */
package servingsize

import recipedetails.BaseMvpFragment
import recipedetails.ServingSizeDetailInfo
import recipedetail.ServingSizeSpanLayout
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import app.data.config.ApiException
import app.subscription.error.SubscriptionErrorType
import app.di4.getActionData
import app.di4.putActionData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.setOnScrollChangeListener
import com.garrorio.uicomponents.android.setVisible
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import recipe.R
import app.recipe.binding.DividerSectionBinding
import app.recipe.binding.EmptyStateListBinding
import app.recipe.binding.ScrollableScreenBinding

class ServingSizeFragment : BaseMvpFragment(), ServingSizeView {
    /**
     * Resolved lazily with this view and the host activity as parameters; requireActivity throws
     * if the first access happens while the fragment is detached.
     */
    override val presenter: ServingSizeViewModel by inject { parametersOf(this, requireActivity()) }

    /**
     * Re-read from the arguments on every access; it is null when the arguments are missing or
     * hold something other than ServingSizeDetailInfo, and then loadDetail does nothing.
     */
    private val detailInfo get() = arguments?.getActionData() as? ServingSizeDetailInfo
    private val recipeId get() = detailInfo?.recipeId

    private lateinit var binding: ScrollableScreenBinding
    private lateinit var scalingForVariantsBinding: DividerSectionBinding
    private lateinit var servingSizeOptionsBinding: EmptyStateListBinding

    override fun getViewModel() = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollableScreenBinding.inflate(inflater, container, false)
        // Both section bindings bind to the same root, so their views come from the one inflated
        // screen layout rather than separate inflations.
        scalingForVariantsBinding = DividerSectionBinding.bind(binding.root)
        servingSizeOptionsBinding = EmptyStateListBinding.bind(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupServingSizeList()
    }

    private fun setupServingSizeList() {
        servingSizeOptionsBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The span for each position comes from ServingSizeSpanLayout, given that
                    // position and the item count at layout time, which is null while no adapter
                    // is set.
                    override fun getSpanSize(position: Int) = ServingSizeSpanLayout.spanSize(
                        position,
                        adapter?.itemCount
                    )
                }
            }

            adapter = ServingSizeVariantListAdapter()
        }
    }

    override fun onStart() {
        super.onStart()
        loadDetail()
    }

    /**
     * The click callback exists only between onResume and onPause, so a tap on a paused screen is
     * still tracked by the adapter but starts nothing.
     */
    override fun onResume() {
        super.onResume()
        (servingSizeOptionsBinding.recyclerView.adapter as ServingSizeVariantListAdapter).onItemClick = ::onVariantSelected

        binding.appBar.setOnScrollChangeListener(binding.scrollView)
    }

    override fun onPause() {
        super.onPause()
        (servingSizeOptionsBinding.recyclerView.adapter as ServingSizeVariantListAdapter).onItemClick = null
        binding.appBar.setOnScrollChangeListener(null)
    }

    /**
     * Drops the scaling button listener set by showVariants; only a later showVariants call sets
     * it again.
     */
    override fun onStop() {
        super.onStop()
        scalingForVariantsBinding.actionButton.setOnClickListener(null)
    }

    private fun loadDetail() {
        detailInfo?.let(presenter::loadDetail)
    }

    override fun getScrollContainer() = view?.findViewById<NestedScrollView>(R.id.scroll_container)

    override fun setupScrollListener() {
        getScrollContainer()?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
    }

    private fun onScrollChanged(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Scroll changes are currently ignored.
    }

    override fun setVariantsVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.variants_container)?.setVisible(visible)
    }

    override fun showVariants(viewModel: List<ServingSizeVariantViewModel>) {
        // An empty list is reported to the parent as an unknown error under the show error key,
        // and the grid keeps its previous items.
        if (viewModel.isEmpty()) {
            setFragmentResult("show error", bundleOf("error type bundle key" to ApiException.ErrorCode.unknown()))
            return
        }

        (servingSizeOptionsBinding.recyclerView.adapter as ServingSizeVariantListAdapter).submitList(viewModel)

        // The scaling section needs both hasVariants true and a recipe id; for example,
        // hasVariants true with a null recipeId hides the section and sets no button listener.
        val hasScalingVariant = detailInfo?.hasVariants == true && recipeId != null
        scalingForVariantsBinding.contentGroup.setVisible(hasScalingVariant)

        if (hasScalingVariant) {
            scalingForVariantsBinding.actionButton.setOnClickListener(::onScalingClicked)
        }
    }

    private fun onScalingClicked(view: View) {
        // Gives the presenter a copy of the detail whose servingSize is replaced by the
        // presenter's currently selected serving size.
        detailInfo?.let { presenter.updateDetailInfo(it.copy(servingSize = presenter.selectedServingSize)) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun setContentVisible(visible: Boolean) {
        binding.container.setVisible(visible)
    }

    private fun onVariantSelected(recipeId: String) {
        // A tap on the shown recipe's id closes the activity without a result; any other id opens
        // that recipe's detail, and when it returns this activity closes with RESULT_OK.
        if (recipeId == this.recipeId) {
            activity?.finish()
        } else {
            presenter.startActivityForResult(
                "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
                recipeId,
                fragment = this,
                onResult = { finishWithResult() }
            )
        }
    }

    private fun finishWithResult() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun showError(visible: Boolean, type: ApiException.ErrorCode?) {
        // Only a visible error with a known type is forwarded; a call that hides the error sends
        // nothing.
        if (visible && type != null) {
            setFragmentResult("show error", bundleOf("error type bundle key" to type))
        }
    }

    override fun showSubscriptionError(upgradeConversionError: SubscriptionErrorType) {
        setFragmentResult(
            "show subscription error",
            bundleOf("subscription error bundle key" to upgradeConversionError)
        )
    }

    companion object {
        private const val SPAN_COUNT = 6

        /**
         * Stores the detail with putActionData so that detailInfo can read it back with
         * getActionData.
         */
        fun newInstance(detailInfo: ServingSizeDetailInfo) = ServingSizeFragment().apply {
            arguments = Bundle().putActionData(detailInfo)
        }
    }
}
