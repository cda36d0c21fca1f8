package app.auth2

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import app.R

/**
 * The environments that the login screen's debug options menu offers: each item's id and the
 * string resource of its base URL (the base URLs of app.di3's appModule).
 */
enum class CountryEntry(@IdRes val id: Int, @StringRes val labelRes: Int) {
    PROD(R.id.environment_prod, R.string.prod_base_url),
    DEMO(R.id.environment_demo, R.string.demo_base_url),
    INTEGRATION(R.id.environment_integration, R.string.integration_base_url);

    companion object {
        fun all(): List<CountryEntry> = entries
    }
}
