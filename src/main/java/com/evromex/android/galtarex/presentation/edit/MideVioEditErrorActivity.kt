package com.evromex.android.galtarex.presentation.edit

import android.os.Bundle
import android.os.Parcelable
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.recipe3.CreatedRecipeEditDetailInfo
import injection.KoinLocator
import parameters.KoinScopes
import app.presentation.base.DefaultPresenter
import recipeui.LayoutIds

class MideVioEditErrorActivity : MvpActivity() {

    private val viewModel: DefaultPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinLocator.scopeOf(this).get(DefaultPresenter::class, null) {
            getOwnerParameters()
        }
    }

    private fun getDetailInfo(): CreatedRecipeEditDetailInfo {
        // The "action data" extra must be a CreatedRecipeEditDetailInfo; a missing or differently
        // typed extra throws, so launching without it crashes onCreate.
        return intent.getParcelableExtra<Parcelable>("action data") as? CreatedRecipeEditDetailInfo
            ?: throw RuntimeException("CreatedRecipeEditDetailInfo is null")
    }

    private fun getOwnerParameters() = KoinScopes.forOwner(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityMideVioEditError)
        // Shown as the root fragment, so there is no earlier fragment to return to.
        MideVioEditFragment.newInstance(getDetailInfo()).also {
            showFragmentAsRoot(it)
        }
    }

    override val presenter: DefaultPresenter get() {
        return viewModel
    }
}
