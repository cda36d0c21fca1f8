/*
 * Shows the profile screen: a collapsing header with the profile image and name, a toolbar, and a
 * menu list whose taps open pages, start actions or confirm logout. The injected navigator also
 * serves as presenter: onStart notifies it, and render caches its view model's values so the edit
 * action can forward them as ProfileEditIntentData. AppBarLayout offset changes drive two separate
 * flags, one hiding the edit icon and one showing the toolbar title. Click listeners exist only
 * between onResume and onPause.
 */
package com.evromex.android.profile.presentation.mainprofile

import base.BaseActivity
import databinding.ProfileMainBinding
import extensions.doOnApplyWindowInsets
import extensions.isFullyVisibleOnScreen
import extensions.isVisibleOnScreen
import app.ui.extensions.setupToolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.evromex.android.profile.presentation.ProfileEditIntentData
import dialog.ConfirmationDialog
import dialogmodel.DialogCancelButton
import dialogmodel.DialogConfig
import dialogmodel.DialogConfirmButton
import profilemain.ProfileMainAdapter
import profilemain.ProfileMainView
import profilemain.ProfileMainViewModel
import profilemain.ProfileMenuItem
import profilemain.ProfileNavigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import resources.R
import ui.applyToolbarColor
import com.garrorio.uicomponents.android.setVisible
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.bumptech.glide.request.RequestOptions

class ProfileMainActivity : BaseActivity(), ProfileMainView {

    private lateinit var binding: ProfileMainBinding
    /**
     * Tracks whether the header image was last seen visible; it starts true to match
     * updateCollapsedState(true) in onCreate, so the edit icon toggles only when visibility
     * actually changes.
     */
    private var headerExpanded = true
    private var profileName: String? = null
    private var profileImage: String? = null
    private var imageUploadEnabled = false
    private var avatarSelectionEnabled = false
    /**
     * Starts false to match the hidden title set in onCreate; updateTitleState flips it only when
     * the header image's full visibility changes.
     */
    private var profileHeaderCollapsed = false
    private val adapter by lazy { ProfileMainAdapter() }
    /**
     * Lazy so the list is built after onCreate has inflated binding; these three views share the
     * edit click handler attached in onResume.
     */
    private val clickableViews by lazy { listOf(binding.profileAddIcon, binding.profileNameLayout, binding.editIcon) }
    /**
     * Koin supplies the navigator with this activity as a parameter, and presenter returns the
     * same object, so view callbacks and navigation go through one instance.
     */
    override val navigator: ProfileNavigator by inject { parametersOf(this) }
    override val presenter get() = navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileMainBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        binding.toolbar.apply {
            this@ProfileMainActivity.setupToolbar(this, true, true)
            this.applyToolbarColor(R.color.profile_toolbar_color)
            updateCollapsedState(true)
            updateTitleVisibility(false)
        }
        setupAppBarListener()
        binding.profileImageView.setImageResource(R.color.profile_image_default)

