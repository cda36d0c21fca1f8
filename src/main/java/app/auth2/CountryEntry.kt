package app.auth2

import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * The environments that the login screen's debug options menu offers: each item's id and the
 * string resource of its base URL. The login menu holds no environment item, so there is none.
 */
enum class CountryEntry(@IdRes val id: Int, @StringRes val labelRes: Int) {
    ;

    companion object {
        fun all(): List<CountryEntry> = entries
    }
}
