/*
 * Abstract MVP activity that renders a recipe-creation screen driven by an injected presenter.
 * onCreate inflates the layout and, when recreated, feeds the saved view model and name back into
 * the presenter. Through the view interface, bindViewModel fills the texts, shows one of two
 * buttons depending on error state, and builds a Compose text field whose edits go back to
 * presenter.onNameChanged. Click listeners are attached in onResume and cleared in onPause, so
 * they act only while the screen is in the foreground. onSaveInstanceState writes the name and
 * view model under the same keys restoreState reads.
 */
package com.evromex.android.galtarex.presentation

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.updateLayoutParams
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setupToolbar
import app.compose.setAppContent
import galtarex.ColorRes
import app.galtarex.ui.MideVioCreationView
import app.galtarex.ui.MideVioCreationViewModel
import app.galtarex.ui.MideVioPresenter
import galtarex.DimensionResources
import galtarex.DrawableResources
import galtarex.StringResources
import galtarex.StyleResources
import app.galtarex.ui.ViewIds
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.bindViewToAppBar
import com.garrorio.uicomponents.android.setVisible
import com.garrorio.uicomponents.android.tintNavigationIcon
import binding2.CoordinatorScreenBinding
import fsb.FsbTextField
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class MideVioCreationActivity : MvpActivity(), MideVioCreationView {

    /**
     * Assigned in onCreate; bindViewModel, onResume, onPause and setSubmitEnabled all read it, so
     * none of them may run before onCreate.
     */
    lateinit var binding: CoordinatorScreenBinding

    /**
     * Injected lazily with this activity as a parameter; subclasses override it with their own
     * presenter type.
     */
    override val presenter: MideVioPresenter by inject { parametersOf(this) }

    /**
     * Read when the generate button is clicked, so generate receives the current value of the name
     * flow.
     */
    open val recipeInput: String
        get() = presenter.recipeNameFlow.value

    /**
     * Appends a styled link to the end of description, so it must run after description.text is
     * set; bindViewModel sets the text first, which means rebinding replaces an earlier link
     * rather than adding a second one.
     */
    private fun appendTutorialLink(openTutorialPage: (() -> Unit)?) {
        val customerTutorialLinkText = getString(StringResources.tutorialLink)

        // The trailing space is the character that the icon's ImageSpan later covers.
        val builder = SpannableString("$customerTutorialLinkText ")

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                openTutorialPage?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            override fun updateDrawState(ds: TextPaint) {
                // hide the clickable span underline
            }
        }

        val foregroundColor = ForegroundColorSpan(getColor(ColorRes.link))
        builder.setSpan(foregroundColor, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(StyleResources.linkStyle), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(clickableSpan, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // If the drawable can't be loaded, the link is shown without an icon.
        ContextCompat.getDrawable(this, DrawableResources.linkIcon)?.let {
            val size = resources.getDimensionPixelSize(DimensionResources.linkIconSize)
            // DynamicDrawableSpan sizes itself from bounds.right, so with size 24 the span is 32
            // px wide and the icon starts 8 px after the link text.
            it.setBounds(8, 0, size + 8, size)
            it.setTint(ContextCompat.getColor(this, ColorRes.link))

            // Covers only the trailing space added above.
            builder.setSpan(
                ImageSpan(it, DynamicDrawableSpan.ALIGN_BASELINE),
                builder.length - 1,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        with(binding.description) {
            // The transparent highlight stops a coloured box from appearing on tap;
            // LinkMovementMethod is what delivers touches to the ClickableSpan.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            append(builder)
        }
    }

    private fun setupToolbar(binding: CoordinatorScreenBinding) {
        with(binding.toolbar) {
            this@MideVioCreationActivity.setupToolbar(this, true)
            tintNavigationIcon()
        }
    }

    /**
     * Restores only when a view model was saved; the name falls back to an empty string if its key
     * is missing, and setRecipe runs before onNameChanged.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            BundleCompat
                .getParcelable(this, "view model", MideVioCreationViewModel::class.java)
                ?.let {
                    presenter.setRecipe(it)
                    val input = this.getString("customer recipe input", "")
                    presenter.onNameChanged(input)
                }
        }
    }

    /**
     * The loading view is looked up by id on every call.
     */
    override fun setLoadingVisible(visible: Boolean) {
        findViewById<View>(ViewIds.loadingView).setVisible(visible)
    }

    override fun bindViewModel(viewModel: MideVioCreationViewModel) {
        with(binding) {
            image.setImageResource(viewModel.imageResource)
            // The format argument lists are spread into getString as varargs.
            subtitle.text = getString(viewModel.headlineResId, *viewModel.headlineFormatArgs.toTypedArray())
            description.text = getString(viewModel.subheadlineResId, *viewModel.subheadlineFormatArgs.toTypedArray())
            if (viewModel.showReadMore) {
                appendTutorialLink { presenter.openTutorialCourse() }
            }
            secondaryButton.setText(viewModel.buttonTextResource)
            divider.updateLayoutParams { height = resources.getDimensionPixelSize(viewModel.backgroundHeightResource) }
            // The separator and the text field both depend on inputLayoutHint, so they appear
            // together.
            separator.setVisible(viewModel.inputLayoutHint != null)
            // Exactly one of the two buttons is visible: the generate button normally, the close
            // button in error state.
            secondaryButton.setVisible(!viewModel.errorState)
            primaryButton.setVisible(viewModel.errorState)

            composeView.setAppContent {
                val keyboardController = LocalSoftwareKeyboardController.current

                // Reading through the Compose delegate makes this content recompose when the name
                // changes.
                val recipeName by presenter.recipeNameFlow
                // create focus requester to shift focus to the text field to show keyboard
                val focusRequester = FocusRequester()

                // With no hint, no text field is composed and the name can't be edited here.
                viewModel.inputLayoutHint?.let { inputHint ->
                    FsbTextField(
                        value = recipeName,
                        label = stringResource(inputHint),
                        modifier = Modifier.focusRequester(focusRequester),
                        counterMaxRes = if (viewModel.counterEnabled) {
                            StringResources.inputCounter
                        } else {
                            null
                        },
                        maxLength = viewModel.maxLength,
                        keyboardActions = KeyboardActions(
                            onDone = {
                                keyboardController?.hide()
                            }
                        ),
                        isError = viewModel.shouldShowError(),
                        supportingText = viewModel.errorResource?.let { msg ->
                            stringResource(msg)
                        },
                        onChange = { presenter.onNameChanged(it) },
                    )

                    // request focus on the text field to show the keyboard
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }
                }
            }
        }
    }

    /**
     * Only hides the keyboard; the activity stays open.
     */
    override fun navigateBack() {
        hideKeyboard()
    }

    /**
     * Affects only the generate button; the close button is never disabled here.
     */
    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.secondaryButton.isEnabled = isEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is set before restoreState, so it is already initialised if the presenter calls
        // back into the view during restore.
        CoordinatorScreenBinding.inflate(layoutInflater).let {
            setContentView(it.root)
            setupToolbar(it)
            binding = it
        }
        restoreState(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishes on Up, but still passes the item to super and to tracking.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        val res = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return res
    }

    override fun onPause() {
        super.onPause()
        with(binding) {
            // Clearing listeners here pairs with onResume re-attaching them, so clicks while
            // paused do nothing.
            secondaryButton.setOnClickListener(null)
            with(primaryButton) {
                setOnClickListener(null)
            }
            scrollView.setOnScrollChangeListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            with(secondaryButton) {
                setOnClickListener {
                    presenter.onGenerateStarted()
                    // Passes the clicked button itself as the loading view; the cast requires
                    // secondaryButton to be a LoadingView.
                    presenter.generate(recipeInput, it as LoadingView)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            with(primaryButton) {
                setOnClickListener {
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            // Re-bound on every resume because onPause clears the scroll listener.
            appBar.bindViewToAppBar(scrollView, ColorRes.appBarBackground)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones restoreState reads, or the state is silently lost on
        // recreation.
        outState.putString("customer recipe input", presenter.recipeNameFlow.value)
        outState.putParcelable("view model", presenter.recipe)
    }

    companion object
}