        binding.profileMenuList.setAdapter(adapter)
    }

    private fun setupAppBarListener() {
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            onAppBarOffsetChanged(layout, verticalOffset)
        })
    }

    /**
     * Runs on every offset change; the flag checks inside each update make the UI change only when
     * a visibility threshold is crossed.
     */
    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        updateTitleState()
        updateHeaderImageState()
    }

    private fun updateCollapsedState(isExpanded: Boolean) {
        val mainColor = ContextCompat.getColor(baseContext, R.color.profile_toolbar_icon)
        // The navigation icon gets the same tint in both states; only the edit icon's visibility
        // depends on isExpanded.
        val colorFilter = PorterDuffColorFilter(mainColor, PorterDuff.Mode.SRC_IN)
        binding.editIcon.setVisible(isExpanded)
        binding.toolbar.navigationIcon?.colorFilter = colorFilter
    }

    private fun updateTitleVisibility(showTitle: Boolean) {
        supportActionBar?.setDisplayShowTitleEnabled(showTitle)
        // Before any render profileName is null, so getTitleOrDefault returns null and the title
        // is set to null rather than to the placeholder string.
        if (showTitle) {
            binding.toolbar.title = getTitleOrDefault(R.string.profile_title)
        }
    }

    private fun updateHeaderImageState() {
        // Example: scrolling until the header image leaves the screen finds headerExpanded true
        // and the image not visible, so the flag becomes false and the edit icon hides; scrolling
        // back reverses this once.
        if (!headerExpanded && binding.profileHeaderImage.isVisibleOnScreen()) {
            headerExpanded = true
            updateCollapsedState(true)
        } else if (headerExpanded && !binding.profileHeaderImage.isVisibleOnScreen()) {
            headerExpanded = false
            updateCollapsedState(false)
        }
    }

    private fun updateTitleState() {
        // Uses full visibility, unlike updateHeaderImageState, so the title can appear at a
        // different scroll offset from the one where the edit icon hides.
        if (profileHeaderCollapsed && binding.profileHeaderImage.isFullyVisibleOnScreen()) {
            profileHeaderCollapsed = false
            updateTitleVisibility(false)
        } else if (!profileHeaderCollapsed && !binding.profileHeaderImage.isFullyVisibleOnScreen()) {
            profileHeaderCollapsed = true
            updateTitleVisibility(true)
        }
    }

    override fun onStart() {
        super.onStart()
        setupWindowInsets()
        navigator.onViewStarted()
    }

    override fun render(profileMainViewModel: ProfileMainViewModel) {
        // Cached so onEditClick can forward the latest values; they stay null and false until the
        // first render.
        profileName = profileMainViewModel.profileName
        profileImage = profileMainViewModel.profileImage
        imageUploadEnabled = profileMainViewModel.imageUploadEnabled
        avatarSelectionEnabled = profileMainViewModel.avatarSelectionEnabled
        // Clickable only for a non-null blank name: "" gives true, "abc" gives false, and a null
        // name gives false through the elvis default.
        binding.profileNameLayout.isClickable = profileName?.isBlank() ?: false
        // Skipped when the name is null, which keeps the previous text; a blank name shows the
        // placeholder string.
        getTitleOrDefault(R.string.profile_name_placeholder)?.let {
            binding.profileNameText.text = it
        }
        bindProfileImage(profileMainViewModel)
        adapter.setItems(profileMainViewModel.menuItems)
    }

    private fun bindProfileImage(profileMainViewModel: ProfileMainViewModel) {
        if (profileMainViewModel.profileImage.isNullOrBlank()) {
            binding.profileImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    profileMainViewModel.placeholderImageRes
                )
            )
            binding.profileAddIcon.setImageResource(profileMainViewModel.addIconRes)
            binding.profileAddIcon.setColorFilter(
                ContextCompat.getColor(this, R.color.profile_add_icon_tint),
                PorterDuff.Mode.SRC_IN
            )
            // The add icon accepts taps only when at least one way of setting a picture is
            // enabled; onResume keeps this flag when it attaches the listener.
            binding.profileAddIcon.isClickable =
                profileMainViewModel.imageUploadEnabled || profileMainViewModel.avatarSelectionEnabled
            binding.profileAddIcon.setVisible(true)
        } else {
            // The activity ties the load to this activity's lifecycle, so it ends when the
            // activity is destroyed.
            Glide.with(this)
                .load(profileMainViewModel.profileImage)
                .apply(
                    RequestOptions().placeholder(
                        ContextCompat.getDrawable(
                            this,
                            R.color.profile_image_placeholder
                        )
                    )
                )
                .into(binding.profileImageView)
            binding.profileAddIcon.setVisible(false)
        }
    }

    // Falls back to the default text only for a blank name; a missing name stays null.
    private fun getTitleOrDefault(defaultStringRes: Int): String? {
        return profileName?.let { if (it.isBlank()) getString(defaultStringRes) else it }
    }

    private fun handleMenuItem(menuItem: ProfileMenuItem) {
        when (menuItem) {
            ProfileMenuItem.PREFERENCES -> navigator.openPage(
                "community-profile:user-preferences-partial",
                menuItem.pageName
            )

            ProfileMenuItem.DEVICES -> navigator.openPage(
                "profile:my-devices-page-mobile",
                menuItem.pageName
            )

            ProfileMenuItem.MORE -> navigator.startAction(
                "com.garrorio.evromex.ACTION_START_PROFILE_MORE",
                titleRes = R.string.profile_more_title
            )

            ProfileMenuItem.MEMBERSHIP -> navigator.startAction(
                "com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP"
            )

            ProfileMenuItem.TUTORIALS -> navigator.openWebPage("foundation-tutorials:main-page")

            // Logout runs only through the confirm button's navigator::logoutUser reference.
            ProfileMenuItem.FOOTER -> ConfirmationDialog.show(
                this,
                DialogConfig(
                    primaryButton = DialogConfirmButton(
                        R.string.profile_logout_confirm,
                        navigator::logoutUser
                    ),
                    secondaryButton = DialogCancelButton(
                        R.string.profile_logout_cancel
                    ),
                    title = R.string.profile_logout_title,
                    message = R.string.profile_logout_message
                )
            )
        }
    }

    /**
     * Null cached values become empty strings to fit the non-null fields of ProfileEditIntentData;
     * before the first render both flags are false.
     */
    private fun onEditClick(view: View) {
        navigator.startActionWithData(
            "com.garrorio.evromex.ACTION_START_PROFILE_EDIT",
            ProfileEditIntentData(
                profileName.orEmpty(),
                profileImage.orEmpty(),
                imageUploadEnabled,
                avatarSelectionEnabled
            )
        )
    }

    private fun setupWindowInsets() {
        // The top system bar inset becomes the toolbar's top margin and the bottom inset the menu
        // list's bottom margin, while the side insets go into root padding with its top and bottom
        // padding kept.
        binding.rootLayout.doOnApplyWindowInsets { windowInsets ->
            val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            (binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = systemBarInsets.top
            (binding.profileMenuList.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = systemBarInsets.bottom
            binding.rootLayout.setPadding(
                systemBarInsets.left,
                binding.rootLayout.paddingTop,
                systemBarInsets.right,
                binding.rootLayout.paddingBottom
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Listeners are detached while paused, so taps on the header views and menu rows do
        // nothing until onResume attaches them again.
        clickableViews.forEach { it.setOnClickListener(null) }
        adapter.setOnItemClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        clickableViews.forEach {
            // setOnClickListener makes a view clickable, so the earlier flag is saved and restored
            // for the add icon and name layout, whose clickability render decides; the edit icon
            // is left clickable.
            val wasClickable = it.isClickable
            it.setOnClickListener(::onEditClick)
            if (it !== binding.editIcon) it.isClickable = wasClickable
        }
        adapter.setOnItemClickListener { menuItem -> handleMenuItem(menuItem) }
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.loadingLayout.loadingIndicator.setVisible(visible)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
