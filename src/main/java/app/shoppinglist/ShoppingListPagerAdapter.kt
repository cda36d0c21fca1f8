/*
 * Pager adapter with one page per ShoppingListTab entry, each created reflectively through its
 * fragment class's no-argument constructor.
 */
package app.shoppinglist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ShoppingListPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = ShoppingListTab.entries.size

    override fun createFragment(position: Int): Fragment =
        ShoppingListTab.entries[position].fragmentClass.newInstance()
}
