/*
 * Shows the cooking center screen in Compose, starting from a command detail read out of the
 * launch intent. The detail sits in Compose state, so replacing it from a tapped activity
 * recomposes the screen with the new route. Close and error callbacks go back to the activity.
 */
package com.evromex.android.foundation.presentation.cookingcenter

import org.koin.compose.KoinContext
import app.di4.removeActionData
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import app.cooking.CookingCenter
import app.cooking.CookingCenterCommandDetail
import theme.FSBTheme as AppTheme

class CookingCenterActivity : MvvmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // A missing extra, or one of another type, gives null. The action data is removed only
        // after the cast has read it.
        var detail by mutableStateOf((intent.getParcelableExtra<Parcelable>("action data") as? CookingCenterCommandDetail).also {

            intent.removeActionData()
        })

        // The detail state is created outside setContent, so recomposition keeps the current
        // value.
        setContent {

            AppTheme { KoinContext {

                // A tapped activity's route is sent as the opening detail is.
                CookingCenter(

                    onCloseClicked = ::finish,

                    onWelnoNorClicked = { detail = it },

                    showErrorMessage = { showErrorMessage(it) },

                    commandDetail = detail

                )
            } }
        }
    }
}
