/*
 * Opens one collection screen, chosen by the action data string on the launching intent. The
 * presenter is resolved lazily from Koin, with this activity passed as its parameter. A fragment
 * is presented only on first creation, when savedInstanceState is null.
 */
package com.evromex.android.myrecipes.presentation.collection

import android.os.Bundle
import app.presentation.base.BaseFragment
import app.presentation.base.MvpView
import app.bookmarks2.CollectionDetailFragment
import app.bookmarks2.CollectionsPresenter
import app.collections.CollectionsFragment
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.evromex.collection.LayoutIds
import app.miroto.RecipeCollectionFragment
import renrivex.GaltaRexFragment
import app.di4.getActionDataString
import app.di4.toActionData
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class CollectionActivity : MvpActivity(), MvpView {

    override val presenter: CollectionsPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(CollectionsPresenter::class, null) { parametersOf(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityCollection)

        if (savedInstanceState == null) {
            val destinationId = intent?.getActionDataString()
            // Any other value, including a null intent or missing action data, falls back to
            // CollectionDetailFragment.
            val fragment: BaseFragment = when (destinationId) {
                "COOKING_HISTORY" -> RecipeCollectionFragment()
                "CUSTOMER_RECIPES" -> GaltaRexFragment()
                "COLLECTION_LIST" -> CollectionsFragment()
                else -> CollectionDetailFragment()
            }
            // When destinationId is null, actionData is passed as null too.
            presentFragment(
                fragment = fragment,
                actionData = destinationId?.toActionData()
            )
        }
    }
}
