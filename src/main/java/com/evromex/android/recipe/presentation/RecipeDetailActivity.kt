/*
 * Shows one recipe's detail screen and acts as the view that RecipePresenter drives. The presenter
 * is injected with this activity and loads the recipe named by the last path segment of the
 * intent's action data, then calls the show* methods, which fill Compose views in the binding and
 * set which sections are visible. Button, app bar offset, scroll spy and retry listeners are
 * attached in onResume and removed in onPause, and insets are observed only between onStart and
 * onStop. The app bar offset and scroll position decide the toolbar's dark or light colouring,
 * whether the app bar can be dragged, and the translation and visibility of constraintContent. The
 * view model, app bar elevation and selected scroll spy item are written in onSaveInstanceState
 * and read back in onCreate.
 */
package com.evromex.android.recipe.presentation

import servingsize.ServingSizeVariantViewModel
import privovel.presentation.PrivoVelViewModel
import app.analytics.AnalyticsTracker
import app.analytics.RecipeInteraction
import android.content.ClipData
import android.content.Intent
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.recipe.presentation.reciperating.RecipeRatingActionSheetLayout
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.GarrorioLoadingImageView
import com.garrorio.uicomponents.android.bindViewToAppBar
import com.garrorio.uicomponents.android.error.GenericErrorView
import com.garrorio.uicomponents.android.isVisible as isViewVisible
import com.garrorio.uicomponents.android.setVisible as setViewVisible
import theme.setThemedContent
import app.recipe.binding.ComposeViewBinding
import app.recipe.binding.RecipeDetailBinding
import app.recipe.binding.TorveTorToolbarBinding
import app.extensions.parseQueryParams
import app.extensions.wrapInternalUrl
import app.data.config.ApiException
import app.ui.extensions.bindErrorView
import app.ui.extensions.isTabletLayout as isTabletScreen
import app.ui.extensions.isVisibleIn
import app.ui.extensions.setInsetsListener
import app.ui.extensions.setupToolbar
import app.ui.extensions.shareContent
import app.sharing.retrieveRecipeImageFile
import logging.Logger
import app.di4.DeeplinkReceiverDetailInfo
import app.ui.binding4.FrameBinding
import app.di4.getActionDataString
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import recipe.R
import app.recipes2.AddToListAction
import app.recipes2.BookmarkAction
import app.recipes2.CookTodayAction
import app.recipes2.CreatedRecipesAction
import app.recipes2.RecipeActionItem
import app.recipes2.ShareAction
import app.recipes2.addShareAction as toActionSheetItems
import app.recipes2.addBookmarkAction as withBookmarkState
import app.recipes2.addCreatedRecipesAction as withMoreOptions
import com.evromex.android.recipe.presentation.OriginCountryContent as CountryVariantContent
import com.evromex.android.recipe.presentation.AlteDexContent as DevicesAccessoriesContent
import com.evromex.android.recipe.presentation.CollectionsContent as InCollectionsContent
import com.evromex.android.recipe.presentation.IngredientsContent
import com.evromex.android.recipe.presentation.NutritionContent
import com.evromex.android.recipe.presentation.RecipeHeaderContent
import recipe.presentation.RecipeDetailsPresenter as RecipePresenter
import recipedetail.RecipePreviewContent
import recipe.presentation.RecipeDetailsView as RecipeView
import recipe.presentation.RecipeViewModel
import com.evromex.android.recipe.presentation.RecommendedRecipesContent
import com.evromex.android.recipe.presentation.StepsContent
import com.evromex.android.recipe.presentation.TagsContent
import com.evromex.android.recipe.presentation.TipsAndNotesContent
import recipe.presentation.TipsAndNotesViewModel
import com.evromex.android.recipe.presentation.UsefulItemsContent
import torvetor.TorveTorItem
import app.recipe.stats.ServingSizeViewModel
import servingsize.error.ServingSizeErrorDetailInfo
import servingsize.error.ServingSizeErrorFragment
import app.subscription.error.SubscriptionErrorType as UpgradeConversionError

class RecipeDetailActivity : MvpActivity(), RecipeView {

    /**
     * Assigned in onCreate only after setContentView. Code that runs earlier in onCreate uses the
     * local inflated binding instead, because reading this lateinit before assignment throws.
     */
    private lateinit var binding: RecipeDetailBinding
    /**
     * Koin creates the presenter lazily on first access and passes this activity as its parameter,
     * so the presenter can call back into the RecipeView methods.
     */
    override val presenter: RecipePresenter by inject { parametersOf(this) }
    private val tracker: AnalyticsTracker by inject()
    /**
     * Filled from the primary button in onCreate. onResume and onPause set and clear the same
     * listener on every entry.
     */
    private lateinit var addButtons: List<GarrorioButton>
    /**
     * Filled from the secondary button in onCreate. Each button is passed to onCookToday as its
     * own loading view.
     */
    private lateinit var cookTodayButtons: List<GarrorioButton>

    /**
     * The last tint built by setDark or setLight. It is applied to the toolbar's navigation icon.
     */
    private var colorFilter: ColorFilter? = null
    /**
     * Read by appBarBehaviorCallback at the moment a drag starts. setDark sets it to false and
     * setLight sets it to true.
     */
    private var appBarDraggable = true

