/*
 * Shows the devices and accessories screen, built from data passed in the launching intent, and
 * closes the activity when back is pressed.
 */
package com.evromex.android.recipe.presentation.devices.accessories.view

import android.os.Bundle
import android.os.Parcelable
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import androidx.activity.compose.setContent
import app.devices.devicesAndAccessoriesScreen
import org.koin.compose.KoinContext
import altedex.DevicesAndAccessories

class DevicesAndAccessoriesActivity : MvvmActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra, or a Parcelable of another type, yields null through the safe cast, so
        // both lists below fall back to empty instead of throwing.
        val alteDexExtra =
            intent.getParcelableExtra<Parcelable>("action data") as? DevicesAndAccessories

        // The view model comes from the Koin context that is current when the screen is built.
        setContent { KoinContext {
            // The presenter is inherited from MvvmActivity, and onBackClicked calls finish, which
            // removes this activity from the back stack.
            devicesAndAccessoriesScreen(
                presenter,
                tmVersions = alteDexExtra?.tmVersions ?: emptyList(),
                requiredAccessories = alteDexExtra?.requiredAccessories ?: emptyList(),
                onBackClicked = { finish() }
            )
        } }
    }
}
