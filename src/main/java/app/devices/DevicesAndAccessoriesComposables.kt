/*
 * Keeps composable lambdas for the devices and accessories screen in private vals, so each one is
 * built once and every getter call returns the same instance. Three getters expose a full-width
 * device cell for a RecipeTag, the description text for a column, and a circular loading animation
 * for an async image scope. The other two lambdas build fixed lists of AlteDexViewModel entries in
 * code. They pass these lists to showDevicesAndAccessories or showAccessoriesSection, so the
 * output does not depend on outside state.
 */
package app.devices

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.devices.model.AlteDexViewModel
import app.imageloading.AsyncImageScope
import recipe.presentation.RecipeTag
import app.res.AppIcons
import app.res.TextResources
import app.theme.spacing.Spacing
import app.typography.Typography
import app.ui.image.showCircleLoadingAnimation
import fsb.FSBText

object DevicesAndAccessoriesComposables {
    /**
     * Fills the width with one device cell, so the caller decides how many cells to show and in
     * which order.
     */
    private val tmVersionLambda: @Composable (tmVersion: RecipeTag) -> Unit = { tmVersion ->
        showDeviceCell(
            tmVersion = tmVersion,
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * Uses the ColumnScope receiver, so it can only be called inside a Column. The test tag lets
     * UI tests find the description text.
     */
    private val descriptionLambda: @Composable ColumnScope.() -> Unit = {
        FSBText(
            text = stringResource(TextResources.devicesAndAccessoriesDescription),
            modifier = Modifier.padding(Spacing.XMedium.padding()).testTag("devicesAndAccessoriesDescription"),
            style = Typography
                .getTitleMediumRegular()
        )
    }

    /**
     * Shown inside an AsyncImageScope, for example while an image loads. The size comes from
     * Spacing.XLarge, so the spinner scales with the spacing theme and not with the image.
     */
    private val sectionLambda: @Composable AsyncImageScope.() -> Unit = {
        showCircleLoadingAnimation(modifier = Modifier.size(Spacing.XLarge.size()))
    }

    /**
     * Lists three RecipeTag devices, TM7, TM6 and TM5 in that order, together with two fixed
     * accessory entries. Both entries have an empty first argument and false as the last; only the
     * first carries an icon, the second passes null.
     */
    private val accessoriesListLambda: @Composable () -> Unit = {
        val myDevices: List<RecipeTag> = listOf(
            RecipeTag.TM7,
            RecipeTag.TM6,
            RecipeTag.TM5
        )
        val mockDataList: List<AlteDexViewModel> = listOf(
            AlteDexViewModel(
                "",
                "Thermomix\u00AE Friend",
                "https://recipes.example/assets/recipe/recipe-1-1.jpg",
                AppIcons.titleIcon,
                "Thermomix\u00AE Friend",
                false
            ),
            AlteDexViewModel(
                "",
                "Thermomix\u00AE Blade Cover",
                "https://recipes.example/assets/recipe/recipe-1-1.jpg",
                null,
                "Thermomix\u00AE Blade Cover",
                false
            )

        )
        showDevicesAndAccessories(
            myDevices = myDevices,
            devicesAndAccessories = mockDataList
        )
    }

    /**
     * Shows three entries, with the first and third identical, so the section renders one entry
     * twice. The section is padded by Spacing.XMedium.
     */
    private val accessoriesPreviewLambda: @Composable () -> Unit = {
        val mockDataList: List<AlteDexViewModel> = listOf(
            AlteDexViewModel(
                "",
                "Thermomix\u00AE Friend",
                "https://recipes.example/assets/recipe/recipe-1-1.jpg",
                AppIcons.titleIcon,
                "Thermomix\u00AE Friend",
                false
            ),
            AlteDexViewModel(
                "",
                "Thermomix\u00AE Blade Cover",
                "https://recipes.example/assets/recipe/recipe-1-1.jpg",
                null,
                "Thermomix\u00AE Blade Cover",
                false
            ),
            AlteDexViewModel(
                "",
                "Thermomix\u00AE Friend",
                "https://recipes.example/assets/recipe/recipe-1-1.jpg",
                AppIcons.titleIcon,
                "Thermomix\u00AE Friend",
                false
            )
        )
        showAccessoriesSection(
            alteDex = mockDataList,
            modifier = Modifier.padding(Spacing.XMedium.padding())
        )
    }

    /**
     * Returns the stored instance and does not build a new lambda, so each call yields the same
     * object.
     */
    fun getTmVersionLambda(): @Composable (tmVersion: RecipeTag) -> Unit {
        return tmVersionLambda
    }

    fun getDescriptionLambda(): @Composable ColumnScope.() -> Unit {
        return descriptionLambda
    }

    fun getSectionLambda(): @Composable AsyncImageScope.() -> Unit {
        return sectionLambda
    }
}
