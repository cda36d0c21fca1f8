/*
 * Shows two lists of color design tokens side by side for on-screen inspection. Each entry pairs a
 * ColorResources value with its name written as a string literal. onCreate inflates the
 * ListsBinding layout and gives each list view its own ColorLabelAdapter built from one of the two
 * lists. onResume sets up the toolbar and its back navigation, and onPause removes the click
 * listener again. The binding is shared by these callbacks, so it must be assigned in onCreate
 * before the toolbar code in onResume or onPause runs; the presenter is resolved from Koin only
 * when it is first read.
 */
package com.evromex.android.presentation.debug

import presentation.debug.ColorLabelAdapter
import android.os.Bundle
import android.view.View
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding3.ListsBinding
import app.ui.extensions.isTabletLayout
import app.ui.extensions.setupToolbar
import app.presentation.base.DefaultPresenter
import app.presentation.base.MvpView
import app.action.ColorResources
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

/**
 * Screen that displays color tokens; it takes part in the MVP base classes only by exposing a
 * presenter, and it contains no presenter calls of its own.
 */
class FsbXmlColorsActivity: MvpActivity(), MvpView {
    /**
     * Assigned only in onCreate; onPause and onResume read it afterwards, and reading it before
     * that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ListsBinding

    // Resolved on first use, with this activity passed as the parameter
    override val presenter: DefaultPresenter by lazy { getKoin().get(DefaultPresenter::class, null) { createActivityScope(this) } }

    /**
     * Wraps the activity in a Koin ParametersHolder so that the DefaultPresenter definition
     * receives this activity as its first injected parameter; the lazy presenter above calls this
     * each time it resolves.
     */
    private fun createActivityScope(activity: FsbXmlColorsActivity) = parametersOf(activity)

