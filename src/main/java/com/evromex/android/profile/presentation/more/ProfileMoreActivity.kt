/*
 * Shows the profile "more" list and acts as the view for the injected ProfileMoreViewModel, which
 * calls back through setLoadingVisible and renderViewState. onCreate inflates the layout and
 * attaches the adapter, and onStart asks the view model to load the profile. Each rendered state
 * fills the adapter and caches the change-password URL for later clicks. Click handlers exist only
 * between onResume and onPause. Each item click is routed by link identifier or item type to a
 * view model call or a local bottom sheet.
 */
package com.evromex.android.profile.presentation.more

import android.os.Bundle
import android.view.View
import base.BaseActivity
import bindings.ActivityProfileMoreBinding
import bottomsheet.InfoBottomSheet
import bottomsheetmodel.InfoBottomSheetAction
import bottomsheetmodel.InfoBottomSheetConfig
import bottomsheetmodel.InfoBottomSheetFooter
import contract.ProfileMoreView
import contract.ProfileMoreViewState
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import shared.SharedStrings
import com.garrorio.uicomponents.android.ViewUtils
import app.di4.ProfileMoreItem

class ProfileMoreActivity :
    BaseActivity(),
    ProfileMoreView {

    private lateinit var binding: ActivityProfileMoreBinding
    /**
     * Resolved on first access of viewModel, with this activity passed as the injection parameter.
     */
    private val viewModelLazy = inject<ProfileMoreViewModel> { parametersOf(this) }
    private val adapterLazy = lazy { ProfileMoreAdapter() }
    private val adapter by adapterLazy

    /**
     * Holds the value from the most recent render and stays null until the first one; a click
     * before that passes an empty string.
     */
    private var changePasswordUrl: String? = null

    override val viewModel: ProfileMoreViewModel
        get() = viewModelLazy.value
    override val presenter get() = viewModel

    override fun setLoadingVisible(loadingVisible: Boolean) {
        ViewUtils.setVisible(binding.loading.progressBar, loadingVisible)
    }

    override fun renderViewState(viewState: ProfileMoreViewState) {
        changePasswordUrl = viewState.changePasswordUrl
        adapter.setItems(viewState.items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProfileMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        // Clearing both handlers here means no click reaches the view model while the screen is
        // paused; onResume attaches them again.
        adapter.setOnItemClickListener(null)
        binding.toolbar.setNavigationOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        adapter.setOnItemClickListener(::handleItemClick)
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen reloads the profile.
        viewModel.loadProfile()
    }

    private fun navigateBack(view: View) {
        finish()
    }

    private fun handleItemClick(item: ProfileMoreItem) {
        // Every click reports its type first, whichever branch handles it below.
        viewModel.onItemTypeSelected(item.type)
        // The first matching condition wins, so an item with link "CHANGE_PASSWORD_URI" and type
        // DATA_PROTECTION takes the change-password branch.
        when {
            item.linkIdentifier == "CHANGE_PASSWORD_URI" -> viewModel.onChangePasswordClicked(changePasswordUrl.orEmpty())
            item.type == ProfileMoreItem.ProfileMoreItemType.DATA_PROTECTION -> viewModel.onDataProtectionClicked(item)
            // Handled in the activity rather than the view model; the sheet's button later calls
            // onChangeCountryAndLanguageClicked.
            item.linkIdentifier == "CHANGE_PASSWORD_AND_LANGUAGE_URI" -> showCountryAndLanguageSheet()
            item.linkIdentifier == "DELETE_ACCOUNT_URI" -> viewModel.onDeleteAccountClicked(item)
            item.type == ProfileMoreItem.ProfileMoreItemType.NOTIFICATIONS -> {
                viewModel.navigateToAction("com.garrorio.evromex.ACTION_START_PROFILE_NOTIFICATION_SETTINGS")
            }
            else -> viewModel.onMoreItemClicked(item)
        }
    }

    private fun showCountryAndLanguageSheet() {
        InfoBottomSheet.show(
            this,
            InfoBottomSheetConfig(
                titleRes = SharedStrings.changeCountryTitle,
                descriptionRes = SharedStrings.changeCountryDescription,
                action = InfoBottomSheetAction(
                    titleRes = SharedStrings.changeCountryButton,
                    action = viewModel::onChangeCountryAndLanguageClicked,
                ),
                footer = InfoBottomSheetFooter(SharedStrings.changeCountryFooter),
            ),
        )
    }
}
