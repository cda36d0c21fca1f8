package com.evromex.android.profile.presentation.mainprofile.subprofile

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each emitted String (an error text) to the activity, which shows it.
 */
class TitleCollector(private val activity: SubProfileActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        activity.showErrorMessageText(value)
    }
}
