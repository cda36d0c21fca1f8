/*
 * Shows each named font style from the app's theme as one line of sample text, so the styles can
 * be checked side by side on a debug screen. The public screen function wraps everything in
 * FsbTheme and passes its close callback down to TextStyleList. TextStyleList pairs each string
 * resource id with a style, then lays the pairs out under a top bar in a lazy column. Each row
 * resolves its string, and draws it in its paired style over a faint tint. The screen keeps no
 * state of its own, and closing is left entirely to the caller through the callback.
 */
package presentation.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.color.fsbColors
import app.theme.FsbTheme
import app.typography.fontStyles
import fsb.FSBText
import app.resources2.DrawableIds
import app.resources2.StringIds
import ui.appbar.DefaultTopAppBar

/**
 * Public entry point for the font style debug screen. The caller owns navigation: this function
 * never closes anything itself, and only forwards onCloseClicked to the top bar's navigation icon.
 * It takes no other input, so the content is fixed by the list built in TextStyleList.
 */
@Composable
fun FsbComposeFontStylesScreen(
    onCloseClicked: () -> Unit,
) {
    // TextStyleList reads MaterialTheme.fontStyles and MaterialTheme.fsbColors, so it is composed
    // inside FsbTheme. That way, whatever FsbTheme provides is in effect when those values are
    // read. Calling TextStyleList outside this wrapper would show the styles of whatever theme
    // happens to surround it instead.
    FsbTheme {
        // The callback is passed through unchanged; TextStyleList adds no behaviour of its own
        // around it.
        TextStyleList(
            onCloseClicked
        )
    }
}

/**
 * Builds the list of samples and renders it. The list is a plain local value in the composable
 * body, so it is rebuilt each time this function recomposes. Each style is read from the theme at
 * that moment.
 */
