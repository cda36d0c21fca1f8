package com.evromex.android.myrecipes.presentation.search

import android.os.Bundle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import koinext.getKoinScope
import parameter.parametersOf
import app.categorysearch.CategorySearchFragment
import app.categorysearch.ScreenPresenter
import app.evromex.collection.LayoutIds
import app.presentation.base.MvpView

class MyRecipeSearchActivity : MvpActivity(), MvpView {

    // Resolved from the activity's Koin scope, with the activity as parameter
    private val screenPresenter: ScreenPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<ScreenPresenter>(ScreenPresenter::class, null) {
            parametersOf(this@MyRecipeSearchActivity)
        }
    }

    override val presenter: ScreenPresenter get() {
        return screenPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityMyRecipeSearch)
        // On recreation the fragment manager restores the earlier fragment, so a new one is shown
        // only on first creation; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            showFragment(CategorySearchFragment())
        }
    }
}
