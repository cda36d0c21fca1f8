package com.evromex.android.profile.presentation.mainprofile.subprofile

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each emitted String to the activity as the toolbar title.
 */
class TitleCollector(private val activity: SubProfileActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        activity.setToolbarTitle(value)
    }
}
