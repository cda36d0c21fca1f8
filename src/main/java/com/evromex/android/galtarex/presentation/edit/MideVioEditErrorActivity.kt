/*
 * Opens an error screen for a recipe edit. It reads a CreatedRecipeEditDetailInfo from the
 * launching intent, sets the error layout and shows a MideVioEditFragment built from that info.
 * Its presenter is resolved lazily from Koin with this activity as parameter.
 */
package com.evromex.android.galtarex.presentation.edit

import android.os.Bundle
import android.os.Parcelable
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.recipe3.CreatedRecipeEditDetailInfo
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import app.presentation.base.DefaultPresenter
import app.galtarex.ui.LayoutIds

class MideVioEditErrorActivity : MvpActivity() {

    private val viewModel: DefaultPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(DefaultPresenter::class, null) {
            getOwnerParameters()
        }
    }

    private fun getDetailInfo(): CreatedRecipeEditDetailInfo {
        // The safe cast turns a missing extra, or one of another type, into the RuntimeException
        // below.
        return intent.getParcelableExtra<Parcelable>("action data") as? CreatedRecipeEditDetailInfo
            ?: throw RuntimeException("CreatedRecipeEditDetailInfo is null")
    }

    private fun getOwnerParameters() = parametersOf(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityMideVioEditError)
        // Reading the detail info here makes a bad launch intent fail during onCreate, before any
        // fragment is created.
        MideVioEditFragment.newInstance(getDetailInfo()).also {
            it.showFragment()
        }
    }

    override val presenter: DefaultPresenter get() {
        return viewModel
    }
}
