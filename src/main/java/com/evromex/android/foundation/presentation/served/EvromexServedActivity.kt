/*
 * Plays a sequence of cards in a ViewPager2, one at a time, with a ProgressBar per tab that fills
 * while a per-card timer runs and moves to the next card when it finishes. The presenter delivers
 * cards through showCards, and each page selection runs pageChangeCallback, which resets the bars,
 * tints the FAB, updates the share menu and starts the timer. Sharing stops the timer, renders the
 * current card off-screen at a fixed 1080x1350 size and hands the bitmap to presenter.saveBitmap;
 * the presenter then calls shareImage with a path, which opens a chooser. currentIndex,
 * timerPosition, timerRestart and sharePending are shared across these paths. Listeners are
 * attached in onStart and detached in onStop, and the timer is disposed in onPause and resumed in
 * onResume.
 */
package com.evromex.android.foundation.presentation.served

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import foundation.R
import app.ui.binding4.ViewPagerBinding
import image.BitmapContent
import app.data.config.ApiException
import served.ConfigurationHelper
import served.presentation.ServedPresenter
import served.ServedView
import app.ui.extensions.bindErrorView
import app.ui.extensions.observableIoToMain
import app.ui.extensions.setupToolbar
import com.evromex.android.foundation.presentation.detailinfo.CollectionImportDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.bindViewToAppBar
import com.garrorio.uicomponents.android.setVisible
import com.garrorio.uicomponents.android.tintNavigationIcon
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.concurrent.TimeUnit

class EvromexServedActivity : MvpActivity(), ServedView {

    private lateinit var binding: ViewPagerBinding

    /**
     * Follows the current card's button style; onCreateOptionsMenu inflates the share menu only
     * while this is true.
     */
    private var shareEnabled = false
    /**
     * True from the moment the chooser is launched until its result arrives; shareImage ignores
     * calls while it is set, so only one chooser opens at a time.
     */
    private var sharePending = false

    /**
     * The running countdown; it is disposed before any new timer starts, when sharing starts and
     * in onPause.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Elapsed milliseconds of the current card, updated on every tick and reset to 0 on page
     * selection, so a restarted timer continues from here.
     */
    private var timerPosition = 0L
    /**
     * Selected page position, kept in the instance state under KEY_PAGER_INDEX.
     */
    private var currentIndex = 0
    /**
     * False until the first card reports it has rendered; after that, onPageSelected starts each
     * card's timer at once instead of waiting for its render callback.
     */
    private var timerRestart = false

    override val presenter: ServedPresenter by inject { parametersOf(this) }

    private val pagerAdapter = ServedAdapter()

    /**
     * The chooser's result is not read; it only clears sharePending so another share can start.
     */
    private val shareLauncher = registerForActivityResult(StartActivityForResult()) {
        resetSharing(this, it)
    }

