/*
 * Shows the id of each non-null emitted HandSubProfile through the activity's showErrorMessage.
 */
package com.evromex.android.profile.presentation.mainprofile.subprofile

import kotlinx.coroutines.flow.FlowCollector
import app.profile2.HandSubProfile

class ResultCollector(private val activity: SubProfileActivity) : FlowCollector<HandSubProfile?> {

    override suspend fun emit(value: HandSubProfile?) {
        // Null values and null ids are skipped.
        value?.id?.let { id ->
            activity.showErrorMessage(id)
        }
    }
}
