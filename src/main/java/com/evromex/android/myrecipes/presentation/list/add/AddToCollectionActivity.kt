package com.evromex.android.myrecipes.presentation.list.add

import android.os.Bundle
import addtocollection.AddRecipesToCollectionPresenter
import app.evromex.collection.CollectionMessage
import com.evromex.android.myrecipes.presentation.list.EditCollectionActivity
import intents.getActionDataString
import app.collection.model.CollectionListViewModel

internal class AddToCollectionActivity : EditCollectionActivity() {

    /**
     * Shadows the base presenter. The base class's getPresenter() calls, such as in onStart,
     * resolve to this one.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Th.a_2.a(this).c<AddRecipesToCollectionPresenter>(AddRecipesToCollectionPresenter::class, null) { createPresenterScope() }
    }

    override val presenter: AddRecipesToCollectionPresenter get() = presenterLazy.value

    /**
     * Read from the intent on each access. Throws if the intent or its action data is null, which
     * only shows once a collection is tapped.
     */
    private val recipeId: String
        get() = intent?.getActionDataString()!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(CollectionMessage.addToCollectionTitle)
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume and cleared in onPause, like the base listeners.
        getAdapter().setOnCollectionClick { addToCollection(it) }
    }

    override fun onPause() {
        super.onPause()
        getAdapter().setOnCollectionClick(null)
    }

    private fun addToCollection(collection: CollectionListViewModel) {
        presenter.addRecipesToCollection(collection.id, recipeId)
    }

    private fun createPresenterScope() = ii.b_2.b(this)
}