    /**
     * Full token list, handed unchanged to the adapter for listView2. Every name is a hand-written
     * literal rather than something read from the resource, so renaming or adding a ColorResources
     * member means editing both sides of its pair. Entries are grouped as background, then
     * content, then border tokens, except that contentDisabledSubtlest appears second.
     */
    private val colorTokens = listOf(
        ColorResources.backgroundDefault to "backgroundDefault",
        ColorResources.contentDisabledSubtlest to "contentDisabledSubtlest",
        ColorResources.backgroundPrimary to "backgroundPrimary",
        ColorResources.backgroundAlwaysWhite to "backgroundAlwaysWhite",
        ColorResources.backgroundPrimaryBold to "backgroundPrimaryBold",
        ColorResources.backgroundPrimaryBolder to "backgroundPrimaryBolder",
        ColorResources.backgroundSecondary to "backgroundSecondary",
        ColorResources.backgroundSecondaryBold to "backgroundSecondaryBold",
        ColorResources.backgroundSecondaryBolder to "backgroundSecondaryBolder",
        ColorResources.backgroundTertiary to "backgroundTertiary",
        ColorResources.backgroundFourth to "backgroundFourth",
        ColorResources.backgroundDisabled to "backgroundDisabled",
        ColorResources.backgroundBoldPrimary to "backgroundBoldPrimary",
        ColorResources.backgroundBoldSecondary to "backgroundBoldSecondary",
        ColorResources.backgroundBoldTertiary to "backgroundBoldTertiary",
        ColorResources.backgroundBoldFourth to "backgroundBoldFourth",
        ColorResources.backgroundBoldFifth to "backgroundBoldFifth",
        ColorResources.backgroundBlack7 to "backgroundBlack7",
        ColorResources.backgroundBlack12 to "backgroundBlack12",
        ColorResources.backgroundBlack16 to "backgroundBlack16",
        ColorResources.backgroundBlack20 to "backgroundBlack20",
        ColorResources.backgroundBlack40 to "backgroundBlack40",
        ColorResources.backgroundBlack60 to "backgroundBlack60",
        ColorResources.backgroundBlack to "backgroundBlack",
        ColorResources.backgroundAlwaysBlack to "backgroundAlwaysBlack",
        ColorResources.backgroundWhite5 to "backgroundWhite5",
        ColorResources.backgroundWhite15 to "backgroundWhite15",
        ColorResources.backgroundWhite30 to "backgroundWhite30",
        ColorResources.backgroundWhite50 to "backgroundWhite50",
        ColorResources.backgroundWhite75 to "backgroundWhite75",
        ColorResources.backgroundAccent to "backgroundAccent",
        ColorResources.backgroundAccentBold to "backgroundAccentBold",
        ColorResources.backgroundAccentBolder to "backgroundAccentBolder",
        ColorResources.backgroundAccentSubtle to "backgroundAccentSubtle",
        ColorResources.backgroundAccentSubtler to "backgroundAccentSubtler",
        ColorResources.backgroundAccentSubtlest to "backgroundAccentSubtlest",
        ColorResources.backgroundBrandBlue to "backgroundBrandBlue",
        ColorResources.backgroundBrandBlueLightest to "backgroundBrandBlueLightest",
        ColorResources.backgroundBrandPurple to "backgroundBrandPurple",
        ColorResources.backgroundBrandPurpleLightest to "backgroundBrandPurpleLightest",
        ColorResources.backgroundBrandYellow to "backgroundBrandYellow",
        ColorResources.backgroundBrandYellowLightest to "backgroundBrandYellowLightest",
        ColorResources.backgroundBrandRed to "backgroundBrandRed",
        ColorResources.backgroundBrandRedLightest to "backgroundBrandRedLightest",
        ColorResources.backgroundBrandOrange to "backgroundBrandOrange",
        ColorResources.backgroundBrandOrangeLightest to "backgroundBrandOrangeLightest",
        ColorResources.backgroundSuccess to "backgroundSuccess",
        ColorResources.backgroundSuccessSubtle to "backgroundSuccessSubtle",
        ColorResources.backgroundSuccessSubtler to "backgroundSuccessSubtler",
        ColorResources.backgroundSuccessSubtlest to "backgroundSuccessSubtlest",
        ColorResources.backgroundError to "backgroundError",
        ColorResources.backgroundErrorSubtle to "backgroundErrorSubtle",
        ColorResources.backgroundErrorSubtler to "backgroundErrorSubtler",
        ColorResources.backgroundErrorSubtlest to "backgroundErrorSubtlest",
        ColorResources.backgroundWarning to "backgroundWarning",
        ColorResources.backgroundWarningSubtle to "backgroundWarningSubtle",
        ColorResources.backgroundWarningSubtler to "backgroundWarningSubtler",
        ColorResources.backgroundWarningSubtlest to "backgroundWarningSubtlest",
        ColorResources.backgroundInformation to "backgroundInformation",
        ColorResources.backgroundInformationSubtle to "backgroundInformationSubtle",
        ColorResources.backgroundInformationSubtler to "backgroundInformationSubtler",
        ColorResources.backgroundInformationSubtlest to "backgroundInformationSubtlest",
        ColorResources.backgroundAlwaysLight to "backgroundAlwaysLight",
        ColorResources.backgroundAlwaysDark to "backgroundAlwaysDark",
        ColorResources.contentPrimary to "contentPrimary",
        ColorResources.contentSecondary to "contentSecondary",
        ColorResources.contentTertiary to "contentTertiary",
        ColorResources.contentDisabled to "contentDisabled",
        ColorResources.contentDisabledSubtle to "contentDisabledSubtle",
        ColorResources.contentOnColorPrimary to "contentOnColorPrimary",
        ColorResources.contentOnColorSecondary to "contentOnColorSecondary",
        ColorResources.contentOnColorTertiary to "contentOnColorTertiary",
        ColorResources.contentAlwaysLight to "contentAlwaysLight",
        ColorResources.contentAlwaysDark to "contentAlwaysDark",
        ColorResources.contentError to "contentError",
        ColorResources.contentWarning to "contentWarning",
        ColorResources.contentSuccess to "contentSuccess",
        ColorResources.contentInformation to "contentInformation",
        ColorResources.contentAccent to "contentAccent",
        ColorResources.contentAccentBold to "contentAccentBold",
        ColorResources.contentAccentBolder to "contentAccentBolder",
        ColorResources.contentBrandYellow to "contentBrandYellow",
        ColorResources.contentBrandYellowLighter to "contentBrandYellowLighter",
        ColorResources.contentBrandOrange to "contentBrandOrange",
        ColorResources.contentBrandOrangeLighter to "contentBrandOrangeLighter",
        ColorResources.contentBrandRed to "contentBrandRed",
        ColorResources.contentBrandRedLighter to "contentBrandRedLighter",
        ColorResources.contentBrandPurple to "contentBrandPurple",
        ColorResources.contentBrandPurpleLighter to "contentBrandPurpleLighter",
        ColorResources.contentBrandBlue to "contentBrandBlue",
        ColorResources.contentBrandBlueLighter to "contentBrandBlueLighter",
        ColorResources.borderDefault to "borderDefault",
        ColorResources.borderDefaultSubtle to "borderDefaultSubtle",
        ColorResources.borderDefaultOnColor to "borderDefaultOnColor",
        ColorResources.borderBold to "borderBold",
        ColorResources.borderBolder to "borderBolder",
        ColorResources.borderSelected to "borderSelected",
        ColorResources.borderDisabled to "borderDisabled",
        ColorResources.borderOnColorDisabled to "borderOnColorDisabled",
        ColorResources.borderWhite5 to "borderWhite5",
        ColorResources.borderWhite15 to "borderWhite15",
        ColorResources.borderWhite30 to "borderWhite30",
        ColorResources.borderWhite50 to "borderWhite50",
        ColorResources.borderWhite75 to "borderWhite75",
        ColorResources.borderWhite100 to "borderWhite100",
        ColorResources.borderAlwaysWhite to "borderAlwaysWhite",
        ColorResources.borderBlack7 to "borderBlack7",
        ColorResources.borderBlack12 to "borderBlack12",
        ColorResources.borderBlack16 to "borderBlack16",
        ColorResources.borderBlack20 to "borderBlack20",
        ColorResources.borderBlack40 to "borderBlack40",
        ColorResources.borderBlack60 to "borderBlack60",
        ColorResources.borderBlack100 to "borderBlack100",
        ColorResources.borderAlwaysBlack to "borderAlwaysBlack",
        ColorResources.borderError to "borderError",
        ColorResources.borderErrorSubtle to "borderErrorSubtle",
        ColorResources.borderErrorSubtler to "borderErrorSubtler",
        ColorResources.borderErrorSubtlest to "borderErrorSubtlest",
        ColorResources.borderWarning to "borderWarning",
        ColorResources.borderWarningSubtle to "borderWarningSubtle",
        ColorResources.borderWarningSubtler to "borderWarningSubtler",
        ColorResources.borderWarningSubtlest to "borderWarningSubtlest",
        ColorResources.borderInformation to "borderInformation",
        ColorResources.borderInformationSubtle to "borderInformationSubtle",
        ColorResources.borderInformationSubtler to "borderInformationSubtler",
        ColorResources.borderInformationSubtlest to "borderInformationSubtlest",
        ColorResources.borderSuccess to "borderSuccess",
        ColorResources.borderSuccessSubtle to "borderSuccessSubtle",
        ColorResources.borderSuccessSubtler to "borderSuccessSubtler",
        ColorResources.borderSuccessSubtlest to "borderSuccessSubtlest",
        ColorResources.borderAccent to "borderAccent",
        ColorResources.borderAccentBold to "borderAccentBold",
        ColorResources.borderAccentBolder to "borderAccentBolder",
        ColorResources.borderAccentSubtle to "borderAccentSubtle",
        ColorResources.borderAccentSubtler to "borderAccentSubtler"
    )

