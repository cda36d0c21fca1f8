package app.di4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources2.DrawableIds
import app.resources2.StringIds

internal data class ProfileMoreItem(val linkIdentifier: String, val type: ProfileMoreItemType) {
    internal enum class ProfileMoreItemType(
        @DrawableRes private val titleRes: Int,
        @StringRes val descriptionRes: Int
    ) {
        CHANGE_PASSWORD(DrawableIds.G, StringIds.B4),
        CHANGE_COUNTRY_AND_LANGUAGE(DrawableIds.B, StringIds.i1),
        NOTIFICATIONS(DrawableIds.K, StringIds.r4),
        DATA_PROTECTION(DrawableIds.t, StringIds.C4),
        TERMS_OF_SERVICE(DrawableIds.v, StringIds.o4),
        PRIVACY_POLICY(DrawableIds.h0, StringIds.n4),
        IMPRINT(DrawableIds.M, StringIds.m4),
        PURCHASED_CONTENT(DrawableIds.U, StringIds.D4),
        /**
         * DISCLAIMER reuses the same drawable as TERMS_OF_SERVICE, so drawables are not unique per
         * entry.
         */
        DISCLAIMER(DrawableIds.v, StringIds.o5),
        REPORT_CONTENT(DrawableIds.z, StringIds.w4),
        DELETE_ACCOUNT(DrawableIds.u, StringIds.l4);
    }
}
