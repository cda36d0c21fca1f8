/*
 * Screen that shows the account name and lets the user request a password reset, passing the work
 * to ResetPasswordPresenter and acting on its callbacks. The binding is inflated in onCreateView
 * and the toolbar is set up in onViewCreated. Click listeners are attached in onResume and removed
 * in onPause, so taps reach the presenter only while the fragment is resumed. A reset tap calls
 * presenter.resetPassword. On success the presenter calls closeScreen, which shows a message and,
 * outside tablet layouts, finishes the activity.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di2.ErrorMessages
import app.presentation.base.BaseFragment
import app.ui.binding.SettingsBinding
import app.ui.extensions.isTabletLayout
import app.ui.extensions.requireActivityContext
import app.ui.extensions.setupToolbar
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.setTitleGravity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ResetPasswordFragment : BaseFragment(), ResetPasswordView {

  /**
   * The presenter is resolved lazily from Koin, with this fragment as its view and the activity
   * context as parameters.
   */
  private val presenterLazy = inject<ResetPasswordPresenter> { createPresenterParams() }
  override val presenter get() = presenterLazy.value

  private fun createPresenterParams() = parametersOf(this, requireActivityContext())

  override fun showUserName(userName: String?) {
    // A null name leaves the caption null instead of showing the label on its own.
    binding.caption.text = userName?.formatUserName(requireContext())
  }

  override fun setLoading(visible: Boolean) {
    binding.button.setLoading(visible)
  }

  override fun closeScreen() {
    showWarningMessage(ErrorMessages.RESET_PASSWORD_ACTION_MESSAGE)
    // On tablet layouts the activity stays open and only the message is shown.
    if (!requireActivityContext().isTabletLayout()) {
      (requireActivityContext() as MvpActivity).finish()
    }
  }

  /**
   * Assigned in onCreateView; reading it before then throws because it is lateinit.
   */
  lateinit var binding: SettingsBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SettingsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onPause() {
    super.onPause()
    with(binding) {
      // Clearing both listeners while paused stops reset requests and back navigation from firing
      // in the background.
      button.setOnClickListener(null)
      toolbar.setNavigationOnClickListener(null)
    }
  }

  override fun onResume() {
    super.onResume()
    with(binding) {
      button.setOnClickListener(::onResetClick)
      toolbar.setNavigationOnClickListener(::onNavigateBack)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      (activity as MvpActivity).setupToolbar(toolbar, false, false)
      title.setTitleGravity()
    }
  }

  private fun onResetClick(view: View) {
    presenter.resetPassword()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  private fun onNavigateBack(view: View) {
    activity?.finish()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }
}
