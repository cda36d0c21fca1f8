/*
 * Hosts the category search screen: it sets the activity layout and, on first creation only, shows
 * a new CategorySearchFragment, while its presenter is resolved lazily from Koin.
 */
package com.evromex.android.myrecipes.presentation.search

import android.os.Bundle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.categorysearch.CategorySearchFragment
import app.categorysearch.ScreenPresenter
import app.evromex.collection.LayoutIds
import app.presentation.base.MvpView
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class MyRecipeSearchActivity : MvpActivity(), MvpView {

    // Resolved from Koin, with the activity as parameter
    private val screenPresenter: ScreenPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ScreenPresenter>(ScreenPresenter::class, null) {
            parametersOf(this@MyRecipeSearchActivity)
        }
    }

    override val presenter: ScreenPresenter get() {
        return screenPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityMyRecipeSearch)
        // Skipped when restoring, because the system re-adds saved fragments from the bundle, and
        // showing another would stack a duplicate.
        if (savedInstanceState == null) {
            CategorySearchFragment().showFragment()
        }
    }
}