    /**
     * Filled by the TabLayoutMediator, one entry per tab at its page position, and indexed by
     * currentIndex.
     */
    private var progressBars = mutableListOf<ProgressBar?>()

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // Called through the adapter's onRendered hook, so the timer for a card starts once that
        // card has drawn.
        private fun onCardRendered(activity: EvromexServedActivity, card: ServedCard) {
            activity.timerRestart = true
            activity.startTimer(card.commonData.duration)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // A newly selected card always starts its timer from zero.
            timerPosition = 0
            currentIndex = position
            val newCard = pagerAdapter.items[position]
            // The card's highlight color tints both the FAB and every progress bar.
            val color = ColorStateList.valueOf(Color.parseColor(newCard.commonData.highlightColor))

            binding.fab.setVisible(newCard.button.isFab())
            binding.fab.backgroundTintList = color
            progressBars.forEachIndexed { i, it ->
                it?.apply {
                    progressTintList = color
                    // Bars before the selected page show full and the rest show empty; e.g.
                    // selecting position 2 of 4 fills bars 0 and 1 and clears bars 2 and 3.
                    this.progress = if (i >= position) 0 else this.max
                }
            }

            // Replaced on every selection, so only the newest card's render can start the timer.
            pagerAdapter.onRendered =
                {
                    onCardRendered(this@EvromexServedActivity, newCard)
                }
            if (timerRestart) {
                startTimer(newCard.commonData.duration)
            }

            // Null when the holder for this position is not bound yet, in which case onStart is
            // skipped.
            findCurrentCardHolder?.onStart()
            applyShareOptionsOn(newCard.button)
            presenter.trackItemSelected(newCard, position, "served_card")
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView; the holder is looked up at
     * currentIndex and is null if that position is not currently laid out.
     */
    private val findCurrentCardHolder: ServedAdapter.ServedViewHolder?
        get() =
            (binding.pager[0] as? RecyclerView)?.findViewHolderForAdapterPosition(
                currentIndex
            ) as? ServedAdapter.ServedViewHolder

    private fun bindAppbarLift(binding: ViewPagerBinding, scrollView: NestedScrollView) {
        binding.appBar.bindViewToAppBar(scrollView)
    }

    private fun onShareClicked(activity: EvromexServedActivity, v: View) {
        activity.shareServedCard()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun startCollectionImport(
        activity: EvromexServedActivity,
        collectionTitle: String,
        recipeIds: List<String>
    ) {
        activity.presenter
            .performAction("com.garrorio.evromex.ACTION_START_COLLECTION_IMPORT", CollectionImportDetailInfo(collectionTitle, recipeIds))
        activity.presenter.trackSaveCollection()
    }

    private fun applyShareOptionsOn(shareOptionType: ServedCard.ButtonStyle) {
        // Only a menu-style button enables the toolbar share item; invalidateOptionsMenu makes
        // onCreateOptionsMenu run again with the new value.
        shareEnabled = shareOptionType.isMenu()
        invalidateOptionsMenu()
    }

    /**
     * Moves the toolbar below the system bars by the top inset and passes the same offset to the
     * adapter; the insets are returned unchanged, so child views still receive them.
     */
    private fun applyInsets(
        binding: ViewPagerBinding,
        activity: EvromexServedActivity,
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = insets.top
        activity.pagerAdapter.setTopMarginOffset(params.topMargin)
        return windowInsets
    }

    private fun resetSharing(activity: EvromexServedActivity, activityResult: ActivityResult) {
        activity.apply {
            sharePending = false
        }
    }

    /**
     * Example: duration 5 gives 5000 ms; with timerPosition 1200 the interval emits 1200..4999
     * (3800 ticks, 1 ms apart, no initial delay) and then completes. A null or 0 duration skips
     * the timer, fills the bar at once and never advances automatically. progressBars must already
     * hold an entry at currentIndex.
     */
    private fun startTimer(duration: Int?) {
        timerDisposable?.dispose()
        val progressBar = progressBars[currentIndex]
        if (duration != null && duration != 0) {
            val durationMillis = TimeUnit.SECONDS.toMillis(duration.toLong())
            progressBar?.max = durationMillis.toInt()
            // Continue from the already elapsed position of the current card
            val start = timerPosition
            // intervalRange takes a start value and a count, so ticks carry the absolute elapsed
            // milliseconds rather than counting from zero.
            val timer = Observable.intervalRange(start, durationMillis - start, 0L, 1L, TimeUnit.MILLISECONDS)
            timerDisposable = timer.observableIoToMain().subscribeBy(
                onError = { logTimerError(it) },
                onComplete = { onTimerFinished(progressBar, this) },
                onNext = { onTimerTick(this, progressBar, it) }
            )
            return
        }
        progressBar?.apply {
            this.progress = this.max
        }
    }

    private fun logTimerError(throwable: Throwable) {
        Timber.d(throwable, "error starting served card timer")
    }

    /**
     * Completion fills the bar fully and advances; on the last card goToNextCard does nothing, so
     * playback stops there.
     */
    private fun onTimerFinished(progressBar: ProgressBar?, activity: EvromexServedActivity) {
        progressBar?.apply {
            this.progress = this.max
        }
        activity.goToNextCard()
    }

    private fun onTimerTick(
        activity: EvromexServedActivity,
        progressBar: ProgressBar?,
        t: Long
    ) {
        // Stored so that a timer disposed by onPause or by sharing resumes at this position.
        activity.timerPosition = t
        progressBar?.apply {
            this.progress = t.toInt()
        }
    }

    /**
     * Jumps without animation, then runs the selection logic directly, so the bars, FAB, menu and
     * timer are set up even when the pager is already at that position.
     */
    private fun restorePagerPosition(pager: ViewPager2, activity: EvromexServedActivity) {
        pager.setCurrentItem(activity.currentIndex, false)
        activity.pageChangeCallback.onPageSelected(activity.currentIndex)
    }

    private fun sendShareImage(activity: EvromexServedActivity, shareView: ViewGroup) {
        val bitmap = activity.renderToBitmap(shareView)

        // The format is passed as the ordinal of Bitmap.CompressFormat.PNG, with "served" as the
        // content label.
        activity.presenter.saveBitmap(BitmapContent(bitmap, bitmap.width, bitmap.height, "served", Bitmap.CompressFormat.PNG.ordinal))
    }

    private fun renderShareCard(
        activity: EvromexServedActivity,
        layoutId: Int,
        shareView: FrameLayout,
        card: ServedCard,
        shareContext: Context,
        view: View,
        resid: Int,
        parent: ViewGroup?
    ) {
        // The inflater comes from the share context, so the holder resolves resources against the
        // fixed share configuration and display metrics.
        val layoutInflater = LayoutInflater.from(shareContext)
        addCardView(activity, layoutId, shareView, card, layoutInflater)
    }

    private fun addCardView(
        activity: EvromexServedActivity,
        layoutId: Int,
        shareView: ViewGroup,
        viewModel: ServedCard,
        layoutInflater: LayoutInflater
    ) {
        // A separate holder is created for the off-screen container, so the visible pager's holder
        // is left untouched.
        val shareHolder = activity.pagerAdapter.inflateViewHolder(layoutId, layoutInflater, shareView)
        shareView.addView(shareHolder.rootView)

        val sendImage = { sendShareImage(activity, shareView) }
        // The callback is set before update, so an image load started by update triggers the
        // capture.
        shareHolder.onImageLoaded = sendImage
        shareHolder.update(viewModel, 0, true)
        // Without an image to wait for, the card can be captured right away
        if (!shareHolder.imageLoaded) {
            sendImage()
        }
    }

    private fun startShareIconAnimation(fab: FloatingActionButton) {
        // The drawable is cast to Animatable, so ic_share_animated must be an animatable drawable;
        // it plays while the image is prepared.
        val iconAnimateDrawable = ContextCompat.getDrawable(fab.context, R.drawable.ic_share_animated)
        fab.setImageDrawable(iconAnimateDrawable)
        (iconAnimateDrawable as Animatable).start()
    }

    private fun resumeTimer() {
        // Guards the first onResume, which runs before any cards arrive; with an empty list no
        // timer starts.
        if (currentIndex < pagerAdapter.items.size) {
            startTimer(pagerAdapter.items[currentIndex].commonData.duration)
        }
    }

    private fun goToNextCard() {
        // Advancing stops at the last card; setCurrentItem then triggers onPageSelected, which
        // starts the next card's timer.
        if (currentIndex < pagerAdapter.items.size - 1) {
            binding.pager.setCurrentItem(currentIndex + 1)
        }
    }

    /**
     * The view is never attached to a window, so it is measured and laid out at the exact size in
     * its layoutParams (1080x1350 here) before drawing; without this its width and height would be
     * 0.
     */
    private fun renderToBitmap(view: View): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                view.layoutParams.width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                view.layoutParams.height,
                View.MeasureSpec.EXACTLY
            )
        )
        view.layout(
            0,
            0,
            view.layoutParams.width,
            view.layoutParams.height
        )
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(bitmap);
        view.draw(canvas);
        return bitmap
    }

    private fun setShareIconIdle(it: FloatingActionButton) {
        (it.drawable as? Animatable)?.stop()
        // Stops the animation and returns the FAB to the static share icon once the chooser is
        // about to open.
        it.setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.ic_share_24))
    }

    private fun shareServedCard() {
        // The timer is not restarted here; the chooser pauses the activity, and onResume restarts
        // it from timerPosition.
        timerDisposable?.dispose()
        pagerAdapter.apply {
            binding.fab.also { fab ->
                startShareIconAnimation(fab)
                items[currentIndex].also { currentCard ->
                    presenter.trackItemSelected(currentCard, currentIndex, "served_share")
                    // Render the card off-screen with a fixed size and density for the shared image
                    val shareConfig = Configuration(resources.configuration)
                    // These sizes match the forced density of 3: 360dp x 3 = 1080 px and 450dp x 3
                    // = 1350 px, the same as the container's layout params.
                    shareConfig.screenWidthDp = 360
                    shareConfig.screenHeightDp = 450
                    shareConfig.smallestScreenWidthDp = 360
                    // The font scale is fixed and, on API 31 and later, the font weight adjustment
                    // is set to 0, so the user's text settings do not change the shared image.
                    shareConfig.fontScale = 1.0f
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        ConfigurationHelper.setFontWeightAdjustment(shareConfig, 0)
                    }

                    val shareContext = createConfigurationContext(shareConfig)
                    // The display metrics of the share context's resources are changed in place,
                    // so dimensions resolved through this context use density 3 and a 1080x1350
                    // screen.
                    shareContext.resources.displayMetrics.apply {
                        density = 3f
                        scaledDensity = 3f
                        widthPixels = 1080
                        heightPixels = 1350
                    }
                    val shareView = FrameLayout(shareContext)
                    shareView.layoutParams = FrameLayout.LayoutParams(1080, 1350)
                    val shareCard = items[currentIndex]
                    val layoutId = shareCard.type.viewType
                    // Inflation runs off the main thread, and the callback runs on the main
                    // thread, where renderShareCard builds and captures the card.
                    AsyncLayoutInflater(shareContext)
                        .inflate(layoutId, shareView) { view, resid, parent ->
                            renderShareCard(
                                this@EvromexServedActivity,
                                layoutId,
                                shareView,
                                shareCard,
                                shareContext,
                                view,
                                resid,
                                parent
                            )
                        }
                }
            }
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        findViewById<View>(R.id.progress_view).setVisible(visible)
    }

    override fun shareImage(imagePath: String) {
        // Repeat calls made while a chooser is open are dropped.
        if (sharePending) return

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            // Lets the app chosen in the chooser read the image URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath))
        }
        val fab = binding.fab
        setShareIconIdle(fab)
        sharePending = true
        shareLauncher.launch(Intent.createChooser(shareIntent, null))
    }

    override fun showCards(viewModels: List<ServedCard>) {
        pagerAdapter.updateItems(viewModels)
        val pager = binding.pager
        // Posting lets the pager and tabs take in the new items before the saved index is applied
        // and the selection logic runs.
        pager.post {
            restorePagerPosition(pager, this)
        }
    }

    override fun showError(visible: Boolean, type: ApiException.ErrorCode) {
        binding.errorView.bindErrorView(visible, type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while cards advance on their timers.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ViewPagerBinding.inflate(layoutInflater).also { newBinding ->
            setContentView(newBinding.root)
            setSupportActionBar(newBinding.toolbar)
            setupToolbar(newBinding.toolbar)
            newBinding.toolbar.tintNavigationIcon(R.color.toolbar_icon_tint)
            newBinding.pager.adapter = pagerAdapter
            // Keeps one neighbouring page bound on each side of the current one.
            newBinding.pager.offscreenPageLimit = 1
            val tabLayoutMediator = TabLayoutMediator(newBinding.tabs, newBinding.pager) { tab, position ->
                tab.view.setPadding(0, 0, 0, 0)
                tab.setCustomView(R.layout.served_tab_progress)
                tab.customView?.also {
                    it.clipToOutline = true
                }
                // Each tab's custom view is a ProgressBar, stored at its page position for the
                // timer and onPageSelected to drive.
                progressBars.add(position, tab.customView as ProgressBar)
            }
            tabLayoutMediator.attach()
            // Assigned only after setup; setupInsets and all later callbacks read this field.
            binding = newBinding
        }
        savedInstanceState?.apply {
            // The restored index is applied once cards arrive, through restorePagerPosition.
            currentIndex = getInt(KEY_PAGER_INDEX)
        }

        setupInsets()
    }

    private fun setupInsets() {
        binding.content.also {
            ViewCompat.requestApplyInsets(it)
            // applyInsets runs on every inset dispatch; requestApplyInsets asks for a first pass.
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, windowInsets ->
                applyInsets(binding, this, v, windowInsets)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // With sharing disabled the default menu is used, so the share item is absent.
        if (shareEnabled) {
            menuInflater.inflate(R.menu.served_menu, menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_share -> shareServedCard()
        }
        // Both handled items still fall through to the superclass, and every selection is tracked.
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.errorView.setOnButtonClickListener(null)
        // The timer is disposed but timerPosition is kept, so onResume continues the same card.
        findCurrentCardHolder?.onPause()
        timerDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The error view's button reloads the cards only while the activity is resumed.
        binding.errorView.setOnButtonClickListener { button ->
            presenter.loadServedItems()
        }
        findCurrentCardHolder?.onResume()
        resumeTimer()
    }

    companion object {
        private const val KEY_PAGER_INDEX = "pager index"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_PAGER_INDEX, currentIndex)
    }

    override fun onStart() {
        super.onStart()
        // The page callback and FAB listener are added here and removed in onStop; the adapter
        // hooks set below stay in place.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.fab.setOnClickListener { onShareClicked(this, it) }
        val currentBinding = binding
        // Each card's scroll view drives the app bar lift state.
        pagerAdapter.scrollListener = { scrollView: NestedScrollView ->
            bindAppbarLift(currentBinding, scrollView)
        }
        // A card's item click starts a collection import with its title and recipe ids, then
        // tracks the save.
        pagerAdapter.onItemClick = { collectionTitle: String, recipeIds: List<String> ->
            startCollectionImport(this, collectionTitle, recipeIds)
        }
    }

    override fun onStop() {
        super.onStop()
        // Without a registered callback, page changes no longer reset bars or start timers.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.fab.setOnClickListener(null)
    }
}