    /**
     * Shorter list for listView1 that repeats a selection of the pairs above in the same relative
     * order. It leaves out, for example, backgroundBoldSecondary, the Subtle and Lightest
     * background variants, contentWarning and the border Warning, Information and Success groups.
     * Adding a token here does not add it to the other list, and the reverse is also true.
     */
    private val colorTokenIds = listOf(
        ColorResources.backgroundDefault to "backgroundDefault",
        ColorResources.contentDisabledSubtlest to "contentDisabledSubtlest",
        ColorResources.backgroundPrimary to "backgroundPrimary",
        ColorResources.backgroundAlwaysWhite to "backgroundAlwaysWhite",
        ColorResources.backgroundPrimaryBold to "backgroundPrimaryBold",
        ColorResources.backgroundPrimaryBolder to "backgroundPrimaryBolder",
        ColorResources.backgroundSecondary to "backgroundSecondary",
        ColorResources.backgroundSecondaryBold to "backgroundSecondaryBold",
        ColorResources.backgroundSecondaryBolder to "backgroundSecondaryBolder",
        ColorResources.backgroundTertiary to "backgroundTertiary",
        ColorResources.backgroundFourth to "backgroundFourth",
        ColorResources.backgroundDisabled to "backgroundDisabled",
        ColorResources.backgroundBoldPrimary to "backgroundBoldPrimary",
        ColorResources.backgroundBlack7 to "backgroundBlack7",
        ColorResources.backgroundBlack12 to "backgroundBlack12",
        ColorResources.backgroundBlack16 to "backgroundBlack16",
        ColorResources.backgroundBlack20 to "backgroundBlack20",
        ColorResources.backgroundBlack40 to "backgroundBlack40",
        ColorResources.backgroundBlack60 to "backgroundBlack60",
        ColorResources.backgroundBlack to "backgroundBlack",
        ColorResources.backgroundAlwaysBlack to "backgroundAlwaysBlack",
        ColorResources.backgroundWhite5 to "backgroundWhite5",
        ColorResources.backgroundWhite15 to "backgroundWhite15",
        ColorResources.backgroundWhite30 to "backgroundWhite30",
        ColorResources.backgroundWhite50 to "backgroundWhite50",
        ColorResources.backgroundWhite75 to "backgroundWhite75",
        ColorResources.backgroundAccent to "backgroundAccent",
        ColorResources.backgroundAccentBold to "backgroundAccentBold",
        ColorResources.backgroundAccentBolder to "backgroundAccentBolder",
        ColorResources.backgroundBrandBlue to "backgroundBrandBlue",
        ColorResources.backgroundBrandPurple to "backgroundBrandPurple",
        ColorResources.backgroundBrandYellow to "backgroundBrandYellow",
        ColorResources.backgroundBrandRed to "backgroundBrandRed",
        ColorResources.backgroundBrandOrange to "backgroundBrandOrange",
        ColorResources.contentPrimary to "contentPrimary",
        ColorResources.contentSecondary to "contentSecondary",
        ColorResources.contentTertiary to "contentTertiary",
        ColorResources.contentDisabled to "contentDisabled",
        ColorResources.contentDisabledSubtle to "contentDisabledSubtle",
        ColorResources.contentOnColorPrimary to "contentOnColorPrimary",
        ColorResources.contentAlwaysLight to "contentAlwaysLight",
        ColorResources.contentAlwaysDark to "contentAlwaysDark",
        ColorResources.contentError to "contentError",
        ColorResources.contentAccent to "contentAccent",
        ColorResources.contentAccentBold to "contentAccentBold",
        ColorResources.contentAccentBolder to "contentAccentBolder",
        ColorResources.contentBrandYellow to "contentBrandYellow",
        ColorResources.contentBrandYellowLighter to "contentBrandYellowLighter",
        ColorResources.contentBrandOrange to "contentBrandOrange",
        ColorResources.contentBrandOrangeLighter to "contentBrandOrangeLighter",
        ColorResources.contentBrandRed to "contentBrandRed",
        ColorResources.contentBrandRedLighter to "contentBrandRedLighter",
        ColorResources.contentBrandPurple to "contentBrandPurple",
        ColorResources.contentBrandPurpleLighter to "contentBrandPurpleLighter",
        ColorResources.contentBrandBlue to "contentBrandBlue",
        ColorResources.contentBrandBlueLighter to "contentBrandBlueLighter",
        ColorResources.borderDefault to "borderDefault",
        ColorResources.borderDefaultSubtle to "borderDefaultSubtle",
        ColorResources.borderDefaultOnColor to "borderDefaultOnColor",
        ColorResources.borderBold to "borderBold",
        ColorResources.borderBolder to "borderBolder",
        ColorResources.borderSelected to "borderSelected",
        ColorResources.borderDisabled to "borderDisabled",
        ColorResources.borderWhite5 to "borderWhite5",
        ColorResources.borderWhite15 to "borderWhite15",
        ColorResources.borderWhite30 to "borderWhite30",
        ColorResources.borderWhite50 to "borderWhite50",
        ColorResources.borderWhite75 to "borderWhite75",
        ColorResources.borderWhite100 to "borderWhite100",
        ColorResources.borderAlwaysWhite to "borderAlwaysWhite",
        ColorResources.borderBlack7 to "borderBlack7",
        ColorResources.borderBlack12 to "borderBlack12",
        ColorResources.borderBlack16 to "borderBlack16",
        ColorResources.borderBlack20 to "borderBlack20",
        ColorResources.borderBlack40 to "borderBlack40",
        ColorResources.borderBlack60 to "borderBlack60",
        ColorResources.borderBlack100 to "borderBlack100",
        ColorResources.borderAlwaysBlack to "borderAlwaysBlack",
        ColorResources.borderError to "borderError",
        ColorResources.borderErrorSubtle to "borderErrorSubtle",
        ColorResources.borderErrorSubtler to "borderErrorSubtler",
        ColorResources.borderErrorSubtlest to "borderErrorSubtlest",
        ColorResources.borderAccent to "borderAccent",
        ColorResources.borderAccentBold to "borderAccentBold",
        ColorResources.borderAccentBolder to "borderAccentBolder"
    )

