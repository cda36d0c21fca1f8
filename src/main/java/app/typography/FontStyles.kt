/*
 * Supplies the design system's text styles to composables. Each FontStyles function builds a new
 * TextStyle on every call and sets only font size, line height and weight, plus an underline on
 * addCardLink. Colour, font family and the rest stay unspecified for the caller to merge. The
 * instance travels through LocalFontStyles, and MaterialTheme.fontStyles reads whichever one is
 * current; FsbTheme provides a new one, and outside it the local's default gives an identical set.
 * Every style's line height is one and a half times its size, from 12 on 18 sp up to 20 on 30 sp.
 */
package app.typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * The design system's named text styles, read through [MaterialTheme.fontStyles]: each a plain
 * style whose size and weight follow its name (titles large and semi-bold, Lg/Md/Sm sizes, links
 * underlined).
 */
class FontStyles {
    /**
     * The title size, 20 on 30 sp and semi-bold. prfErPlusServicesTitle, webviewErTitle,
     * notificationErFilterTitle and weatherMapErTitle repeat it exactly, and these five are the
     * only semi-bold styles.
     */
    fun celErTitle() = TextStyle(fontSize = 20.sp, lineHeight = 30.sp, fontWeight = FontWeight.SemiBold)
    /**
     * 18 on 27 sp at normal weight; every style whose name ends in DescLg uses exactly this.
     */
    fun celErDescLg() = TextStyle(fontSize = 18.sp, lineHeight = 27.sp, fontWeight = FontWeight.Normal)
    /**
     * 16 on 24 sp at normal weight; every DescMd style matches it, including
     * notificationErErDescMd.
     */
    fun celErDescMd() = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal)
    /**
     * 14 on 21 sp at normal weight is the most common style here, reused by the body, value, hint
     * and notification styles. Each function builds its own TextStyle, so changing one of them
     * changes only that one.
     */
    fun celErCelYourLocation() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    /**
     * 12 on 18 sp at normal weight is the smallest size. Every DescSm style uses it, as do most
     * labels; addPaymentAddPaymentlabel is the exception at 14 sp.
     */
    fun celErDescSm() = TextStyle(fontSize = 12.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)
    /**
     * Same as celErDescSm; the field's hint, celErInputFieldHint, is one step larger at 14 on 21
     * sp.
     */
    fun celErInputFieldLabel() = TextStyle(fontSize = 12.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)
    fun celErInputFieldHint() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    /**
     * One of only two medium-weight styles, the large button text at 18 on 27 sp; the other is
     * addPaymentAddPaymentBlueButton at 14 on 21 sp.
     */
    fun celErBtnTextLg() = TextStyle(fontSize = 18.sp, lineHeight = 27.sp, fontWeight = FontWeight.Medium)
    fun prfErDescLg() = TextStyle(fontSize = 18.sp, lineHeight = 27.sp, fontWeight = FontWeight.Normal)
    fun prfErDescSm() = TextStyle(fontSize = 12.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)
    fun prfErDescMd() = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal)
    fun prfErBody() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun prfErEmailNumberLabel() = TextStyle(fontSize = 12.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)
    fun prfErEmailNumberValue() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun prfErLinePhoneNumber() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun prfErEmailNumberDateOfBirth() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun prfErPlusServicesTitle() = TextStyle(fontSize = 20.sp, lineHeight = 30.sp, fontWeight = FontWeight.SemiBold)
    fun prfErVasPlusDescLg() = TextStyle(fontSize = 18.sp, lineHeight = 27.sp, fontWeight = FontWeight.Normal)
    fun prfErServiceDescSm() = TextStyle(fontSize = 12.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)
    fun prfErReadWeb() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun srt2ErWeatherDescSm() = TextStyle(fontSize = 12.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)
    fun srt2ErWeatherDescLg() = TextStyle(fontSize = 18.sp, lineHeight = 27.sp, fontWeight = FontWeight.Normal)
    fun srt2ErWeatherDescMd() = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal)
    fun srt2ErKnowCardDescSm() = TextStyle(fontSize = 12.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)
    fun webviewErTitle() = TextStyle(fontSize = 20.sp, lineHeight = 30.sp, fontWeight = FontWeight.SemiBold)
    fun webviewErDescMd() = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal)
    fun notificationErFilterTitle() = TextStyle(fontSize = 20.sp, lineHeight = 30.sp, fontWeight = FontWeight.SemiBold)
    fun notificationErErDescMd() = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal)
    fun notificationErAlignNetwork() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun notificationErTimeAgo() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    /**
     * The Checked and Unchecked notification variants are identical TextStyles, so any visual
     * difference between those states has to come from elsewhere, such as a colour the caller
     * adds.
     */
    fun notificationErFilterCheckedUnchecked() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun notificationErAlignMsgDesc() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun notificationErFilterUnchecked() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun notificationErErDescUnchecked() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun notificationErAlignNetworkUnchecked() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun notificationErTimeAgoChecked() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun notificationErFilterCategoryText() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun notificationErAlignMsgDescDetail() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    /**
     * Despite the label in its name, this uses the 14 sp body size, not the 12 sp one of the other
     * label styles.
     */
    fun addPaymentAddPaymentlabel() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun addPaymentAddPaymentDescLg() = TextStyle(fontSize = 18.sp, lineHeight = 27.sp, fontWeight = FontWeight.Normal)
    fun addPaymentAddPaymentDescSm() = TextStyle(fontSize = 12.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)
    fun addPaymentAddPaymentValue() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun addPaymentAddPaymentMedium() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun addPaymentAddPaymentDetail() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun addCardBody() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    /**
     * The only style with a text decoration: addCardBody plus an underline, so a link keeps the
     * same size and line height as the body text around it.
     */
    fun addCardLink() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal, textDecoration = TextDecoration.Underline)
    fun addCardField() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun addCardAvsBody() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun addCardAddressLine() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun addCardAddressDescLg() = TextStyle(fontSize = 18.sp, lineHeight = 27.sp, fontWeight = FontWeight.Normal)
    fun addPaymentAddPaymentSelected() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun addPaymentAddPaymentBlueButton() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Medium)
    fun addPaymentAddPaymentCheck() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun addCardHeader() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun addCardLabel() = TextStyle(fontSize = 12.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)
    fun addCardDescLg() = TextStyle(fontSize = 18.sp, lineHeight = 27.sp, fontWeight = FontWeight.Normal)
    fun addCardErrBody() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun addCardErrAddress() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun addCardErrAddressDesc() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun weatherMapErTitle() = TextStyle(fontSize = 20.sp, lineHeight = 30.sp, fontWeight = FontWeight.SemiBold)
    fun weatherMapErLocatioName() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun weatherMapErLocationCoords() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun celErTimeAgo() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun celErInputTextUnselectedStyle() = TextStyle(fontSize = 14.sp, lineHeight = 21.sp, fontWeight = FontWeight.Normal)
    fun celErInputTextLabelStyle() = TextStyle(fontSize = 12.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal)
}

/**
 * staticCompositionLocalOf fits a value that is rarely replaced: providing a new instance
 * recomposes the whole provided content instead of tracking each read. The default lets fontStyles
 * resolve even where no theme provides one.
 */
internal val LocalFontStyles = staticCompositionLocalOf { FontStyles() }

val MaterialTheme.fontStyles: FontStyles
    @Composable
    @ReadOnlyComposable
    get() = LocalFontStyles.current
