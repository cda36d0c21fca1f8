/*
 * Hosts the collection create/rename screen. The intent payload, read as
 * CollectionManagerDetailInfo, decides the mode. A Compose title field sends each edit to the
 * presenter, and the save button or the keyboard done action submits either a rename or a create.
 * The presenter owns the title state, and the activity only copies it into saved state and
 * restores it in onCreate. Click and app bar listeners are attached in onResume and removed in
 * onPause.
 */
package com.evromex.android.myrecipes.presentation.collection.manager

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.di4.getActionData
import app.collection.presentation.CollectionEditPresenter
import app.collection.presentation.CollectionView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.bindViewToAppBar
import com.garrorio.uicomponents.android.setVisible
import com.garrorio.uicomponents.android.tintNavigationIcon
import compose.setThemedContent
import app.ui.extensions.setupToolbar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import resources.CollectionColors
import app.evromex.collection.CollectionMessage
import resources.CollectionViewIds
import textfield.AppTextField
import viewbinding.CollectionManagerBinding

/**
 * Screen for creating and managing collections
 *
 * It can be launched in two ways
 * 1. To rename an existing collection - the collectionId is defined in [readDetailInfo]
 * 2. To create a new collection, optionally with recipes to add
 * The save button and the keyboard's done action submit the collection info
 */
class CollectionManagerActivity : MvpActivity(), CollectionView {

    /**
     * Lazily resolved [CollectionEditPresenter], created with this activity as parameter
     */
    override val presenter: CollectionEditPresenter by inject { parametersOf(this) }

    /**
     * Assigned in onCreate before any other callback that dereferences it, so onStart, onResume
     * and onPause can read it safely.
     */
    private lateinit var binding: CollectionManagerBinding

    override fun setProgressVisible(visible: Boolean) {
        // Safe call: if the layout has no view with that id, the visibility change is skipped.
        findViewById<View>(CollectionViewIds.progress)?.setVisible(visible)
    }

    /**
     * Only create mode reports a screen tag; rename mode, where collectionId is present, reports
     * an empty one.
     */
    override fun getScreenTag(): String = if (isCreatingNew()) { "addcollection" } else { "" }

    private fun disableSaveButton() {
        binding.saveButton.apply {
            isEnabled = false
            // SRC_IN paints every opaque pixel of the icon with the disabled color, greying it
            // while keeping its shape; enableSaveButton undoes this with clearColorFilter.
            colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(baseContext, CollectionColors.disabledIcon),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    private fun enableSaveButton(): ImageView = binding.saveButton.apply {
        isEnabled = true
        clearColorFilter()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            this@CollectionManagerActivity.setupToolbar(this, showTitle = false)
            tintNavigationIcon()
        }
    }

    override fun setSaveEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            enableSaveButton()
        } else {
            disableSaveButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = readDetailInfo()
        val textTitleFromIntent = data?.title
        val collectionId = data?.collectionId
        binding = CollectionManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter's title state drives the field: each keystroke goes to onTitleChanged and
        // comes back through title.value, so the presenter is the single holder of the text.
        binding.collectionTitleInputContainer.setThemedContent {
            val title = presenter.title
            val focusRequester = FocusRequester()
            AppTextField(
                text = title.value,
                label = stringResource(CollectionMessage.recipesTitle),
                labelResId = CollectionMessage.labelResId,
                maxLength = 40,
                keyboardActions = KeyboardActions(onDone = {
                    this@CollectionManagerActivity.submitCollection()
                }),
                onValueChange = { text ->
                    presenter.onTitleChanged(text)
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
            )
            // Keyed on Unit, so it runs once when the field enters composition: the field takes
            // focus when the screen opens, not after each edit.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
        setupToolbar()

        // Order matters: a saved title wins over loading, so after a configuration change an
        // unsaved edit in rename mode is not replaced by loadCollection. Otherwise rename loads
        // the stored collection, and create starts from the intent title or empty text.
        when {
            savedInstanceState != null ->
                presenter.onTitleChanged(savedInstanceState.getString("collectionTitle", ""))
            collectionId != null -> presenter.loadCollection(collectionId)
            else -> presenter.onTitleChanged(textTitleFromIntent ?: "")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen without saving; super and analytics tracking
        // still run.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item).also { SensorsDataAutoTrackHelper.trackMenuItem(this, item) }
    }

    override fun onPause() {
        super.onPause()
        // Listeners are attached in onResume and cleared here, so taps are handled only while the
        // activity is in the foreground.
        binding.saveButton.setOnClickListener(null)
        binding.appBarLayout.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.saveButton.setOnClickListener {
            submitCollection()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.appBarLayout.bindViewToAppBar(binding.scrollContainer)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key, so both strings must match exactly.
        outState.putString("collectionTitle", presenter.title.value)
    }

    override fun onStart() {
        super.onStart()

        val data = readDetailInfo()
        // Example: extras with recipeIds=[a,b] and no collectionId show recipesTitle; when both
        // are set, collectionId wins and editTitle shows.
        val textId = when {
            data?.collectionId != null -> CollectionMessage.editTitle
            data?.recipeIds != null -> CollectionMessage.recipesTitle
            else -> CollectionMessage.createTitle
        }
        binding.headerText.setText(textId)
    }

    /**
     * Quick check, by reading the intent and trying to get the id out
     */
    private fun isCreatingNew(): Boolean {
        // Missing extras, or a payload of another type, also count as creating new.
        return readDetailInfo()?.collectionId == null
    }

    private fun readDetailInfo(): CollectionManagerDetailInfo? {
        val intentExtra = this.intent.extras
        // The safe cast yields null for absent or foreign payloads; the extras are read again on
        // every call rather than cached.
        return intentExtra?.getActionData() as? CollectionManagerDetailInfo
    }

    private fun submitCollection() {
        val data = readDetailInfo()
        val collectionId = data?.collectionId
        // Same mode split as isCreatingNew: rename needs the id, while create passes recipeIds,
        // which may be null when none were supplied.
        if (collectionId != null) {
            presenter.renameCollection(collectionId)
        } else {
            presenter.createCollection(data?.recipeIds)
        }
    }

    companion object
}
