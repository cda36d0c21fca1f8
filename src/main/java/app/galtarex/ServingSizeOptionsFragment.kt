/*
 * Shows the serving size options for one recipe, whose ServingSizeDetailInfo travels in the
 * fragment arguments under a fixed key that newInstance writes and getDetailInfo reads. The layout
 * is inflated into StatusScreenBinding in onCreateView and filled with the serving count in
 * onViewCreated. Clicks and scroll lifting are wired only between onResume and onPause. The
 * injected ServingSizePresenter receives this fragment and its activity, and its limit result is
 * copied into the detail info when the action button is tapped. Errors go up to the parent as
 * fragment results rather than being shown here.
 */
package app.galtarex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.data.config.ApiException
import app.recipe.binding.StatusScreenBinding
import app.subscription.error.SubscriptionErrorType
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.liftOnScroll
import com.garrorio.uicomponents.android.visible
import galtarex.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import recipedetails.BaseMvpFragment
import recipedetails.ServingSizeDetailInfo

class ServingSizeOptionsFragment : BaseMvpFragment(), SignInView {

    companion object Factory {

        /**
         * Stores detailInfo as a Parcelable. The key must match the one read in getDetailInfo,
         * otherwise the screen receives null.
         */
        fun newInstance(detailInfo: ServingSizeDetailInfo): ServingSizeOptionsFragment {
            return ServingSizeOptionsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("serving size options detail info", detailInfo)
                }
            }
        }
    }

    private lateinit var binding: StatusScreenBinding

    override val presenter: ServingSizePresenter by inject { parametersOf(this, requireActivity()) }

    /**
     * Returns null when the fragment has no arguments or the key is absent.
     */
    private fun getDetailInfo(): ServingSizeDetailInfo? {
        return arguments?.getParcelable(
            "serving size options detail info"
        )
    }

    /**
     * Copies the detail info with the presenter's current limit flag, which stays false until the
     * presenter's load succeeds. With no detail info the presenter is not called, but the click is
     * still reported to the tracking helper.
     */
    private fun onApplyClick(view: View) {
        getDetailInfo()?.also {
            presenter.openServingSizeScaling(
                it.copy(isRecipeLimitReached = presenter.isRecipeLimitReached())
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StatusScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners are cleared on pause so taps and scroll callbacks are not handled while the
     * fragment is not resumed. onResume sets them again.
     */
    override fun onPause() {
        super.onPause()
        binding.actionButton.setOnClickListener(null)
        binding.appBar.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.actionButton.setOnClickListener { onApplyClick(it) }
        binding.appBar.liftOnScroll(binding.scrollView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing detail info falls back to 0, so the text is formatted with quantity 0 and the
        // string "0".
        val maxItems: Int = getDetailInfo()?.servingSize ?: 0

        binding.detailText.text = resources.getQuantityString(
            R.plurals.serving_size,
            maxItems,
            maxItems.toString()
        )
    }

    override fun setProgressVisible(visible: Boolean) {
        // Looks up the progress view by id on the root view. Nothing happens if the view has not
        // been created yet.
        view?.findViewById<View>(R.id.progress)?.visible(visible)
    }

    override fun setContentVisible(visible: Boolean) {
        binding.contentGroup.visible(visible)
    }

    override fun showErrorDialog(visible: Boolean, type: ApiException.ErrorCode?) {
        // Only a visible error with a known code is forwarded. Hide requests and null codes are
        // dropped.
        if (visible && type != null) {
            setFragmentResult(
                "show error",
                bundleOf("error type bundle key" to type)
            )
        }
    }

    override fun showSubscriptionError(upgradeConversionError: SubscriptionErrorType) {
        setFragmentResult("show subscription error", bundleOf("subscription error bundle key" to upgradeConversionError))
    }
}
