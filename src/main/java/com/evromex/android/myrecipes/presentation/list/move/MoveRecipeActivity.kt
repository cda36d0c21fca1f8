package com.evromex.android.myrecipes.presentation.list.move

import android.os.Bundle
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import android.os.Parcelable
import app.evromex.collection.CollectionMessage
import com.evromex.android.myrecipes.presentation.list.EditCollectionActivity
import app.collection.model.CollectionListViewModel
import recipe.collection.MoveRecipePresenter

internal class MoveRecipeActivity : EditCollectionActivity() {

    /**
     * Evaluated once, on first use, then reused for filtering and for the click handler.
     */
    private val moveData by lazy { readMoveData() }

    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<MoveRecipePresenter>(MoveRecipePresenter::class, null) { createPresenterScope() }
    }

    override val presenter: MoveRecipePresenter get() = presenterLazy.value

    /**
     * When moveData is null, the comparison is against null, so rows with non-null ids all stay.
     */
    override fun showItems(items: List<CollectionListViewModel>) {
        // The collection the recipe is moved from is not offered as a target.
        super.showItems(items.filter { it.id != moveData?.fromCollectionId })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(CollectionMessage.moveRecipeTitle)
    }

    override fun onResume() {
        super.onResume()
        val data = moveData
        // Without move data, no click handler is set, and tapping a row does nothing.
        if (data != null) {
            getAdapter().onCollectionClick = { moveToCollection(data, it) }
        }
    }

    override fun onPause() {
        super.onPause()
        getAdapter().onCollectionClick = null
    }

    private fun moveToCollection(data: MoveRecipeData, collection: CollectionListViewModel) {
        // Argument order is source collection id, source list type, target collection id, recipe
        // id.
        presenter.moveRecipe(data.fromCollectionId, data.fromListType, collection.id, data.recipeId)
    }

    private fun readMoveData(): MoveRecipeData? {
        // Read as a plain Parcelable and type-checked, so a missing extra or one of another type
        // yields null instead of a cast failure.
        val actionData = intent.getParcelableExtra<Parcelable>("action data")
        return if (actionData is MoveRecipeData) {
            actionData
        } else {
            null
        }
    }

    private fun createPresenterScope() = parametersOf(this)
}
