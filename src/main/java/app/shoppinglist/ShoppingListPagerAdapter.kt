package app.shoppinglist

import androidx.fragment.app.Fragment
import q3.a_2

class ShoppingListPagerAdapter(fragment: Fragment) : a_2(fragment) {

    override fun g() = ShoppingListTab.entries.size

    /**
     * Each position creates a new fragment through reflection, which needs a public no-argument
     * constructor.
     */
    override fun H(position: Int): Fragment =
        ShoppingListTab.entries[position].fragmentClass.newInstance()
}
