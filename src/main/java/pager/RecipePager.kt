/*
 * Renders a horizontal pager over the PagerRecommendation entries of a mixed list, with the bento
 * title above. getSelectedPage is read for the starting page, and onPageSelected is told whenever
 * the current page changes. Bookmark taps launch the suspend onBookmark in the composition's
 * coroutine scope with the flipped state.
 */
package pager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.content.HomeState
import app.foryou.presenter.ForYouViewModel.PagerRecommendation
import com.garrorio.evromex.R
import kotlinx.coroutines.launch

/**
 * The feed's recipe pager: the bento stripe's title over one page per recipe of that stripe
 * (recommendations, with the bookmark state the user set), each with its bookmark button. The
 * page shown is kept outside (getSelectedPage/onPageSelected), so it survives the screen being
 * rebuilt.
 */
@Composable
fun RecipePager(
    bento: HomeState.Content.Bento?,
    recommendations: List<Any>,
    onRecipeClick: (String, String) -> Unit,
    onBookmark: suspend (String, Boolean) -> Unit,
    getSelectedPage: () -> Int,
    onPageSelected: (Int) -> Unit,
) {
    // Entries of any other type are dropped, so page indices count only PagerRecommendation items.
    val pages = recommendations.filterIsInstance<PagerRecommendation>()
    // Clamps the saved index into the page range. For example, a saved 5 with 3 pages starts on
    // page 2, and with no pages the range is 0..0. The count lambda keeps the pager's size equal
    // to pages.size.
    val pagerState = rememberPagerState(initialPage = getSelectedPage().coerceIn(0, maxOf(pages.size - 1, 0))) { pages.size }
    val scope = rememberCoroutineScope()
    // Keyed on the current page, so it reruns on each page change. It also runs once at first
    // composition and reports the starting page.
    LaunchedEffect(pagerState.currentPage) { onPageSelected(pagerState.currentPage) }
    Column(Modifier.padding(top = 72.dp)) {
        // With no bento there is no title, and the pages start directly under the padding.
        bento?.let { Text(it.title, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleLarge) }
        // Each index lies within pages because the pager's count comes from pages.size.
        HorizontalPager(pagerState) { index ->
            val page = pages[index]
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Tapping the title reports the recommendation's id and title.
                Text(
                    page.recommendation.title,
                    Modifier.weight(1f).clickable { onRecipeClick(page.recommendation.id, page.recommendation.title) },
                )
                // Sends the opposite of the current state. The icon only changes when a
                // recomposition brings a new isBookmarked.
                IconButton({ scope.launch { onBookmark(page.recommendation.id, !page.isBookmarked) } }) {
                    Icon(
                        painterResource(if (page.isBookmarked) R.drawable.ic_bookmark_highlighted else R.drawable.ic_bookmark),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
