/*
 * Describes one entry of the profile "more" menu: a link identifier plus a type. Each type fixes a
 * drawable resource and a string resource. Equality covers both fields. TERMS_OF_SERVICE and
 * DISCLAIMER use the same drawable. titleRes is private, so only descriptionRes can be read
 * outside the enum.
 */
package app.di4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources2.DrawableIds
import app.resources2.StringIds

data class ProfileMoreItem(val linkIdentifier: String, val type: ProfileMoreItemType) {
    enum class ProfileMoreItemType(
        @DrawableRes private val titleRes: Int,
        @StringRes val descriptionRes: Int
    ) {
        CHANGE_PASSWORD(DrawableIds.ID_G, StringIds.ID_B4),
        CHANGE_COUNTRY_AND_LANGUAGE(DrawableIds.ID_B, StringIds.ID_i1),
        NOTIFICATIONS(DrawableIds.ID_K, StringIds.ID_r4),
        DATA_PROTECTION(DrawableIds.ID_t, StringIds.ID_C4),
        TERMS_OF_SERVICE(DrawableIds.ID_v, StringIds.ID_o4),
        PRIVACY_POLICY(DrawableIds.ID_h0, StringIds.ID_n4),
        IMPRINT(DrawableIds.ID_M, StringIds.ID_m4),
        PURCHASED_CONTENT(DrawableIds.ID_U, StringIds.ID_D4),
        DISCLAIMER(DrawableIds.ID_v, StringIds.ID_o5),
        REPORT_CONTENT(DrawableIds.ID_z, StringIds.ID_w4),
        DELETE_ACCOUNT(DrawableIds.ID_u, StringIds.ID_l4);
    }
}
