/*
 * Screen for adding one recipe to a collection the user taps. It reuses the base list screen but
 * resolves its own presenter. The recipe id comes from the intent's action data. The row-click
 * handler is attached in onResume and removed in onPause, matching how the base class handles its
 * button.
 */
package com.evromex.android.myrecipes.presentation.list.add

import android.os.Bundle
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import addtocollection.AddRecipesToCollectionPresenter
import app.evromex.collection.CollectionMessage
import com.evromex.android.myrecipes.presentation.list.EditCollectionActivity
import app.di4.getActionDataString
import app.collection.model.CollectionListViewModel

internal class AddToCollectionActivity : EditCollectionActivity() {

    /**
     * Replaces the base presenter so that loading and adding both go through this presenter, with
     * this activity passed as its view.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AddRecipesToCollectionPresenter>(AddRecipesToCollectionPresenter::class, null) { createPresenterScope() }
    }

    override val presenter: AddRecipesToCollectionPresenter get() = presenterLazy.value

    /**
     * Read from the intent on each access; the !! throws NullPointerException if the intent or its
     * action data is missing.
     */
    private val recipeId: String
        get() = intent?.getActionDataString()!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(CollectionMessage.addToCollectionTitle)
    }

    override fun onResume() {
        super.onResume()
        getAdapter().onCollectionClick = { addToCollection(it) }
    }

    override fun onPause() {
        super.onPause()
        getAdapter().onCollectionClick = null
    }

    private fun addToCollection(collection: CollectionListViewModel) {
        presenter.addRecipesToCollection(collection.id, recipeId)
    }

    private fun createPresenterScope() = parametersOf(this)
}
