package intents

import android.content.Intent

/** The extra that carries the compatible versions, their names separated by ", ". */
const val TM_VERSIONS_EXTRA = "tm versions"

fun Intent.getTmVersionsExtra(): String? = getStringExtra(TM_VERSIONS_EXTRA)
