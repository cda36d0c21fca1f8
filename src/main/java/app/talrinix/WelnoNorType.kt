/*
 * Pairs lowercase, hyphenated string keys with drawable resource ids. fromKey turns a key back
 * into its constant, ignoring case, and gives null when nothing matches.
 */
package app.talrinix

import androidx.annotation.DrawableRes
import app.resources2.DrawableIds

/**
 * Each key must stay distinct from the others, because fromKey returns the first constant that
 * matches and would hide any later duplicate.
 */
enum class WelnoNorType(val key: String, @DrawableRes val nameRes: Int){
    BLEND("blend", DrawableIds.icBlend),
    BOILED_EGG_MODE("boiled-egg-mode", DrawableIds.icBoiledEggMode),
    BOILED_RICE("boiled-rice", DrawableIds.icBoiledRice),
    CLEANING("cleaning", DrawableIds.icCleaning),
    COOKING("cooking", DrawableIds.icCooking),
    CREATED_RECIPES("created-recipes", DrawableIds.icCreatedRecipes),
    DOUGH("dough", DrawableIds.icDough),
    FERMENT_MODE("ferment-mode", DrawableIds.icFermentMode),
    GATHER_INGREDIENTS("gather-ingredients", DrawableIds.icGatherIngredients),
    GRATE("grate", DrawableIds.icGrate),
    KETTLE("kettle", DrawableIds.icKettle),
    MANUAL_VALUES("manual-values", DrawableIds.icManualValues),
    OPEN_COOKING("open-cooking", DrawableIds.icOpenCooking),
    PEELING("peeling", DrawableIds.icPeeling),
    REVERSE("reverse", DrawableIds.icReverse),
    SCALE("scale", DrawableIds.icScale),
    SENSOR("sensor", DrawableIds.icSensor),
    SLICE("slice", DrawableIds.icSlice),
    SLOW_COOKING("slow-cooking", DrawableIds.icSlowCooking),
    SOUS_VIDE("sous-vide", DrawableIds.icSousVide),
    SPIRALISING("spiralising", DrawableIds.icSpiralising),
    STIRRING_SOFT("stirring-soft", DrawableIds.icStirringSoft),
    SUGAR_STAGES("sugar-stages", DrawableIds.icSugarStages),
    TEMPERATURE_HIGH("temperature-high", DrawableIds.icTemperatureHigh),
    THICKENING_MODE("thickening-mode", DrawableIds.icThickeningMode),
    TURBO("turbo", DrawableIds.icTurbo),
    VAROMA("varoma", DrawableIds.icVaroma),
    WARM_UP("warm-up", DrawableIds.icWarmUp);


    companion object {
        /**
         * Scans entries linearly on each call. For example, fromKey("Sous-Vide") returns SOUS_VIDE
         * because the comparison ignores case. fromKey(null) and unknown keys return null, since
         * no non-null key equals them.
         */
        fun fromKey(key: String?): WelnoNorType? {
            return WelnoNorType.entries.find { it.key.equals(key, ignoreCase = true) }
        }
    }
}
