/*
 * Shows a dismissible consent banner that slides in and out with the visible flag and picks one of
 * two layouts by device type. ConsentBanner owns the animated, rounded and padded container and
 * decides between the phone and tablet content. Both layouts show the same image, title, message
 * and one button, and pass onIgnoreClick through unchanged. The banner keeps no state of its own,
 * so the caller must set visible to false after the ignore click, or it stays shown.
 */
package app.foryou.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.appColors
import app.quavetor.isTablet
import designsystem.AppButton
import fsb.FSBText as AppText
import designsystem.ButtonStyle
import designsystem.ButtonType
import app.foryou.R
import typography.appTypography

/**
 * Because visible defaults to false, a call with no arguments shows nothing; the click callback
 * defaults to a no-op.
 */
@Composable()
fun ConsentBanner(visible: Boolean = false, onIgnoreClick: () -> Unit = {}) {
  // AnimatedVisibility animates the box in when visible turns true and out when it turns false,
  // then drops it from composition.
  AnimatedVisibility(visible) {
      // Clip comes after padding, so the 8.dp rounded corners and the background apply to the
      // inset area, not to the outer margin.
      Box(
              modifier = Modifier
                  .fillMaxWidth()
                  .wrapContentHeight()
                  .padding(dimensionResource(R.dimen.padding_medium))
                  .clip(RoundedCornerShape(8.dp))
                  .background(MaterialTheme.appColors.background.secondary)
      ) {
          // The layout is chosen at each recomposition from isTablet(): true gives the
          // side-by-side layout, false the stacked one.
          if (isTablet()) {
            displayTabletBannerContent(onIgnoreClick)
          } else {
            displayConsentBannerContent(onIgnoreClick)
          }
      }
  }
}

/**
 * Declared on BoxScope so the column can use align to centre itself in the parent box.
 */
@Composable
private fun BoxScope.displayConsentBannerContent(onIgnoreClick: () -> Unit = {}) {
    Column(
            modifier = Modifier.align(Alignment.Center)
    ) {
      // Crop fills the full-width 180.dp strip and trims whatever overflows, so the image is never
      // letterboxed.
      Image(
          painter = painterResource(R.drawable.consent_banner),
          contentDescription = null,
          modifier = Modifier.fillMaxWidth().height(180.dp),
          contentScale = ContentScale.Crop
      )
      AppText(
          modifier = Modifier.padding(
              start = dimensionResource(R.dimen.padding_medium),
              end = dimensionResource(R.dimen.padding_medium),
              top = dimensionResource(R.dimen.padding_medium),
              bottom = dimensionResource(R.dimen.padding_small)
          ),
          text = stringResource(R.string.consent_banner_title),
          style = MaterialTheme.appTypography.heading
      )
      AppText(
          modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_medium)),
          text = stringResource(R.string.consent_banner_message),
          style = MaterialTheme.appTypography.body
      )
      // Only the phone button fills the width; the tablet button keeps its natural width.
      AppButton(
          ButtonStyle(ButtonType.PRIMARY),
          { onIgnoreClick() },
          Modifier.padding(dimensionResource(R.dimen.padding_medium)).fillMaxWidth(),
          stringResource(R.string.consent_banner_ignore_button)
      )
    }
}

/**
 * Text and image get weight 1f each, so each takes half of the row width.
 */
@Composable
private fun displayTabletBannerContent(onIgnoreClick: () -> Unit = {}) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SpaceBetween spreads the title, message and button over the column's height, with the
        // button at the bottom.
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
          AppText(
              modifier = Modifier.padding(
                  start = dimensionResource(R.dimen.padding_medium),
                  end = dimensionResource(R.dimen.padding_medium),
                  top = dimensionResource(R.dimen.padding_medium),
                  bottom = dimensionResource(R.dimen.padding_small)
              ),
              text = stringResource(R.string.consent_banner_title),
              style = MaterialTheme.appTypography.heading
          )
          AppText(
              modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_medium)),
              text = stringResource(R.string.consent_banner_message),
              style = MaterialTheme.appTypography.body
          )
          AppButton(
              ButtonStyle(ButtonType.PRIMARY),
              { onIgnoreClick() },
              Modifier.padding(dimensionResource(R.dimen.padding_medium)),
              stringResource(R.string.consent_banner_ignore_button)
          )
        }
        // The tablet image is 208.dp tall, against 180.dp on phones.
        Image(
            painter = painterResource(R.drawable.consent_banner),
            contentDescription = null,
            modifier = Modifier.weight(1f).height(208.dp),
            contentScale = ContentScale.Crop
        )
    }
}
