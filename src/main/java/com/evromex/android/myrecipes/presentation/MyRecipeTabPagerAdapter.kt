/*
 * ViewPager adapter that inflates one tab page per position and gives each page the shared view
 * model and refresh callback. It starts with just the "all" tab. Calling resetTabs switches to all
 * three tabs and notifies the pager. Pages are plain views, so the object the pager tracks for a
 * page is the view itself.
 */
package com.evromex.android.myrecipes.presentation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import h.a_2
import myrecipes.MyRecipeTabViewModel
import myrecipes.R
import recipetabs.MyRecipeTab

internal class MyRecipeTabPagerAdapter(
    private val context: Context,
    private val viewModel: MyRecipeTabViewModel,
    private val onForceRefresh: (MyRecipeTab) -> Unit,
) : PagerAdapter() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Only the ALL tab at first, so getCount is 1 until resetTabs runs.
     */
    private var tabs = listOf(Tabs.ALL)
    /**
     * The page object is always the view added in instantiateItem, so the cast holds.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence? {
        return context.getString(tabs[position].labelResId)
    }

    /**
     * A reference check works because instantiateItem returns the page view as its key object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): MyRecipeTabBaseLayout {
        val tab = tabs[position]
        // Each tab's layout root must be a MyRecipeTabBaseLayout, or this cast throws.
        val view = inflater.inflate(tab.layoutResId, container, false) as MyRecipeTabBaseLayout
        view.run {
            viewModel = this@MyRecipeTabPagerAdapter.viewModel
            onForceRefresh = this@MyRecipeTabPagerAdapter.onForceRefresh
        }
        container.addView(view)
        return view
    }

    /**
     * Grows the pager to three pages. notifyDataSetChanged makes the pager call getCount and
     * instantiateItem again.
     */
    fun resetTabs() {
        this.tabs = listOf(Tabs.ALL, Tabs.CREATED, Tabs.SAVED)
        notifyDataSetChanged()
    }

    @a_2
    internal enum class Tabs(
        val layoutResId: Int,
        val labelResId: Int,
        val position: Int,
    ) : Parcelable {
        /**
         * The layout inflated for the page, the title shown for it, and its index in the full
         * three-tab list.
         */
        ALL(R.layout.my_recipe_tab_all, R.string.tab_all, 0),
        CREATED(R.layout.my_recipe_tab_created, R.string.tab_created, 1),
        SAVED(R.layout.my_recipe_tab_saved, R.string.tab_saved, 2),
        ;

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only the constant's name is written. The name is read back by valueOf in
         * createFromParcel, so renaming a constant breaks restoring from an older parcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Tabs> {
            override fun createFromParcel(parcel: Parcel): Tabs {
                // Throws if the string is null or matches no constant.
                return Tabs.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Tabs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