@Composable
private fun TextStyleList(
    onCloseClicked: () -> Unit,
) {
    // Each entry pairs a string resource id with the style to draw it in, and list order is screen
    // order, top to bottom. Most styles appear twice, once for a Sample1 string and once for a
    // Sample2 string, usually next to each other. Some notification and add card groups list the
    // Sample1 strings of three styles first, then the Sample2 strings of the same three. For
    // example, addCardBody, addCardLink and addCardField are followed by the same three styles
    // again. Every entry uses a distinct string id even where the style repeats. The ids are
    // passed to stringResource below, so each must name an existing string resource. To show a new
    // style, add its pairs here; nothing else needs to change.
    val fontList = listOf(
        StringIds.celErTitleSample1 to MaterialTheme.fontStyles.celErTitle(),
        StringIds.celErTitleSample2 to MaterialTheme.fontStyles.celErTitle(),
        StringIds.celErDescLgSample1 to MaterialTheme.fontStyles.celErDescLg(),
        StringIds.celErDescLgSample2 to MaterialTheme.fontStyles.celErDescLg(),
        StringIds.celErDescMdSample1 to MaterialTheme.fontStyles.celErDescMd(),
        StringIds.celErDescMdSample2 to MaterialTheme.fontStyles.celErDescMd(),
        StringIds.celErCelYourLocationSample1 to MaterialTheme.fontStyles.celErCelYourLocation(),
        StringIds.celErCelYourLocationSample2 to MaterialTheme.fontStyles.celErCelYourLocation(),
        StringIds.celErDescSmSample1 to MaterialTheme.fontStyles.celErDescSm(),
        StringIds.celErDescSmSample2 to MaterialTheme.fontStyles.celErDescSm(),
        StringIds.celErInputFieldLabelSample1 to MaterialTheme.fontStyles.celErInputFieldLabel(),
        StringIds.celErInputFieldLabelSample2 to MaterialTheme.fontStyles.celErInputFieldLabel(),
        StringIds.celErInputFieldHintSample1 to MaterialTheme.fontStyles.celErInputFieldHint(),
        StringIds.celErInputFieldHintSample2 to MaterialTheme.fontStyles.celErInputFieldHint(),
        StringIds.celErBtnTextLgSample1 to MaterialTheme.fontStyles.celErBtnTextLg(),
        StringIds.celErBtnTextLgSample2 to MaterialTheme.fontStyles.celErBtnTextLg(),
        StringIds.prfErDescLgSample1 to MaterialTheme.fontStyles.prfErDescLg(),
        StringIds.prfErDescLgSample2 to MaterialTheme.fontStyles.prfErDescLg(),
        StringIds.prfErDescSmSample1 to MaterialTheme.fontStyles.prfErDescSm(),
        StringIds.prfErDescSmSample2 to MaterialTheme.fontStyles.prfErDescSm(),
        StringIds.prfErDescMdSample1 to MaterialTheme.fontStyles.prfErDescMd(),
        StringIds.prfErDescMdSample2 to MaterialTheme.fontStyles.prfErDescMd(),
        StringIds.prfErBodySample1 to MaterialTheme.fontStyles.prfErBody(),
        StringIds.prfErBodySample2 to MaterialTheme.fontStyles.prfErBody(),
        StringIds.prfErEmailNumberLabelSample1 to MaterialTheme.fontStyles.prfErEmailNumberLabel(),
        StringIds.prfErEmailNumberLabelSample2 to MaterialTheme.fontStyles.prfErEmailNumberLabel(),
        StringIds.prfErEmailNumberValueSample1 to MaterialTheme.fontStyles.prfErEmailNumberValue(),
        StringIds.prfErEmailNumberValueSample2 to MaterialTheme.fontStyles.prfErEmailNumberValue(),
        StringIds.prfErLinePhoneNumberSample1 to MaterialTheme.fontStyles.prfErLinePhoneNumber(),
        StringIds.prfErLinePhoneNumberSample2 to MaterialTheme.fontStyles.prfErLinePhoneNumber(),
        StringIds.prfErEmailNumberDateOfBirthSample1 to MaterialTheme.fontStyles.prfErEmailNumberDateOfBirth(),
        StringIds.prfErEmailNumberDateOfBirthSample2 to MaterialTheme.fontStyles.prfErEmailNumberDateOfBirth(),
        StringIds.prfErPlusServicesTitleSample1 to MaterialTheme.fontStyles.prfErPlusServicesTitle(),
        StringIds.prfErPlusServicesTitleSample2 to MaterialTheme.fontStyles.prfErPlusServicesTitle(),
        StringIds.prfErVasPlusDescLgSample1 to MaterialTheme.fontStyles.prfErVasPlusDescLg(),
        StringIds.prfErVasPlusDescLgSample2 to MaterialTheme.fontStyles.prfErVasPlusDescLg(),
        StringIds.prfErServiceDescSmSample1 to MaterialTheme.fontStyles.prfErServiceDescSm(),
        StringIds.prfErServiceDescSmSample2 to MaterialTheme.fontStyles.prfErServiceDescSm(),
        StringIds.prfErReadWebSample1 to MaterialTheme.fontStyles.prfErReadWeb(),
        StringIds.prfErReadWebSample2 to MaterialTheme.fontStyles.prfErReadWeb(),
        StringIds.srt2ErWeatherDescSmSample1 to MaterialTheme.fontStyles.srt2ErWeatherDescSm(),
        StringIds.srt2ErWeatherDescSmSample2 to MaterialTheme.fontStyles.srt2ErWeatherDescSm(),
        StringIds.srt2ErWeatherDescLgSample1 to MaterialTheme.fontStyles.srt2ErWeatherDescLg(),
        StringIds.srt2ErWeatherDescLgSample2 to MaterialTheme.fontStyles.srt2ErWeatherDescLg(),
        StringIds.srt2ErWeatherDescMdSample1 to MaterialTheme.fontStyles.srt2ErWeatherDescMd(),
        StringIds.srt2ErWeatherDescMdSample2 to MaterialTheme.fontStyles.srt2ErWeatherDescMd(),
        StringIds.srt2ErKnowCardDescSmSample1 to MaterialTheme.fontStyles.srt2ErKnowCardDescSm(),
        StringIds.srt2ErKnowCardDescSmSample2 to MaterialTheme.fontStyles.srt2ErKnowCardDescSm(),
        StringIds.webviewErTitleSample1 to MaterialTheme.fontStyles.webviewErTitle(),
        StringIds.webviewErTitleSample2 to MaterialTheme.fontStyles.webviewErTitle(),
        StringIds.webviewErDescMdSample1 to MaterialTheme.fontStyles.webviewErDescMd(),
        StringIds.webviewErDescMdSample2 to MaterialTheme.fontStyles.webviewErDescMd(),
        StringIds.notificationErFilterTitleSample1 to MaterialTheme.fontStyles.notificationErFilterTitle(),
        StringIds.notificationErFilterTitleSample2 to MaterialTheme.fontStyles.notificationErFilterTitle(),
        StringIds.notificationErErDescMdSample1 to MaterialTheme.fontStyles.notificationErErDescMd(),
        StringIds.notificationErErDescMdSample2 to MaterialTheme.fontStyles.notificationErErDescMd(),
        StringIds.notificationErAlignNetworkSample1 to MaterialTheme.fontStyles.notificationErAlignNetwork(),
        StringIds.notificationErAlignNetworkSample2 to MaterialTheme.fontStyles.notificationErAlignNetwork(),
        StringIds.notificationErTimeAgoSample1 to MaterialTheme.fontStyles.notificationErTimeAgo(),
        StringIds.notificationErTimeAgoSample2 to MaterialTheme.fontStyles.notificationErTimeAgo(),
        StringIds.notificationErFilterCheckedUncheckedSample1 to MaterialTheme.fontStyles.notificationErFilterCheckedUnchecked(),
        StringIds.notificationErFilterCheckedUncheckedSample2 to MaterialTheme.fontStyles.notificationErFilterCheckedUnchecked(),
        StringIds.notificationErAlignMsgDescSample1 to MaterialTheme.fontStyles.notificationErAlignMsgDesc(),
        StringIds.notificationErAlignMsgDescSample2 to MaterialTheme.fontStyles.notificationErAlignMsgDesc(),
        StringIds.notificationErFilterUncheckedSample1 to MaterialTheme.fontStyles.notificationErFilterUnchecked(),
        StringIds.notificationErErDescUncheckedSample1 to MaterialTheme.fontStyles.notificationErErDescUnchecked(),
        StringIds.notificationErAlignNetworkUncheckedSample1 to MaterialTheme.fontStyles.notificationErAlignNetworkUnchecked(),
        StringIds.notificationErFilterUncheckedSample2 to MaterialTheme.fontStyles.notificationErFilterUnchecked(),
        StringIds.notificationErErDescUncheckedSample2 to MaterialTheme.fontStyles.notificationErErDescUnchecked(),
        StringIds.notificationErAlignNetworkUncheckedSample2 to MaterialTheme.fontStyles.notificationErAlignNetworkUnchecked(),
        StringIds.notificationErTimeAgoCheckedSample1 to MaterialTheme.fontStyles.notificationErTimeAgoChecked(),
        StringIds.notificationErTimeAgoCheckedSample2 to MaterialTheme.fontStyles.notificationErTimeAgoChecked(),
        StringIds.notificationErFilterCategoryTextSample1 to MaterialTheme.fontStyles.notificationErFilterCategoryText(),
        StringIds.notificationErFilterCategoryTextSample2 to MaterialTheme.fontStyles.notificationErFilterCategoryText(),
        StringIds.notificationErAlignMsgDescDetailSample1 to MaterialTheme.fontStyles.notificationErAlignMsgDescDetail(),
        StringIds.notificationErAlignMsgDescDetailSample2 to MaterialTheme.fontStyles.notificationErAlignMsgDescDetail(),
        StringIds.addPaymentAddPaymentlabelSample1 to MaterialTheme.fontStyles.addPaymentAddPaymentlabel(),
        StringIds.addPaymentAddPaymentlabelSample2 to MaterialTheme.fontStyles.addPaymentAddPaymentlabel(),
        StringIds.addPaymentAddPaymentDescLgSample1 to MaterialTheme.fontStyles.addPaymentAddPaymentDescLg(),
        StringIds.addPaymentAddPaymentDescLgSample2 to MaterialTheme.fontStyles.addPaymentAddPaymentDescLg(),
        StringIds.addPaymentAddPaymentDescSmSample1 to MaterialTheme.fontStyles.addPaymentAddPaymentDescSm(),
        StringIds.addPaymentAddPaymentDescSmSample2 to MaterialTheme.fontStyles.addPaymentAddPaymentDescSm(),
        StringIds.addPaymentAddPaymentValueSample1 to MaterialTheme.fontStyles.addPaymentAddPaymentValue(),
        StringIds.addPaymentAddPaymentValueSample2 to MaterialTheme.fontStyles.addPaymentAddPaymentValue(),
        StringIds.addPaymentAddPaymentMediumSample1 to MaterialTheme.fontStyles.addPaymentAddPaymentMedium(),
        StringIds.addPaymentAddPaymentMediumSample2 to MaterialTheme.fontStyles.addPaymentAddPaymentMedium(),
        StringIds.addPaymentAddPaymentDetailSample1 to MaterialTheme.fontStyles.addPaymentAddPaymentDetail(),
        StringIds.addPaymentAddPaymentDetailSample2 to MaterialTheme.fontStyles.addPaymentAddPaymentDetail(),
        StringIds.addCardBodySample1 to MaterialTheme.fontStyles.addCardBody(),
        StringIds.addCardLinkSample1 to MaterialTheme.fontStyles.addCardLink(),
        StringIds.addCardFieldSample1 to MaterialTheme.fontStyles.addCardField(),
        StringIds.addCardBodySample2 to MaterialTheme.fontStyles.addCardBody(),
        StringIds.addCardLinkSample2 to MaterialTheme.fontStyles.addCardLink(),
        StringIds.addCardFieldSample2 to MaterialTheme.fontStyles.addCardField(),
        StringIds.addCardAvsBodySample1 to MaterialTheme.fontStyles.addCardAvsBody(),
        StringIds.addCardAddressLineSample1 to MaterialTheme.fontStyles.addCardAddressLine(),
        StringIds.addCardAddressDescLgSample1 to MaterialTheme.fontStyles.addCardAddressDescLg(),
        StringIds.addCardAvsBodySample2 to MaterialTheme.fontStyles.addCardAvsBody(),
        StringIds.addCardAddressLineSample2 to MaterialTheme.fontStyles.addCardAddressLine(),
        StringIds.addCardAddressDescLgSample2 to MaterialTheme.fontStyles.addCardAddressDescLg(),
        StringIds.addPaymentAddPaymentSelectedSample1 to MaterialTheme.fontStyles.addPaymentAddPaymentSelected(),
        StringIds.addPaymentAddPaymentSelectedSample2 to MaterialTheme.fontStyles.addPaymentAddPaymentSelected(),
        StringIds.addPaymentAddPaymentBlueButtonSample1 to MaterialTheme.fontStyles.addPaymentAddPaymentBlueButton(),
        StringIds.addPaymentAddPaymentBlueButtonSample2 to MaterialTheme.fontStyles.addPaymentAddPaymentBlueButton(),
        StringIds.addPaymentAddPaymentCheckSample1 to MaterialTheme.fontStyles.addPaymentAddPaymentCheck(),
        StringIds.addPaymentAddPaymentCheckSample2 to MaterialTheme.fontStyles.addPaymentAddPaymentCheck(),
        StringIds.addCardHeaderSample1 to MaterialTheme.fontStyles.addCardHeader(),
        StringIds.addCardHeaderSample2 to MaterialTheme.fontStyles.addCardHeader(),
        StringIds.addCardLabelSample1 to MaterialTheme.fontStyles.addCardLabel(),
        StringIds.addCardLabelSample2 to MaterialTheme.fontStyles.addCardLabel(),
        StringIds.addCardDescLgSample1 to MaterialTheme.fontStyles.addCardDescLg(),
        StringIds.addCardDescLgSample2 to MaterialTheme.fontStyles.addCardDescLg(),
        StringIds.addCardErrBodySample1 to MaterialTheme.fontStyles.addCardErrBody(),
        StringIds.addCardErrBodySample2 to MaterialTheme.fontStyles.addCardErrBody(),
        StringIds.addCardErrAddressSample1 to MaterialTheme.fontStyles.addCardErrAddress(),
        StringIds.addCardErrAddressSample2 to MaterialTheme.fontStyles.addCardErrAddress(),
        StringIds.addCardErrAddressDescSample1 to MaterialTheme.fontStyles.addCardErrAddressDesc(),
        StringIds.addCardErrAddressDescSample2 to MaterialTheme.fontStyles.addCardErrAddressDesc(),
        StringIds.weatherMapErTitleSample1 to MaterialTheme.fontStyles.weatherMapErTitle(),
        StringIds.weatherMapErTitleSample2 to MaterialTheme.fontStyles.weatherMapErTitle(),
        StringIds.weatherMapErLocatioNameSample1 to MaterialTheme.fontStyles.weatherMapErLocatioName(),
        StringIds.weatherMapErLocatioNameSample2 to MaterialTheme.fontStyles.weatherMapErLocatioName(),
        StringIds.weatherMapErLocationCoordsSample1 to MaterialTheme.fontStyles.weatherMapErLocationCoords(),
        StringIds.weatherMapErLocationCoordsSample2 to MaterialTheme.fontStyles.weatherMapErLocationCoords(),
        StringIds.celErTimeAgoSample1 to MaterialTheme.fontStyles.celErTimeAgo(),
        StringIds.celErTimeAgoSample2 to MaterialTheme.fontStyles.celErTimeAgo(),
        StringIds.celErInputTextUnselectedStyleSample1 to MaterialTheme.fontStyles.celErInputTextUnselectedStyle(),
        StringIds.celErInputTextUnselectedStyleSample2 to MaterialTheme.fontStyles.celErInputTextUnselectedStyle(),
        StringIds.celErInputTextLabelStyleSample1 to MaterialTheme.fontStyles.celErInputTextLabelStyle(),
        StringIds.celErInputTextLabelStyleSample2 to MaterialTheme.fontStyles.celErInputTextLabelStyle(),
    )
    // Scaffold supplies paddingValues that account for the top bar. The LazyColumn below applies
    // them, so the first sample starts below the bar rather than underneath it. If that padding
    // were dropped, the first rows would be hidden behind the bar.
    Scaffold(
        topBar = {
            DefaultTopAppBar(
                title = StringIds.fontStylesTitle,
                iconRes = DrawableIds.close,
                onNavigationClick = onCloseClicked
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No key is given, so rows are tracked by their position in fontList. Positional
            // tracking is why repeated style values cause no conflict. If a key is ever added it
            // must be unique per row. The style objects repeat, so the string id, which differs on
            // every entry, is the part that can serve. Arrangement.spacedBy(8.dp) puts 8 dp
            // between neighbouring rows only, not above the first or below the last.
            items(fontList) { font ->
                val (stringId, fontStyle) = font

                // stringResource is called inside the item's composable scope. It resolves the
                // text against the current configuration each time the row composes, so a locale
                // change shows the new translation without rebuilding fontList.
                val item: String = stringResource(stringId)

                // The background is the theme's primary text color at 20 percent alpha, so it
                // stays faint against the screen in either theme. It marks the area the modifier
                // is given, which makes a style's line height and spacing visible and not just its
                // glyphs. The style is the one paired with this row's string id; no default style
                // is applied on top of it here.
                FSBText(
                    text = item,
                    modifier = Modifier
                        .background(
                            color = MaterialTheme.fsbColors.palette.primaryText.copy(alpha = 0.2f)
                        ),
                    style = fontStyle,
                )
            }
        }
    }
}
