/*
 * Builds a Compose screen listing compatible device versions and required accessories inside a
 * scaffold with a back top bar and a bottom "more information" button. The public entry composable
 * passes the lists to the private scaffold and wires the button to DetailViewModel.loadUrl. It
 * also collects the view model's events and turns a token-bearing web-view request into a call on
 * RecipePresenter.navigate. The scrollable body stacks an info card, one cell per device version
 * and, only when the list is non-empty, a two-column grid of accessory cells, each capped at 600dp
 * wide.
 */
package app.devices

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import altedex.AlteDexViewModel as DevicesAccessoriesViewModel
import ui.appbar.DefaultTopAppBar
import app.quavetor.showAsyncImage
import app.quavetor.isTablet
import composable.components.RoundedCornerShapeFrame
import composable.components.Grid
import fsb.ButtonVariant
import fsb.FSBButton
import fsb.FSBText
import dimens.CornerRadius
import dimens.ImageSizes
import dimens.Spacing
import kotlinx.coroutines.flow.collectLatest
import app.recipe2.RecipePresenter
import org.koin.androidx.compose.koinViewModel
import recipe.presentation.RecipeTag as ThermomixVersion
import resources.AppIcons
import resources.TextResources
import theme.appColors
import typography.appTypography
import app.detail.DetailEvent
import app.detail.DetailViewModel

/**
 * Because viewModel has a default from koinViewModel() but the lists after it have none, callers
 * pass tmVersions and requiredAccessories by name. Every device version is rendered as compatible,
 * since the cells have no condition.
 */
@Composable
fun devicesAndAccessoriesScreen(
  legacyNavigation: RecipePresenter,
  viewModel: DetailViewModel = koinViewModel(),
  tmVersions: List<ThermomixVersion>,
  requiredAccessories: List<DevicesAccessoriesViewModel>,
  onBackClicked: () -> Unit = { },
) {
  // The button click reaches the view model through loadUrl, and any resulting event is handled by
  // the effect below, so the two halves of this function depend on each other.
  devicesAndAccessories(
    tmVersions = tmVersions,
    requiredAccessories = requiredAccessories,
    onNavigateBack = onBackClicked,
    onMoreInformationClick = viewModel::loadUrl,
  )

  // Forwards the view model's actions to the legacy navigation
  LaunchedEffect("Collect Actions") {
    // The constant key starts collection once, when the composable enters composition, and cancels
    // it when it leaves. collectLatest cancels handling of an earlier event if a newer one arrives
    // first.
    viewModel.observeEvents().collectLatest { event ->
      when (event) {
        is DetailEvent.StartWebViewForToken -> {
          // The action string and the event's token are handed to the legacy presenter unchanged.
          // Only StartWebViewForToken is matched here.
          legacyNavigation.navigate(
            "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN",
            event.token,
          )
        }
      }
    }
  }
}

/**
 * verticalScroll is applied before background and padding, so the padded, coloured area scrolls as
 * one. Tablets get xxLarge horizontal padding instead of large.
 */
@Composable
internal fun devicesAndAccessoriesSheetContent(
  tmVersions: List<ThermomixVersion>,
  requiredAccessories: List<DevicesAccessoriesViewModel>,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier =
    modifier
      .verticalScroll(rememberScrollState())
      .background(MaterialTheme.appColors.background.screen)
      .padding(
        vertical = Spacing.large,
        horizontal = if (isTablet()) Spacing.xxLarge else Spacing.large,
      ),
    verticalArrangement = Arrangement.spacedBy(Spacing.large),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Each section gets its own 0–600dp width cap, and CenterHorizontally centres the capped
    // sections on wide screens.
    showDevicesInformationText(Modifier.widthIn(0.dp, 600.dp))
    // Unlike accessories, the device section is always emitted, even for an empty list.
    showDevicesSection(tmVersions, Modifier.widthIn(0.dp, 600.dp))
    // If no accessories are required, the headline and grid are skipped entirely.
    if (requiredAccessories.isNotEmpty()) {
      showAccessoriesSection(
        requiredAccessories = requiredAccessories,
        modifier = Modifier.widthIn(0.dp, 600.dp),
      )
    }
  }
}

/**
 * Wraps the info content in a card-coloured, bordered frame so it reads as a separate block.
 */
@Composable
private fun showDevicesInformationText(modifier: Modifier = Modifier) {
  RoundedCornerShapeFrame(
    modifier = modifier,
    backgroundColor = MaterialTheme.appColors.background.card,
    borderColor = MaterialTheme.appColors.border.card
  ) {
    DevicesAndAccessoriesQuality()
  }
}

