/*
 * Passes each Int the flow emits straight to the activity's showErrorMessage, with no filtering.
 */
package com.evromex.android.profile.presentation.mainprofile.subprofile

import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector(private val activity: SubProfileActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.showErrorMessage(value)
    }
}
