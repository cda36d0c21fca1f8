/*
 * Draws a 40dp-high notification strip whose look comes entirely from NotificationBannerState: a
 * rounded banner with a one-line message, a round notification-center icon with a Lottie overlay,
 * and a count badge. NotificationBanner stacks the three in one Box aligned to the end edge, so
 * later children draw over earlier ones. Taps on the banner and the icon become
 * NotificationBannerEvent values passed to the caller's onBannerClick. The private transition
 * helpers at the bottom fix the timings so the banner and its text animate one after the other.
 */
package app.notification2

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.badge.FsbBadge
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import theme.appColors
import extensions.conditional
import fsb.DropShadowLevel
import fsb.FSBText
import fsb.dropShadow
import app.notificationbanner.NotificationBannerEvent
import app.notificationbanner.NotificationBannerState
import resources.R
import theme.bannerIconColor
import typography.bodyMedium

/**
 * The Lottie overlay runs only while state.hasBadge is true and stops after three loops; only the
 * icon image reacts to taps, and the whole icon is clipped to a circle.
 */
@Composable
private fun BannerIcon(
    state: NotificationBannerState,
    modifier: Modifier = Modifier,
    onBannerClick: (NotificationBannerEvent) -> Unit,
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.notification_center_animation),
    )
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = state.hasBadge,
        iterations = 3,
    )

    CompositionLocalProvider(LocalContentColor provides bannerIconColor()) {
        Box(
            modifier = modifier
                .testTag("BannerIcon")
                .padding(dimensionResource(R.dimen.notification_center_icon_padding))
                .clip(CircleShape),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_notification_center),
                contentDescription = stringResource(R.string.notification_center_content_description),
                modifier = modifier
                    .dropShadow(CircleShape, DropShadowLevel.DROP_SHADOW_2)
                    .clickable { onBannerClick(NotificationBannerEvent.OnNotificationCenterClick) },
            )

            // Drawn after the image, so it sits on top, fixed at 18dp and centered; progress is
            // passed as a lambda so it is read at draw time rather than forcing recomposition.
            LottieAnimation(
                composition,
                { progress },
                Modifier
                    .height(18.dp)
                    .width(18.dp)
                    .align(Alignment.Center),
            )
        }
    }
}

@Composable
private fun ExpandedBanner(
    state: NotificationBannerState,
    modifier: Modifier = Modifier,
    onBannerClick: (NotificationBannerEvent) -> Unit,
) {
    // Starting at false means a banner that is already expanded on first composition still plays
    // its enter animation instead of appearing at once.
    val visibleState = remember { MutableTransitionState(false) }
    // Set on every recomposition, so a change in state.isExpanded retargets the running
    // transition; both AnimatedVisibility blocks below read this same object.
    visibleState.targetState = state.isExpanded
    // With default delays, entering scales the banner over 0–300ms, then the text expands and
    // fades in over 300–600ms; exiting removes the text over 0–300ms, and the banner starts
    // scaling out only at 300ms, ending at 600ms, so the text is gone before the banner shrinks.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = bannerScaleIn(),
        exit = delayedScaleOut(),
    ) {
        // The banner only reacts to clicks when it has somewhere to lead to.
        val isClickable = state.bannerData?.deepLink != null || state.bannerData?.externalUrl != null
        // Height comes from the 40dp parent; width follows the content but stays between 40dp and
        // 560dp.
        Box(
            modifier = modifier
                .fillMaxHeight()
                .wrapContentWidth()
                .widthIn(40.dp, 560.dp)
                .clip(CircleShape)
                .background(MaterialTheme.appColors.neutral.surface)
                .conditional(isClickable) {
                    clickable {
                        // bannerData is read again at tap time; if it has become null, the tap
                        // sends nothing.
                        state.bannerData?.let { bannerData ->
                            onBannerClick(
                                NotificationBannerEvent.OnBannerClick(
                                    bannerData.deepLink,
                                    bannerData.message,
                                    bannerData.id,
                                    bannerData.externalUrl,
                                ),
                            )
                        }
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // The text shares the banner's visibility state but animates in after the banner has grown.
            AnimatedVisibility(
                visibleState = visibleState,
                enter = expandFadeIn(),
                exit = shrinkFadeOut(),
            ) {
                // A null message shows as empty text; long messages are cut to one line with an
                // ellipsis, and the 52dp end padding keeps text clear of the end edge, where
                // BannerIcon is drawn over the banner.
                FSBText(
                    modifier = Modifier
                        .testTag("BannerText")
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 52.dp),
                    text = state.bannerData?.message ?: "",
                    style = bodyMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    selectable = false,
                )
            }
        }
    }
}

/**
 * Child order sets drawing order: the expanded banner at the bottom, the icon over its end edge,
 * and the badge on top at the top-end corner.
 */
@Composable
fun NotificationBanner(
    notificationBannerState: NotificationBannerState,
    modifier: Modifier = Modifier,
    onBannerClick: (NotificationBannerEvent) -> Unit,
) {
    Box(
        modifier = modifier
            .testTag("NotificationBanner")
            .fillMaxWidth()
            .height(40.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        ExpandedBanner(
            state = notificationBannerState,
            onBannerClick = onBannerClick,
        )

        BannerIcon(
            state = notificationBannerState,
            modifier = Modifier.align(Alignment.CenterEnd),
            onBannerClick = onBannerClick,
        )

        NotificationBannerBadge(
            state = notificationBannerState,
            modifier = Modifier.align(Alignment.TopEnd),
        )
    }
}

/**
 * Shown and hidden with state.hasBadge, the same flag that drives the icon's Lottie overlay.
 */
@Composable
private fun NotificationBannerBadge(
    state: NotificationBannerState,
    modifier: Modifier,
) {
    AnimatedVisibility(
        visible = state.hasBadge,
        modifier = modifier,
        enter = overshootScaleIn(),
        exit = linearScaleOut(),
    ) {
        FsbBadge(state.badgeCount, Modifier.testTag("Badge"), "BadgeText")
    }
}

/**
 * OvershootInterpolator with tension 3 pushes past the final value before settling, so the badge
 * briefly grows beyond full size; it is wrapped as a Compose Easing, and with the default
 * extraDurationMillis of 0 the animation lasts 300ms.
 */
private fun overshootScaleIn(extraDurationMillis: Int = 0): EnterTransition {
    val overshootInterpolator = OvershootInterpolator(3.0f)
    return scaleIn(
        tween(
            durationMillis = extraDurationMillis + 300,
            easing = Easing(overshootInterpolator::getInterpolation),
        ),
    )
}

private fun linearScaleOut(): ExitTransition =
    scaleOut(tween(300, easing = LinearEasing))

/**
 * Uses tween's default easing; with delayMillis 0 it runs from 0 to 300ms.
 */
private fun bannerScaleIn(delayMillis: Int = 0): EnterTransition =
    scaleIn(tween(300, delayMillis))

/**
 * Runs for 300ms after a 300ms delay, so it ends at 600ms.
 */
private fun delayedScaleOut(): ExitTransition =
    scaleOut(tween(300, 300))

/**
 * With the default delayMillis of 0, both the expansion and the fade run from 300ms to 600ms,
 * starting right as bannerScaleIn finishes.
 */
private fun expandFadeIn(delayMillis: Int = 0): EnterTransition =
    expandHorizontally(tween(300, delayMillis + 300)) + fadeIn(tween(300, 300))

/**
 * Both parts start immediately and end at 300ms, exactly when delayedScaleOut begins.
 */
private fun shrinkFadeOut(): ExitTransition =
    shrinkHorizontally(tween(300)) + fadeOut(tween(300))
