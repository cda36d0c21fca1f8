package com.evromex.android.foundation.presentation.cookingcenter

import app.di4.DetailId
import actiondata.removeActionData
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import app.cooking.CookingCenter
import app.cooking.CookingCenterCommandDetail
import navigation.performActionWithLink
import theme.AppTheme

class CookingCenterActivity : MvvmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // A missing or non-matching extra yields null. The extra is read before removeActionData
        // clears it from the intent.
        val detail = (intent.getParcelableExtra<Parcelable>("action data") as? CookingCenterCommandDetail).also {

            intent.removeActionData()
        }

        setContent {

            AppTheme {

                // Recipe links go through the presenter with the id wrapped in DetailId.
                CookingCenter(

                    onBack = ::finish,

                    onOpenRecipeDetail = { recipeId ->

                        scope.performActionWithLink("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", DetailId(recipeId))
                    },

                    onOpenTab = { selectTab(it) },

                    commandDetail = detail

                )
            }
        }
    }
}
