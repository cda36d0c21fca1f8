package app.res

import com.garrorio.evromex.R

/** Layouts the serving-size error screen inflates. */
object LayoutIds {
    val servingSizeErrorFragment = R.layout.serving_size_error_fragment
}
