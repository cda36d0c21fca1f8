package res

import com.garrorio.evromex.R

/** The resources of the app-rating screen (AppRatingActivity), by the names it uses. */
object Animations {
    val activityExit = R.anim.screen_exit
}

object Dimens {
    val thankYouImageMargin = R.dimen.thank_you_image_margin
}

/** The thank-you state is the request to rate the app in the store, as the rating sheet's second step. */
object Drawables {
    val thankYouImage = R.drawable.rating_play_store_image
}

object Strings {
    val thankYouPositiveAction = R.string.rating_play_store_positive_button
    val thankYouNegativeAction = R.string.rating_play_store_negative_button
}