@Composable
private fun showDevicesSection(tmVersions: List<ThermomixVersion>, modifier: Modifier = Modifier) {
  // Both layouts share one item lambda, so phone and tablet cells are identical.
  val deviceItem: @Composable (ThermomixVersion) -> Unit = { tmVersion -> showDeviceCell(tmVersion = tmVersion) }
  // On phones the versions stack vertically with medium spacing. On tablets the same list is laid
  // out by index in a two-column Grid.
  if (!isTablet()) {
    Column(
      modifier = modifier,
      verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
      tmVersions.forEach { tmVersion -> deviceItem(tmVersion) }
    }
  } else {
    Grid(
      columns = 2,
      itemCount = tmVersions.size,
      modifier = modifier,
    ) { index ->
      val tmVersion = tmVersions[index]
      deviceItem(tmVersion)
    }
  }
}

/**
 * Padding comes before clip and background, so the medium padding stays transparent and only the
 * inner area becomes the rounded label chip.
 */
@Composable
private fun showRequiredLabel(modifier: Modifier = Modifier) {
  Box(
    modifier =
    modifier
      .wrapContentSize()
      .padding(Spacing.medium)
      .clip(RoundedCornerShape(CornerRadius.small))
      .background(MaterialTheme.appColors.background.label),
  ) {
    // maxLines = 1 keeps the label to a single line inside its chip.
    FSBText(
      text = stringResource(TextResources.required),
      style = MaterialTheme.appTypography.label,
      modifier=Modifier
        .wrapContentSize()
        .padding(vertical = Spacing.extraSmall, horizontal = Spacing.medium)
        .testTag("devicesAndAccessoriesRequiredText"),
      maxLines = 1,
    )
  }
}

/**
 * A headline followed by the accessory grid. It is only called with a non-empty list.
 */
@Composable
private fun showAccessoriesSection(
  requiredAccessories: List<DevicesAccessoriesViewModel>,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(Spacing.medium),
  ) {
    FSBText(
      modifier =
      Modifier
        .padding(top = Spacing.medium)
        .testTag("devicesAndAccessoriesAdditionallyRequiredHeadline"),
      text = stringResource(TextResources.additionallyRequired),
      style = MaterialTheme.appTypography.headline,
    )
    // Accessories always use two columns, whatever the device type, and each cell is looked up by
    // index.
    Grid(
      columns = 2,
      itemCount = requiredAccessories.size,
      modifier = Modifier.fillMaxWidth().wrapContentHeight(),
      verticalSpacing = Spacing.medium,
      horizontalSpacing = Spacing.medium
    ) { index ->
      val viewModel = requiredAccessories[index]
      showAccessoryCell(item = viewModel, modifier = Modifier.fillMaxWidth().wrapContentHeight())
    }
  }
}

/**
 * An accessory card with a fixed-height image, a centred title of up to two lines, and a
 * "required" label.
 */
@Composable
private fun showAccessoryCell(item: DevicesAccessoriesViewModel, modifier: Modifier = Modifier) {
  RoundedCornerShapeFrame(
    modifier = modifier.fillMaxSize(),
  ) {
    // Extra bottom padding (extraLarge versus large on top) leaves room beneath the title.
    Column(
      modifier =
      Modifier
        .fillMaxSize()
        .align(Alignment.TopCenter)
        .padding(top = Spacing.large, bottom = Spacing.extraLarge)
        .padding(horizontal = Spacing.large),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      showAccessoryImage(viewModel = item, modifier = Modifier.fillMaxWidth())
      FSBText(
        text = item.title,
        modifier =
        Modifier
          .fillMaxWidth()
          .testTag("devicesAndAccessoriesAdditionalDeviceText"),
        style = MaterialTheme.appTypography.titleMedium,
        maxLines = 2,
        textAlign = TextAlign.Center,
      )
    }
    // Emitted after the column and aligned TopStart, so the label sits in the card's top-left
    // corner over the image area.
    showRequiredLabel(Modifier.align(Alignment.TopStart).padding(bottom = Spacing.medium))
  }
}

/**
 * The fixed 140dp height keeps accessory cells in a row aligned, whether the image comes from a
 * resource or a URL.
 */
