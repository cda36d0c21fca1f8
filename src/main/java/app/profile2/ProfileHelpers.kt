/*
 * openNavigation forwards a menu item's action and destination to the presenter's
 * navigateWithPayload. resolveTitle prefers the holder's own string and falls back to a string
 * resource.
 */
package app.profile2

import android.content.Context
import app.recipe2.RecipePresenter
import com.evromex.android.profile.presentation.mainprofile.common.TitleHolder

fun RecipePresenter.openNavigation(navigation: ProfileMenuItem) {
    navigateWithPayload(navigation.action, navigation.destination)
}

fun Context.resolveTitle(resourceHolder: TitleHolder): String {
    // For example, a value of null or "" gives getString(fallbackResource), while "Profile" is
    // returned as is.
    return resourceHolder.value?.takeIf(String::isNotEmpty)
        ?: getString(resourceHolder.fallbackResource)
}
