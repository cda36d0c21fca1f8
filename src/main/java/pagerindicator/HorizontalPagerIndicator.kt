package pagerindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/** One dot a page of the pager, the current page's dot in the active colour. */
@Composable
fun HorizontalPagerIndicator(pagerState: PagerState, modifier: Modifier = Modifier) {
    // The test tag lets UI tests find the row, and the dots are spaced 6 dp apart.
    Row(modifier.padding(4.dp).testTag("pagerIndicator"), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Draws an 8 dp circle for each page. Only the current page is solid white, and the others
        // use white with alpha 0x99, about 60% opacity.
        repeat(pagerState.pageCount) { page ->
            Box(
                Modifier
                    .size(8.dp)
                    .background(if (page == pagerState.currentPage) Color.White else Color(0x99FFFFFF), CircleShape)
            )
        }
    }
}
