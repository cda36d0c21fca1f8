/*
 * Base screen that lists collections in a recycler under a toolbar and app bar, with one action
 * button; subclasses supply their own presenter and row-click behavior. onCreate inflates the
 * layout and attaches the shared adapter. onStart asks the presenter to load collections, and the
 * presenter answers through showItems and setProgressVisible. onResume wires the button and app
 * bar, and onPause clears that wiring again, so listeners exist only while the activity is
 * resumed.
 */
package com.evromex.android.myrecipes.presentation.list

import android.os.Bundle
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import android.view.MenuItem
import android.view.View
import app.binding.AppBarButtonListBinding
import app.evromex.collection.CollectionListAdapter
import app.evromex.collection.ViewIds
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.bindRecyclerToAppBar
import com.garrorio.uicomponents.android.setVisible
import com.garrorio.uicomponents.android.tintNavigationIcon
import app.collections.ui.CreatedCollectionsPresenter
import app.collections.ui.EditCollectionView
import app.collection.model.CollectionListViewModel
import app.ui.extensions.setupToolbar

internal abstract class EditCollectionActivity : MvpActivity(), EditCollectionView {

    private val adapter = CollectionListAdapter()

    /**
     * Resolved from Koin on first access, with this activity passed as the parameter; the
     * synchronized lazy yields one instance per activity.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<CreatedCollectionsPresenter>(CreatedCollectionsPresenter::class, null) { createPresenterScope() }
    }

    private lateinit var binding: AppBarButtonListBinding

    override val presenter: CreatedCollectionsPresenter get() = presenterLazy.value

    override fun setProgressVisible(visible: Boolean) {
        findViewById<View>(ViewIds.progressBar).setVisible(visible)
    }

    override fun showItems(items: List<CollectionListViewModel>) {
        adapter.setCollections(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppBarButtonListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, true, true)
        binding.toolbar.tintNavigationIcon()
        binding.recyclerView.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the screen, but the item still goes to super and is tracked below.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    override fun onPause() {
        super.onPause()
        // Clearing the click listener here and setting it in onResume means taps are handled only
        // while the activity is resumed.
        binding.button.setOnClickListener(null)
        binding.appBar.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.button.setOnClickListener(::onActionClick)
        binding.appBar.bindRecyclerToAppBar(binding.recyclerView)
    }

    private fun onActionClick(view: View) {
        presenter.openCollectionManager()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible again, so the list reloads after returning
        // from another screen.
        presenter.loadCollections(true)
    }

    /**
     * Lets subclasses set onCollectionClick on the shared adapter.
     */
    protected fun getAdapter() = adapter

    private fun createPresenterScope() = parametersOf(this)
}
