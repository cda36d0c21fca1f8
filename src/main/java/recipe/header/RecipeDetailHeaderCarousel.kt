/*
 * Shows a recipe's header media as a swipeable pager, with one page per carousel asset, or the
 * single header image when the view model has no assets. Each page goes through
 * RecipeDetailCarouselMedia, which uses isVideoUrl to choose between video playback and an async
 * image. One pager state sizes the pager from the resolved list and also drives the dot indicator
 * drawn over its bottom edge. Tablets get all corners rounded; other devices get only the
 * bottom-end corner rounded.
 */
package recipe.header

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.quavetor.ContentWithAnimatedSkeleton
import app.quavetor.isTablet
import app.quavetor.playVideo
import app.quavetor.showAsyncImage
import pagerindicator.HorizontalPagerIndicator
import recipe.presentation.RecipeViewModel
import resources.DimensionResources
import theme.appColors

@Composable
private fun RecipeDetailCarouselMedia(url: String?) {
    // Loading is fixed to false, so the skeleton never covers the media and the content shows at
    // once.
    Box {
        ContentWithAnimatedSkeleton(
            isLoading = false,
        ) {
            if (isVideoUrl(url)) {
                // The non-null assertion holds because isVideoUrl returns true only for a non-null
                // URL.
                playVideo(
                    videoUrl = url!!,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (isTablet()) 366.dp else 506.dp),
                )
            } else {
                // Every URL that is not a video lands here, including a null one, which is handed
                // to the image loader through orEmpty.
                showAsyncImage(
                    model = url.orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (isTablet()) 366.dp else 506.dp),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

@Composable
fun RecipeDetailHeaderCarousel(
    recipeViewModel: RecipeViewModel,
) {
    // Falls back to the header image when there are no carousel assets.
    val carouselAssets =
        if (recipeViewModel.carouselAssets.isNullOrEmpty()) {
            // For example, if carouselAssets is null or empty, the list holds just headerImageUrl,
            // so the pager gets one page and no indicator is drawn.
            listOf(
                recipeViewModel.headerImageUrl,
            )
        } else {
            recipeViewModel.carouselAssets
        }
    // The page count is given as a lambda, so the pager takes the size of the resolved list rather
    // than the raw view model field.
    val pagerState = rememberPagerState {
        carouselAssets.count()
    }

    // The target is the remembered pager state, so the fade runs only when that state object is
    // replaced, not on page swipes.
    AnimatedContent(
        targetState = pagerState,
        transitionSpec = {
            fadeIn() togetherWith fadeOut()
        },
        label = "",
    ) { targetPagerState ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    if (isTablet()) RoundedCornerShape(dimensionResource(DimensionResources.carouselCornerRadius)) else RoundedCornerShape(
                        bottomEnd = 64.dp,
                    ),
                ),
        ) {
            // Pages index straight into the same list that set the page count, so the page index
            // stays in bounds.
            HorizontalPager(targetPagerState) { page: Int ->
                RecipeDetailCarouselMedia(carouselAssets[page])
            }
            // The indicator needs at least two pages, so a one-item fallback list shows no dots.
            if (carouselAssets.size > 1) {
                HorizontalPagerIndicator(
                    pagerState = targetPagerState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = dimensionResource(DimensionResources.pagerIndicatorSpacing))
                        .clip(RoundedCornerShape(dimensionResource(DimensionResources.pagerIndicatorSpacing)))
                        .background(MaterialTheme.appColors.background.indicator),
                )
            }
        }
    }
}

// Media whose URL contains "video" is played as a video instead of shown as an image.
private fun isVideoUrl(url: String?): Boolean = url != null && url.contains("video")
