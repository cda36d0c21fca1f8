/*
 * Feeds ViewPager2 a fixed list of fragments supplied by the caller. The page count is the list
 * size, and each page returns the existing instance at its index.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

open class FragmentListPagerAdapter(
    fragment: Fragment,
    private val fragmentList: List<Fragment>,
) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = fragmentList.size

    override fun createFragment(position: Int) = fragmentList[position]
}