    /**
     * Builds the view hierarchy and both list adapters once per activity instance; toolbar wiring
     * waits for onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflation must come before setContentView and before the list views are read below,
        // because binding is the only path to those views.
        binding = ListsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each list gets its own adapter instance with this activity as context, so the two lists
        // never share adapter state.
        val adapter = ColorLabelAdapter(this, colorTokens)
        val adapter2 = ColorLabelAdapter(this, colorTokenIds)

        // listView2 receives the full colorTokens list and listView1 the shorter colorTokenIds
        // list; swapping these lines swaps which list view shows which list.
        binding.listView2.adapter = adapter
        binding.listView1.adapter = adapter2
    }

    /**
     * Clearing the navigation listener on pause leaves the toolbar without the lambda that refers
     * to this activity; onResume installs a new listener each time the screen comes back.
     */
    override fun onPause() {super.onPause()
        binding.toolbar.setNavigationOnClickListener(null)

    }

    /**
     * Toolbar setup runs on every resume rather than only once in onCreate, because onPause
     * removes the navigation listener.
     */
    override fun onResume() {
        super.onResume()
        binding.toolbar.apply {
            // The qualified receiver is needed because inside apply the receiver "this" is the
            // toolbar, and setupToolbar is called on the activity with the toolbar as its
            // argument.
            this@FsbXmlColorsActivity.setupToolbar(this)
            // The up arrow is shown only when isTabletLayout returns false, so tablet layouts get
            // no home-as-up indicator; if there is no support action bar, the safe call skips this
            // step.
            supportActionBar?.setDisplayHomeAsUpEnabled(!this@FsbXmlColorsActivity.isTabletLayout())
            // Installed after setupToolbar and after the up-arrow setting; each press is routed to
            // onBackClick with the clicked view.
            setNavigationOnClickListener { view -> onBackClick(view) }
        }
    }

    /**
     * Handles toolbar navigation clicks. It sends the back event through the dispatcher instead of
     * calling finish directly, so any registered back callbacks run first. Afterwards it reports
     * the click to the Sensors Data auto-track helper.
     */
    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
        // Runs after the back dispatch, so the click is still recorded even when the dispatch
        // begins finishing the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