@Composable
private fun showAccessoryImage(viewModel: DevicesAccessoriesViewModel, modifier: Modifier = Modifier) {
  Box(
    modifier =
    modifier.height(140.dp),
    contentAlignment = Alignment.Center
  ) {
    // A non-null resource id takes priority. For example, an accessory with both an id and a URL
    // shows the bundled image.
    val icon: Int? = viewModel.imageResId
    if (icon != null) {
      Image(
        modifier =
        Modifier
          .size(ImageSizes.medium)
          .testTag("devicesAndAccessoriesAdditionalDeviceImage"),
        painter = painterResource(id = icon),
        contentDescription = null,
      )
    } else {
      // Without a bundled image the accessory is loaded from its URL
      var iconModifier =
        Modifier
          .size(ImageSizes.medium)
          .testTag("devicesAndAccessoriesAdditionalDeviceImage")
      // A null imageUrl becomes an empty string via orEmpty. Empty loadingContent shows nothing
      // while the image loads.
      showAsyncImage(
        model = viewModel.imageUrl.orEmpty(),
        modifier = iconModifier,
        contentDescription = null,
        loadingContent = { },
      )
    }
  }
}

/**
 * A device row with a large icon, the version's label, and a checkmark with "compatible" text.
 */
@Composable
private fun showDeviceCell(tmVersion: ThermomixVersion, modifier: Modifier = Modifier) {
  RoundedCornerShapeFrame(
    modifier = modifier,
  ) {
    Row(
      modifier = Modifier.padding(Spacing.medium),
      horizontalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // let only scopes iconRes as res; the icon, texts and checkmark are all placed inside the
      // same row.
      tmVersion.iconRes.let { res ->
        Image(
          painter = painterResource(id = res),
          contentDescription = null,
          modifier =
          Modifier
            .size(ImageSizes.large)
            .testTag("devicesAndAccessoriesDeviceImage"),
        )
        Column(
          modifier = Modifier.fillMaxWidth(),
        ) {
          FSBText(
            text = stringResource(tmVersion.labelRes),
            modifier =
            Modifier
              .fillMaxWidth()
              .testTag("devicesAndAccessoriesDeviceText"),
            style = MaterialTheme.appTypography.titleMedium,
          )
          Row(
            modifier=Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // Uses the positive status tint; the text below uses the matching positive text
            // colour.
            Icon(
              imageVector = ImageVector.vectorResource(id = AppIcons.checkmark),
              contentDescription = null,
              modifier =
              Modifier
                .size(ImageSizes.small)
                .testTag("devicesAndAccessoriesDeviceCompatibleIcon"),
              tint = MaterialTheme.appColors.status.positive,
            )
            FSBText(
              text = stringResource(TextResources.compatible),
              style = MaterialTheme.appTypography.tag,
              color = MaterialTheme.appColors.status.positiveText,
              modifier =
              Modifier
                .fillMaxWidth()
                .testTag("devicesAndAccessoriesDeviceCompatibleText"),
            )
          }
        }
      }
    }
  }
}

/**
 * The inner scaffold; the screen entry supplies its callbacks and the sheet composable supplies
 * its body.
 */
@Composable
private fun devicesAndAccessories(
  tmVersions: List<ThermomixVersion>,
  requiredAccessories: List<DevicesAccessoriesViewModel>,
  onNavigateBack: () -> Unit = { },
  onMoreInformationClick: () -> Unit = { },
) {
  // Without applying paddingValues, the body would sit under the top bar and the bottom button.
  Scaffold(
    modifier = Modifier.background(MaterialTheme.appColors.background.screen),
    topBar = {
      DefaultTopAppBar(
        title = TextResources.devicesAndAccessoriesTitle,
        iconRes = AppIcons.back,
        onNavigationClick = onNavigateBack,
      )
    },
    bottomBar = {
      Box(
        modifier = Modifier.background(MaterialTheme.appColors.background.screen),
      ) {
        // A full-width box lets the capped button be centred.
        Box(modifier = Modifier.fillMaxWidth()) {
          // widthIn comes before fillMaxWidth, so the button fills at most 600dp. Padding is
          // applied inside that width.
          FSBButton(
            ButtonVariant.SECONDARY,
            onMoreInformationClick,
            Modifier
              .widthIn(0.dp, 600.dp)
              .fillMaxWidth()
              .align(Alignment.Center)
              .padding(Spacing.medium),
            stringResource(TextResources.moreInformation),
          )
        }
      }
    },
    content = { paddingValues: PaddingValues ->
      devicesAndAccessoriesSheetContent(
        tmVersions = tmVersions,
        requiredAccessories = requiredAccessories,
        modifier = Modifier.padding(paddingValues).fillMaxSize(),
      )
    },
  )
}