    companion object {
        /**
         * Gives code that holds the activity access to the private tracker.
         */
        fun getTrackerOf(activity: RecipeDetailActivity): AnalyticsTracker = activity.tracker
    }

    /**
     * AppBarLayout.Behavior asks this callback before a user drag. It returns the current flag, so
     * the app bar cannot be dragged while the toolbar is in its collapsed, dark state.
     */
    private val appBarBehaviorCallback = object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = appBarDraggable
    }

    /**
     * Kept in a field so that the same instance added in onResume can be removed in onPause.
     */
    private val offsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            updateToolbarOnScroll(
                appBar!!,
                verticalOffset
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Written under the same key in onSaveInstanceState. It is null on a first launch or when
        // nothing was saved.
        val viewModel: RecipeViewModel? = savedInstanceState?.getParcelable("view model")

        val inflatedBinding = RecipeDetailBinding.inflate(layoutInflater)
        setContentView(inflatedBinding.root)

        cookTodayButtons = listOf(inflatedBinding.secondaryButton)
        addButtons = listOf(inflatedBinding.primaryButton)

        // torveTorLayout exists only in some layouts. When it does, it needs the scroll container
        // so it can map scroll positions to its items.
        inflatedBinding.header.torveTorLayout?.apply {
            scrollContainer = inflatedBinding.scrollContainer
        }

        // The intent's query parameters are copied into a mutable map. page_name is then set,
        // replacing any query parameter with that name.
        val options: MutableMap<String, String> = getQueryParams().toMutableMap()
        options["page_name"] = "食谱详情页"
        tracker.trackScreen("RecipeDetailView", options)

        binding = inflatedBinding

        getToolbar()?.also { toolbar ->
            setupToolbar(toolbar)
            toolbar.setTitleTextAppearance(this, R.style.ToolbarTitle)
        }

        // A placeholder icon shown until the recipe loads. On tablets, bindCookTodayIcon later
        // swaps in the bookmark icon.
        getLoadingImageView()?.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_bookmark_placeholder))

        cookTodayButtons.forEach { button ->
            button.setOnClickListener { onCookToday(button) }
        }

        // Hands the restored recipe to the presenter before onStart asks it to load the details
        // again.
        viewModel?.let {
            presenter.setRecipe(it)
        }

        // Must run after binding is assigned, because it reads the app bar and scroll views
        // through binding.
        restoreScrollState(savedInstanceState)

        // Runs only on the first creation, so recreating the activity does not report the widget
        // or notification open a second time.
        if (savedInstanceState == null) {
            // getWidgetRecipe returns a pair only when both the widget title and index are
            // present. The pair is destructured into title and index.
            getWidgetRecipe(getQueryParams())?.let { (title, index) ->
                presenter.trackRecipeEventWithPosition(
                    getRecipeId(),
                    title,
                    index,
                    "widget_latestrecipe_pressed"
                )
            }

            getNotificationRecipeTitle(getQueryParams())?.let { title ->
                presenter.trackRecommendationPressed(getRecipeId(), title)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 110 with RESULT_OK closes this screen. Any other result is ignored.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation finishes the activity. The item is still passed to super, and super's
        // result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors the flag that onResume adds, so the screen stays on only while this activity is
        // in the foreground.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Clears each listener that onResume sets, so paused views hold no callbacks into the
        // activity.
        addButtons.forEach {
            it.setOnClickListener(null)
        }

        binding.apply {
            getAppBarLayout().removeOnOffsetChangedListener(offsetChangedListener)
            scalingView.onScalingClickListener = null
            getLoadingImageView()?.setOnClickListener(null)
            appBar?.setOnScrollChangeListener(null)
        }

        findGenericErrorView().setOnButtonClickListener(null)
        // Leaves a no-op scroll listener in place while paused.
        unbindScrollListener()
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        addButtons.forEach {
            // Any primary button opens the more-options action sheet.
            it.setOnClickListener {
                showMoreOptions()
            }
        }

        binding.apply {
            getAppBarLayout().addOnOffsetChangedListener(offsetChangedListener)

            // The retry button on the error view reloads the same recipe id from the intent.
            findGenericErrorView().setOnButtonClickListener {
                presenter.reloadRecipe(getRecipeId())
            }

            // A non-empty variantId opens that variant as another recipe detail. An empty one
            // keeps this recipe and opens serving-size scaling with the chosen size.
            scalingView.onScalingClickListener = { variantId, servingSize ->
                if (variantId.isNotEmpty()) {
                    presenter.openRecipeDetail(variantId, this@RecipeDetailActivity)
                } else {
                    presenter.openServingSizeScaling(getRecipeId(), servingSize)
                }
            }

            header.torveTorLayout?.apply {
                // Tracks the click before scrolling. scrollToItem suspends the scroll spy listener
                // so the jump does not re-select items on the way.
                onItemClickListener = { item ->
                    presenter.trackScrollNavigation(item)
                    scrollToItem(item)
                }
            }

            bindScrollListener()

            appBar?.bindViewToAppBar(scrollContainer)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys used here must match the ones read in onCreate and restoreScrollState. The
        // selected item's titleId is saved only when the layout has a scroll spy with a selection.
        outState.putParcelable("view model", presenter.getRecipeViewModel())
        outState.putFloat("app bar elevation", getAppBarLayout().elevation)
        binding.header.torveTorLayout?.selectedItem?.let { outState.putString("selected scroll spy item", it.titleId) }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen reloads the recipe. observeInsets is
        // paired with the listener removal in onStop.
        presenter.loadRecipeDetails(getRecipeId())
        observeInsets()
    }

    override fun onStop() {
        super.onStop()
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, null)
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.includedSection.loadingImageView.setViewVisible(visible)
    }

    override fun downloadAndShare(
        loadingView: LoadingView,
        recipeUrl: String,
        recipeImageUrl: String
    ) {
        // The image file is fetched first, and the presenter exports the recipe URL together with
        // that file once it arrives.
        retrieveRecipeImageFile(this, recipeImageUrl, true) { file ->
            presenter.exportRecipe(loadingView, recipeUrl, file)
        }
    }

    override fun showTipsAndNotes(tipsAndNotesViewModel: TipsAndNotesViewModel) {
        // Visibility is set by bindRecipeView during showRecipe. If tips arrive while the view is
        // hidden (for example in preview, or with no hints or notes), nothing is rendered.
        if (!binding.tipsComposeView.isViewVisible()) return
        // True only when notes is non-null and non-empty.
        val hasNotes = tipsAndNotesViewModel.notes.isNullOrEmpty().not()
        binding.tipsComposeView.setThemedContent {
            TipsAndNotesContent(tipsAndNotesViewModel, this, hasNotes).Content()
        }
    }

    override fun showRecipeHeader(viewModel: RecipeViewModel) {
        binding.apply {
            // isTabletLayout here refers to the activity property. On phones the action bar title
            // is turned on. On tablets, setTitleVisibility controls the title instead.
            if (!isTabletLayout) {
                supportActionBar?.setDisplayShowTitleEnabled(true)
            }

            // Removes the app bar shadow when the scroll spy feature flag is off or on tablets.
            // Otherwise the elevation is left as it is.
            if (!viewModel.isFeatureToggleTorveTorEnabled || isTabletLayout) {
                getAppBarLayout().elevation = 0f
            }

            bindCookTodayIcon(viewModel)

            header.composeHeader.setThemedContent {
                RecipeHeaderContent(viewModel, this@RecipeDetailActivity).Content()
            }
        }
    }

    override fun showVariants(
        variants: List<ServingSizeVariantViewModel>,
        servingSizeViewModel: ServingSizeViewModel,
        showScalingView: Boolean
    ) {
        // Visibility is decided by the presenter. The segmented buttons are updated even when the
        // view is hidden.
        binding.scalingView.setViewVisible(showScalingView)
        binding.scalingView.updateSegmentedButtons(variants, servingSizeViewModel)
    }

    override fun updateErrorScreen(visible: Boolean, type: ApiException.ErrorCode?) {
        binding.apply {

            // When the subscription error frame is showing, generic error updates are ignored, so
            // that error keeps priority.
            if (!frameContainer.isViewVisible()) {
                // Read before bindErrorView changes it, so the toolbar colour switches only on a
                // real change of state.
                val errorViewWasVisible = findGenericErrorView().isViewVisible()

                findGenericErrorView().bindErrorView(visible, type)

                header.contentLayout?.setViewVisible(!visible)

                // Showing the error hides the loading image, expands the app bar without animation
                // and hides constraintContent. Hiding the error does not restore these.
                if (visible) {
                    getLoadingImageView()?.setViewVisible(false)
                    getAppBarLayout().setExpanded(true, false)
                    constraintContent.setViewVisible(false)
                }

                header.torveTorLayout?.setViewVisible(!visible)

                // A new error turns the toolbar dark and a cleared error turns it light. Repeated
                // calls with the same visibility leave the toolbar alone.
                if (visible && !errorViewWasVisible) {
                    setDark()
                } else if (!visible && errorViewWasVisible) {
                    setLight()
                }
            }
        }
    }

    override fun showSubscriptionError(upgradeConversionError: UpgradeConversionError) {
        // Hides the generic error and the app bar, shows the frame, and puts the serving-size
        // error fragment into it. Later updateErrorScreen calls do nothing while the frame is
        // visible.
        findGenericErrorView().setViewVisible(false)
        getAppBarLayout().setViewVisible(false)
        binding.frameContainer.setViewVisible(true)

        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.frameContainer,
                ServingSizeErrorFragment.newInstance(
                    ServingSizeErrorDetailInfo(
                        upgradeConversionError = upgradeConversionError
                    )
                )
            )
            .commit()
    }

    override fun showRecipe(recipeViewModel: RecipeViewModel) {
        binding.apply {
            // The shared parameters for the four exposure targets below. Each `+` builds a new map
            // in which the module-specific entries override keys with the same name.
            val queryParams: MutableMap<String, String> = getQueryParams().toMutableMap()
            queryParams["page_name"] = "食谱详情页"
            tracker.trackTarget(root, "RecipeDetailModuleExposure", queryParams + mapOf(
                "recipe_tag" to recipeViewModel.tags,
                "recipe_name" to recipeViewModel.title,
                "recipe_id" to recipeViewModel.recipeId,
                "module_name" to "页面"
            ))

            tracker.trackTarget(tagsComposeView, "RecipeDetailModuleExposure", queryParams + mapOf(
                "recipe_tag" to recipeViewModel.tags,
                "recipe_name" to recipeViewModel.title,
                "recipe_id" to recipeViewModel.recipeId,
                "module_name" to "寻找相似的菜肴"
            ))

            tracker.trackTarget(inCollectionsComposeView, "RecipeDetailModuleExposure", queryParams + mapOf(
                "recipe_tag" to recipeViewModel.tags,
                "recipe_name" to recipeViewModel.title,
                "recipe_id" to recipeViewModel.recipeId,
                "module_name" to "还收录在"
            ))

            tracker.trackTarget(privoVelComposeView, "RecipeDetailModuleExposure", queryParams + mapOf(
                "recipe_tag" to recipeViewModel.tags,
                "recipe_name" to recipeViewModel.title,
                "recipe_id" to recipeViewModel.recipeId,
                "module_name" to "你可能还喜欢..."
            ))

            Logger.debug("lld::RecipeDetailActivity updateView trackExposure register")

            supportActionBar?.apply {
                title = recipeViewModel.title
            }

            header.torveTorLayout?.apply {
                torveTorEnabled = recipeViewModel.isFeatureToggleTorveTorEnabled
            }

            // Tablets drop the header's padding.
            if (isTabletLayout) {
                header.container.setPadding(0, 0, 0, 0)
            }

            composeBottom?.apply {
                background = ContextCompat.getDrawable(this@RecipeDetailActivity, R.color.content_background)
            }

            buttonRow?.apply {
                background = ContextCompat.getDrawable(this@RecipeDetailActivity, R.color.content_background)
            }

            ingredientsComposeView.setThemedContent {
                IngredientsContent(recipeViewModel).renderContent()
            }

            leftColumn?.setViewVisible(false)

            usefulItemsComposeView.setThemedContent {
                UsefulItemsContent(recipeViewModel).renderContent()
            }

            // Provisional. bindRecipeView below sets this again and also hides tags in preview,
            // and that later value is the one that stays.
            tagsComposeView.setViewVisible(recipeViewModel.tags.isNotEmpty())

            tagsComposeView.setThemedContent {
                TagsContent(recipeViewModel, this@RecipeDetailActivity).renderContent()
            }

            stepsComposeView.setViewVisible(recipeViewModel.stepGroupViewModel.isNotEmpty())

            stepsComposeView.setThemedContent {
                StepsContent(recipeViewModel).renderContent()
            }

            // Nutrition content is built only when the model exists. bindRecipeView hides the view
            // when it is null.
            recipeViewModel.nutritionViewModel?.let { nutritionViewModel ->
                nutritionComposeView.setThemedContent {
                    NutritionContent(nutritionViewModel).renderContent()
                }
            }

            inCollectionsComposeView.setThemedContent {
                InCollectionsContent(recipeViewModel, this@RecipeDetailActivity).renderContent()
            }

            alteDexComposeView.setThemedContent {
                DevicesAccessoriesContent(recipeViewModel).renderContent()
            }

            previewView.setThemedContent {
                RecipePreviewContent()
            }

            showRecipeHeader(recipeViewModel)

            // The country content is set only when originCountry is visible. bindRecipeView also
            // hides it in preview.
            if (recipeViewModel.originCountry.visible) {
                countryVariantContainer.countryVariantView.setThemedContent {
                    CountryVariantContent(recipeViewModel).renderContent()
                }
            }

            // Sets the final visibility of every section after its content is in place. The scroll
            // spy items bound next depend on that visibility.
            recipeViewModel.bindRecipeView()

            // Items are bound again after sections change visibility; showPrivoVelList
            // does the same.
            header.torveTorLayout?.apply {
                bindItems(binding)
            }
        }
    }

    override fun setContentVisible(visible: Boolean) {
        // Hides or shows the header content and the whole scroll container together.
        binding.header.contentLayout?.setViewVisible(visible)
        binding.scrollContainer.setViewVisible(visible)
    }

    override fun showPrivoVelList(
        privoVelViewModel: List<PrivoVelViewModel>
    ) {
        // The recommendation section is shown only for a non-empty list. Items are bound again
        // because this section can appear after showRecipe has already bound them.
        binding.privoVelComposeView.setViewVisible(privoVelViewModel.isNotEmpty())
        showAlternativeRecipes(privoVelViewModel)
        binding.header.torveTorLayout?.run {
            bindItems(binding)
        }
    }

    override fun shareRecipe(
        recipeTitle: String,
        recipeUrl: String,
        sharePreviewThumbnailUri: Uri?
    ) {
        // The title is passed twice, and the message joins the share string resource, the title
        // and the URL with spaces. A thumbnail is attached as ClipData only when a Uri is given.
        shareContent(
            recipeTitle,
            recipeTitle,
            "${getString(R.string.ct_recipe_share_message)} $recipeTitle $recipeUrl",
            "text/plain",
            sharePreviewThumbnailUri?.let { ClipData.newUri(contentResolver, null, it) }
        )
    }

    override fun closeScreen() {
        // Closes the open action sheet, not the activity.
        dismissActionSheet(true)
    }

    override fun showRatingDialog(currentRating: Int) {
        showActionSheet<RecipeRatingActionSheetLayout>(R.layout.recipe_rating_action_sheet, { sheetLayout, actionSheet -> sheetLayout.run {
            // Closing the sheet and pressing cancel both cancel the presenter's loading, but only
            // cancel also dismisses the sheet.
            actionSheet.setOnCloseClick {
                presenter.cancelLoading()
            }
            onCancelButtonClicked = {
                presenter.cancelLoading()
                closeScreen()
            }
            // The rating and the sheet's loading view go to the presenter. The sheet starts with
            // the current rating selected.
            onSaveButtonClicked = { rating, loadingView ->
                presenter.rateRecipe(rating, loadingView)
            }
            selectedRating = currentRating
        } })
    }

    /**
     * loadingView is optional, and null passes no progress view to the presenter. Each call also
     * sends a recipe event and a click event.
     */
    fun onCookToday(loadingView: LoadingView? = null) {
        val recipeId = getRecipeId()
        presenter.onCookTodayClicked(recipeId, loadingView, null)
        trackRecipeEvent(recipeId, "Recipe Cooked Today")
        trackRecipeClick("今日烹饪", "页面")
    }

    /**
     * Recipe fields come from the presenter's current view model. Each becomes an empty string
     * before a recipe is loaded.
     */
    fun trackRecipeClick(clickType: String, moduleName: String) {
        tracker.trackScreen(
            "RecipeDetailClick", mapOf(
                "page_name" to "食谱详情页",
                "recipe_tag" to (presenter.getRecipeViewModel()?.tags ?: ""),
                "recipe_name" to (presenter.getRecipeViewModel()?.title ?: ""),
                "recipe_id" to (presenter.getRecipeViewModel()?.recipeId ?: ""),
                "click_type" to clickType,
                "module_name" to moduleName
            )
        )
    }

    // Replaces the scroll spy listener with a no-op while scrolling programmatically.
    private fun unbindScrollListener() {
        binding.scrollContainer.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> }
        )
    }

    /**
     * The binding is captured once. On each scroll, the scroll spy selection follows scrollY, and
     * constraintContent is shown or hidden by whether the header overlaps.
     */
    private fun bindScrollListener() {
        val currentBinding = binding
        currentBinding.scrollContainer.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                currentBinding.header.torveTorLayout?.updateSelectionOnScroll(scrollY)
                updateHeaderTranslation()
            }
        )
    }

    private fun restoreScrollState(savedInstanceState: Bundle?) {
        binding.apply {

            // Present only if onSaveInstanceState found a selected scroll spy item.
            val selectedItemId: String? = savedInstanceState?.getString("selected scroll spy item")

            // With no saved selection, phones scroll to the top after layout. The app bar then
            // gets back its saved elevation (when a bundle exists), expands without animation, and
            // sets its toolbar colours from its own scrollY.
            if (selectedItemId == null) {
                if (!isTabletLayout) {
                    scrollContainer.post {
                        scrollContainer.scrollTo(0, 0)
                    }
                }
                getAppBarLayout().also { appBar ->
                    appBar.post {
                        if (savedInstanceState != null) {
                            appBar.elevation = savedInstanceState.getFloat("app bar elevation")
                        }
                        appBar.setExpanded(true, false)
                        updateToolbarOnScroll(appBar, appBar.scrollY)
                    }
                }
                return
            }

            // With a saved selection, once torveTorLayout is laid out, the app bar collapses
            // without animation and the item is looked up by its titleId.
            header.torveTorLayout?.post {
                getAppBarLayout().setExpanded(false, false)
                header.torveTorLayout?.findTorveTorItem(selectedItemId)
            }
        }
    }

    /**
     * The scroll spy listener is removed for the jump and bound again in the same posted block
     * after scrollTo. The target lands above the item by the offset dimension, truncated to an
     * int. For example, an item offset of 1200 px and a dimension of 56.5 px give 1200 − 56 =
     * 1144.
     */
    private fun scrollToItem(item: TorveTorItem) {
        unbindScrollListener()
        val scrollContainer = binding.scrollContainer
        scrollContainer.post {
            scrollContainer.scrollTo(
                0,
                item.offset - scrollContainer.resources.getDimension(R.dimen.scroll_spy_offset).toInt()
            )
            bindScrollListener()
        }
    }

    private fun showAlternativeRecipes(privoVelViewModel: List<PrivoVelViewModel>) {
        binding.apply {
            privoVelComposeView.setThemedContent {
                RecommendedRecipesContent(privoVelViewModel, this@RecipeDetailActivity).Content()
            }

            // One exposure event is sent per recommended item, so a list of five items sends five
            // events with the same recipe fields.
            privoVelViewModel.forEach { item ->
                tracker.trackScreen("YouMayAlsoLikeRecipeExposure", mapOf(
                    "page_name" to "食谱详情页",
                    "recipe_name" to (presenter.getRecipeViewModel()?.title ?: ""),
                    "recipe_id" to (presenter.getRecipeViewModel()?.recipeId ?: ""),
                    "recommend_recipe_name" to item.title,
                    "recommend_recipe_id" to item.id)
                )
            }
        }
    }

    private fun updateHeaderTranslation() {
        binding.apply {
            // constraintContent is visible only while the header overlaps it.
            constraintContent.setViewVisible(header.isHeaderOverlapping())
        }
    }

    /**
     * Phones always report overlap. Tablets report overlap when composeHeader is not visible
     * within the header_visible_threshold pixel size.
     */
    private fun TorveTorToolbarBinding.isHeaderOverlapping(): Boolean {
        if (!isTabletLayout) {
            return true
        }
        return !composeHeader.isVisibleIn(resources.getDimensionPixelSize(R.dimen.header_visible_threshold))
    }

    /**
     * Tablets, and layouts without a header container, always count as collapsed. Otherwise the
     * header counts as collapsed once its remaining height is below twice its minimum height. For
     * example, a height of 600 and a minimum of 56 with an offset of −500 give 100 < 112, so
     * collapsed. An offset of −480 gives 120, so expanded.
     */
    private fun isHeaderCollapsed(verticalOffset: Int): Boolean {
        if (isTabletLayout) {
            return true
        }
        val headerView = binding.header.container ?: return true
        return headerView.height + verticalOffset < ViewCompat.getMinimumHeight(headerView) * 2
    }

    private fun updateToolbarOnScroll(appbar: AppBarLayout, verticalOffset: Int) {
        if (isHeaderCollapsed(verticalOffset)) {
            setDark()
        } else {
            setLight()
        }
        // verticalOffset runs from 0 (expanded) down to −totalScrollRange (collapsed). With a
        // range of 400, the translation goes from 400 down to 0, and an offset of −150 gives 250.
        binding.constraintContent.translationY = (verticalOffset + appbar.totalScrollRange).toFloat()
    }

    private fun RecipeViewModel.bindRecipeView() {
        // Preview hides steps, tips, useful items, tags, the alteDex section and the country
        // variant, and shows the preview view. Ingredients, nutrition and collections depend only
        // on their own data.
        val preview = isPreview
        binding.apply {
            previewView.setViewVisible(preview)
            ingredientsComposeView.setViewVisible(ingredientsViewModels.isNotEmpty())
            stepsComposeView.setViewVisible(!preview)
            nutritionComposeView.setViewVisible(nutritionViewModel != null)
            tipsComposeView.setViewVisible(!preview && tipsAndNotesViewModel.hasHintsOrNotes())
            usefulItemsComposeView.setViewVisible(!preview && usefulItems.isNotEmpty())
            tagsComposeView.setViewVisible(!preview && tags.isNotEmpty())
            inCollectionsComposeView.setViewVisible(inCollections.isNotEmpty())
            alteDexComposeView.setViewVisible(alteDexViewModel.isNotEmpty() && !preview)
            countryVariantContainer.countryVariantView.setViewVisible(originCountry.visible && !preview)
        }
    }

    private fun setDark() {
        val color = R.color.toolbar_content_collapsed
        // SRC_IN replaces the icon's colour with the collapsed toolbar colour.
        colorFilter = PorterDuffColorFilter(ContextCompat.getColor(baseContext, color), PorterDuff.Mode.SRC_IN)
        getToolbar()?.let { toolbar ->
            toolbar.navigationIcon?.colorFilter = colorFilter
            toolbar.setTitleTextColor(ContextCompat.getColor(toolbar.context, R.color.toolbar_content_collapsed))
        }
        // A collapsed, dark toolbar stops user dragging of the app bar.
        setAppBarDraggable(false)
    }

    private fun setLight() {
        val color = R.color.toolbar_content_expanded
        getLoadingImageView()?.setColor(color)
        colorFilter = PorterDuffColorFilter(ContextCompat.getColor(baseContext, color), PorterDuff.Mode.SRC_IN)
        // When the header expands, a visible scroll spy bar is hidden through
        // animateVisibility(false, false).
        binding.header.torveTorLayout?.let { torveTorLayout ->
            if (torveTorLayout.torveTorVisible) {
                torveTorLayout.animateVisibility(false, false)
            }
        }
        getToolbar()?.let { toolbar ->
            toolbar.navigationIcon?.colorFilter = colorFilter
            // The title is made transparent, so only the header shows the recipe title while
            // expanded.
            toolbar.setTitleTextColor(ContextCompat.getColor(toolbar.context, android.R.color.transparent))
        }
        // An expanded toolbar lets the user drag the app bar again.
        setAppBarDraggable(true)
    }

    fun setTitleVisibility(visible: Boolean) {
        // Only tablets act on this. On phones the call does nothing.
        if (isTabletLayout) {
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(visible)
            }
        }
    }

    private fun observeInsets() {
        // The toolbar's top margin is set to the system bars' top inset, placing it below the
        // status bar. This needs the toolbar's layout params to be MarginLayoutParams.
        binding.rootLayout.setInsetsListener { insets ->
            (getToolbar()?.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        }
    }

    fun setDeeplink(deepLink: String) {
        // Starts the deeplink action with the link marked as carrying a valid token. The fallback
        // is the same link passed through wrapInternalUrl.
        presenter.performAction(
            "com.garrorio.evromex.ACTION_START_DEEPLINK",
            DeeplinkReceiverDetailInfo(deepLink, validToken = true, fallBackDeepLink = deepLink.wrapInternalUrl())
        )
    }

    fun showMoreOptions() {
        // The sheet is built inside the presenter's callback. It takes all AddToListAction values,
        // adds the bookmark item matching the current state, adds more options only when allowed,
        // and finally adds share.
        presenter.checkGaltaRexImportAllowed { moreOptionsEnabled ->
            val actionItems = AddToListAction.values().mapTo(ArrayList()) { RecipeActionItem(it) }
            // dismissOnAction is false, so the sheet stays open until the item's loading listener
            // or closeScreen dismisses it. Dismissal clears the presenter's disposables, and
            // closing it reports a cancel interaction.
            showDefaultActionSheet(
                actionItemList = actionItems
                    .withBookmarkState(presenter.isBookmarked())
                    .withMoreOptions(moreOptionsEnabled)
                    .toActionSheetItems(),
                onActionItemClick = { _, actionItem, loadingView ->
                    actionItem.handleActionItemClick(
                        getRecipeId(),
                        presenter.getRecipeId(),
                        loadingView,
                        "recipe_interaction",
                        "更多"
                    )
                },
                onClose = { trackCancelInteraction() },
                dismissOnAction = false,
                onDismissBlock = { presenter.getDisposables().clear() }
            )
        }
        // Sits outside the callback, so the click is tracked whether or not the sheet is ever
        // shown.
        trackRecipeClick("更多", "页面")
    }

    fun RecipeActionItem.handleActionItemClick(
        recipeId: String,
        recipeTitle: String,
        actionItemLoadingView: LoadingView? = null,
        eventName: String? = null,
        moduleName: String? = null
    ) {
        var interaction: RecipeInteraction? = null
        // Without a per-item loading view, the activity-wide loading indicator is shown instead.
        if (actionItemLoadingView == null) {
            showLoading(true)
        }
        // Adapts loading changes to the item's view. true is forwarded. false stops the item's
        // view when there is one, and otherwise dismisses the action sheet.
        val loadingListener = object : LoadingView {
            override fun setLoading(loading: Boolean) {
                if (loading) actionItemLoadingView?.setLoading(true)
                else if (actionItemLoadingView != null) {
                    actionItemLoadingView.setLoading(false)
                } else {
                    this@RecipeDetailActivity.dismissActionSheet(true)
                }
            }
        }
        // Query parameters plus module_name (when given) and page_name, with page_name always set
        // last.
        val extraParameters: MutableMap<String, String> = getQueryParams().toMutableMap()
        if (moduleName != null) {
            extraParameters["module_name"] = moduleName
        }
        extraParameters["page_name"] = "食谱详情页"
        Logger.debug("lld::onActionItemClick, extraParameters $extraParameters")
        // Each branch records its interaction and calls the matching presenter action. Planner,
        // collection, shopping list and add-bookmark also send a recipe event, but only if the id
        // belongs to this screen.
        when (content) {
            CookTodayAction.COOK_TODAY -> {
                interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_COOK_TODAY
                presenter.onCookTodayClicked(recipeId, loadingListener, null)
            }
            AddToListAction.ADD_TO_MY_WEEK -> {
                interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_MY_WEEK
                trackRecipeEvent(recipeId, "Recipe Added to Planner")
                presenter.onAddToMyWeekClicked(recipeId, recipeTitle, loadingListener, null)
            }
            AddToListAction.ADD_TO_COLLECTION -> {
                interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_COLLECTION
                trackRecipeEvent(recipeId, "Recipe Added to Collection")
                presenter.onAddToCollectionClicked(recipeId, loadingListener)
            }
            AddToListAction.ADD_TO_SHOPPING_LIST -> {
                interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST
                trackRecipeEvent(recipeId, "Recipe Added to Shopping List")
                presenter.onAddToShoppingListClicked(recipeId, loadingListener, null)
            }
            BookmarkAction.ADD_BOOKMARK -> {
                interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_BOOKMARK
                trackRecipeEvent(recipeId, "Recipe Added to Bookmarks")
                presenter.addToBookmarks(recipeId, loadingListener)
            }
            // Both remove variants use the same addToBookmarks call as adding, but record the
            // remove interaction and send no recipe event.
            BookmarkAction.REMOVE_CIRCLE_HIGHLIGHTED, BookmarkAction.REMOVE_BOOKMARK_HIGHLIGHTED -> {
                interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_REMOVE_BOOKMARK
                presenter.addToBookmarks(recipeId, loadingListener)
            }
            CreatedRecipesAction.ADD_TO_CREATED_RECIPES_ACTION -> {
                interaction = RecipeInteraction.EVENT_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES
                // Created recipes use the activity-wide loading indicator and pass the presenter
                // no loading view.
                showLoading(true)
                presenter.onAddToCreatedRecipesClicked(recipeId, null)
            }
            ShareAction.SHARE -> {
                interaction = RecipeInteraction.VALUE_RECIPE_INTERACTION_SHARE_RECIPE
                presenter.shareRecipeWithLoading(loadingListener)
            }
            else -> Logger.error("Invalid menu option $content")
        }
        // Runs for every branch. An unrecognised item is tracked with a null interaction, and a
        // null event name becomes an empty string.
        presenter.trackRecipeInteraction(recipeId, recipeTitle, eventName ?: "", interaction, extraParameters)
    }

    private fun trackCancelInteraction() {
        presenter.trackRecipeInteraction(
            getRecipeId(),
            presenter.getRecipeId(),
            "recipe_interaction",
            RecipeInteraction.VALUE_RECIPE_INTERACTION_CANCEL,
            mapOf(
                "page_source" to "食谱详情页",
                "page_name" to "食谱详情页"
            )
        )
    }

    private fun trackRecipeEvent(recipeId: String, eventName: String) {
        // Only events for the recipe this screen shows are reported, with the screen's own query
        // parameters.
        if (getRecipeId() == recipeId) {
            presenter.onSharedContent(eventName, getQueryParams(), getRecipeId())
        }
    }

    private fun setAppBarDraggable(isDraggable: Boolean) {
        // The flag is stored before the callback is installed, and the callback reads the flag
        // when a drag starts. No callback is installed while the behavior is still null.
        appBarDraggable = isDraggable
        val layoutParams = getAppBarLayout().layoutParams
        val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        behavior?.setDragCallback(appBarBehaviorCallback)
    }

    private fun getAppBarLayout(): AppBarLayout {
        // Layouts with a separate appBar use it. Otherwise the header container must itself be an
        // AppBarLayout.
        return binding.appBar ?: binding.header.container as AppBarLayout
    }

    private fun bindCookTodayIcon(viewModel: RecipeViewModel) {
        // Tablets show a bookmarked or unbookmarked icon from the view model, and tapping it
        // bookmarks with that image as its loading view. Phones hide the view.
        if (isTabletLayout) {
            getLoadingImageView()?.setIcon(
                ContextCompat.getDrawable(
                    this,
                    if (viewModel.isBookmarked) R.drawable.ic_bookmarked else R.drawable.ic_bookmark
                )
            )
            getLoadingImageView()?.setColor(R.color.bookmark_icon)
            getLoadingImageView()?.setOnClickListener {
                presenter.addToBookmarks(getRecipeId(), getLoadingImageView())
            }
        } else if (!isTabletLayout) {
            getLoadingImageView()?.setViewVisible(false)
        }
    }

    private fun findGenericErrorView() = findViewById<GenericErrorView>(R.id.generic_error_view)

    private fun getLoadingImageView(): GarrorioLoadingImageView? =
        binding.includedControls?.loadingImageView
            ?: binding.header.includedControls?.loadingImageView

    /**
     * Uses the top-level toolbar if the layout has one, and otherwise the header's toolbar.
     */
    private fun getToolbar(): Toolbar? = binding.toolbar ?: binding.header.toolbar

    private fun getQueryParams(): Map<String, String> =
        Uri.parse(intent.getActionDataString()).encodedQuery?.parseQueryParams().orEmpty()

    /**
     * The last path segment, so a path of /recipes/42 gives "42". A URI without path segments
     * makes last() throw.
     */
    fun getRecipeId(): String = Uri.parse(intent.getActionDataString()).pathSegments.last()

    private fun getNotificationRecipeTitle(params: Map<String, String>) = params["recommenderNotificationRecipeTitle"]

    private fun getWidgetRecipe(queryParams: Map<String, String>): Pair<String, String>? {
        val recipeTitle = queryParams["widgetRecipeTitle"]
        val recipeIndex = queryParams["widgetRecipeIndex"]

        // Returns null unless the title and index are both present.
        return if (recipeTitle != null && recipeIndex != null) {
            recipeTitle to recipeIndex
        } else null
    }

    private val isTabletLayout: Boolean
        get() = isTabletScreen()

    // The views of RecipeDetailBinding and its header under the names this screen uses.
    private val RecipeDetailBinding.header get() = headerSection
    private val RecipeDetailBinding.rootLayout get() = scrollCoordinator
    private val RecipeDetailBinding.ingredientsComposeView get() = composeTop
    private val RecipeDetailBinding.usefulItemsComposeView get() = composeMiddle
    private val RecipeDetailBinding.stepsComposeView get() = composeStepA
    private val RecipeDetailBinding.tipsComposeView get() = composeStepB
    private val RecipeDetailBinding.nutritionComposeView get() = composeFooter
    private val RecipeDetailBinding.tagsComposeView get() = composeSide
    private val RecipeDetailBinding.inCollectionsComposeView get() = composePanel
    private val RecipeDetailBinding.alteDexComposeView get() = composeInfo
    private val RecipeDetailBinding.privoVelComposeView get() = composeExtra
    private val RecipeDetailBinding.previewView get() = composeBottom
    private val RecipeDetailBinding.countryVariantContainer get() = composeHolder
    private val ComposeViewBinding.countryVariantView get() = composeView
    private val TorveTorToolbarBinding.composeHeader get() = composeView
    private val FrameBinding.loadingImageView get() = frame
}
