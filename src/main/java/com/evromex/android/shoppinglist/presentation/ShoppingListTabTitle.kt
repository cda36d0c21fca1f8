/*
 * Builds a horizontal tab header that shows a tab's title text and a Compose badge with an item
 * count. bindTab sets the title, text colour and badge tag from a ShoppingListTab.
 * applySelectedStyle can also be called alone when only the selection changes.
 * updateAmountIndicator replaces the badge content whenever the count changes.
 */
package com.evromex.android.shoppinglist.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import theme.setThemedContent
import databinding.ShoppingListTabTitleBinding
import app.shoppinglist.ShoppingListTab
import app.shoppinglist.ShoppingListResources

class ShoppingListTabTitle
    constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
        // Inflating with this view as the parent attaches the layout's children directly to this
        // LinearLayout.
        private val binding = ShoppingListTabTitleBinding.inflate(LayoutInflater.from(context), this)

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        fun bindTab(
            currentTab: ShoppingListTab,
            isSelected: Boolean,
        ) {
            binding.tabTitleTextView.text = context.getString(currentTab.titleRes)

            applySelectedStyle(isSelected)
            binding.tabAmountBadgeComposeView.tag = currentTab.badgeTag
        }

        // Only the title colour changes. The colour resource is resolved against this view's
        // context, so values for the current theme apply.
        fun applySelectedStyle(isSelected: Boolean) {
            binding.tabTitleTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isSelected) {
                        ShoppingListResources.selectedTabTitleColor
                    } else {
                        ShoppingListResources.unselectedTabTitleColor
                    },
                ),
            )
        }

        fun updateAmountIndicator(badgeAmount: Int) {
            // Each call replaces the whole composition, so an amount of zero or less clears a
            // badge that was shown before.
            binding.tabAmountBadgeComposeView.setThemedContent {
                Surface(color = Color.Transparent) {
                    // The badge is only shown for a positive amount.
                    if (badgeAmount > 0) {
                        Badge(modifier = Modifier.testTag("BadgeText")) { Text(badgeAmount.toString()) }
                    }
                }
            }
        }
    }
