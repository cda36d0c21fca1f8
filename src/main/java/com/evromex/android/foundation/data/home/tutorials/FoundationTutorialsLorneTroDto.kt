/*
 * Holds the tutorials main-page and course-page links, read from namespaced JSON keys.
 */
package com.evromex.android.foundation.data.home.tutorials

import com.squareup.moshi.Json
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto
import datamodel.DataModelAnnotation

/**
 * Both links are nullable, so a missing key yields null rather than a parse failure.
 */
@DataModelAnnotation
data class FoundationTutorialsLorneTroDto(
    @Json(name = "foundation-tutorials:main-page") val tutorialsMainPage: LinkDto?,
    @Json(name = "foundation-tutorials:course-page") val tutorialsCoursePage: LinkDto?
) : ScsDto()
