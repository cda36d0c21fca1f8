/*
 * Screen that displays a serving-size error described by a ServingSizeErrorDetailInfo passed in
 * its arguments. newInstance stores that info, and onViewCreated reads it. For GENERIC_ERROR it
 * shows the generic error view; otherwise it binds the subscription error layout and sets up
 * edge-to-edge insets. Click listeners are attached in onResume and removed in onPause, so the
 * buttons respond only while the fragment is resumed. The error view's button posts a "restart
 * flow" fragment result for whatever listener is registered under that key, while the close button
 * and toolbar home finish the activity.
 */
package servingsize.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResult
import app.data.config.ApiException
import resources.AppIcons
import app.res.LayoutIds
import app.res.ViewIds
import app.subscription.error.bindError
import app.subscription.error.SubscriptionErrorType
import app.ui.base.BaseMvpFragment
import app.ui.extensions.bindErrorView
import app.ui.extensions.setInsetsListener
import com.google.android.material.appbar.MaterialToolbar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.error.GenericErrorView
import app.di4.getActionData
import app.di4.putActionData
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class ServingSizeErrorFragment : BaseMvpFragment(), ServingSizeErrorContract {

    /**
     * The synchronized lazy makes the Koin lookup happen once, on first access of presenter, with
     * this fragment and its activity as parameters; requireActivity throws if that access comes
     * before attachment.
     */
    private val presenterLazy: Lazy<ServingSizeErrorPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val scope = this
        get<ServingSizeErrorPresenter> {
            parametersOf(scope, requireActivity())
        }
    }

    override val presenter: ServingSizeErrorPresenter by presenterLazy

    private fun setupInsets() {
        activity?.window?.let {
            // Turning off decor fitting lets content draw under the system bars; the listener
            // below then gives insetsContainer margins equal to the system bar insets so the bars
            // do not cover it.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
        findContentView()?.setInsetsListener { insets ->
            view?.findViewById<View>(ViewIds.insetsContainer)?.apply {
                val stableCutouts = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // The cast requires insetsContainer's layout params to be MarginLayoutParams; any
                // other type throws ClassCastException.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        stableCutouts.left,
                        stableCutouts.top,
                        stableCutouts.right,
                        stableCutouts.bottom
                    )
                }
            }
        }
    }

    private fun findButton(): GarrorioButton? {
        return view?.findViewById(ViewIds.closeButton)
    }

    private fun findErrorView(): GenericErrorView? {
        return view?.findViewById(ViewIds.genericErrorView)
    }

    /**
     * Looks up mainContainer first and falls back to contentContainer, returning null when the
     * fragment has no activity.
     */
    private fun findContentView(): View? = activity?.findViewById(ViewIds.mainContainer) ?: activity?.findViewById(ViewIds.contentContainer)

    private fun getErrorInfo(): ServingSizeErrorDetailInfo {
        (arguments?.getActionData() as? ServingSizeErrorDetailInfo)?.let {
            return it
        }
        // Arguments without a ServingSizeErrorDetailInfo end here with an exception rather than
        // falling back to a default.
        throw RuntimeException("ServingSizeErrorDetailInfo is null")
    }

    private fun restartFlow() {
        setFragmentResult("restart flow", bundleOf())
    }

    private fun showGenericError() {
        // With GENERIC_ERROR but a null genericErrorType, nothing is bound, so the error view
        // keeps its layout state.
        getErrorInfo().genericErrorType?.let {
            setErrorVisible(true, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.servingSizeErrorFragment, container, false)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val ret = when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        // Tracking runs for every menu item after the action, whether or not the item was handled
        // here.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return ret
    }

    override fun onPause() {
        super.onPause()
        findErrorView()?.setOnButtonClickListener(null)
        findButton()?.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        findErrorView()?.setOnButtonClickListener { restartFlow() }
        findButton()?.setOnClickListener { clickedView ->
            activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (val errorType = getErrorInfo().upgradeConversionError) {
            SubscriptionErrorType.GENERIC_ERROR -> {
                showGenericError()
            }
            else -> {
                // This local view shadows the fragment root and names the subscription error
                // container that bindError fills.
                val view = view.findViewById<View>(ViewIds.subscriptionErrorContainer)
                errorType.bindError(view, findErrorView())
                setupInsets()
            }
        }

        view.findViewById<MaterialToolbar>(ViewIds.toolbar).setNavigationIcon(AppIcons.toolbarNavigationIcon)
    }

    fun setErrorVisible(visible: Boolean, type: ApiException.ErrorCode?) {
        findErrorView()?.let {
            it.bindErrorView(visible, type)
        }
    }

    companion object {
        fun newInstance(detailInfo: ServingSizeErrorDetailInfo): ServingSizeErrorFragment {
            return ServingSizeErrorFragment().apply {
                arguments = Bundle().putActionData(detailInfo)
            }
        }
    }
}
