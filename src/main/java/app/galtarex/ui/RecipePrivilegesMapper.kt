package app.galtarex.ui

import app.galtarex.config.GaltaRexConfig
import app.presentation.base.Mapper
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel

/**
 * Copies each GaltaRexConfig flag to the field of the same name; a new config flag reaches
 * the view model only once added here.
 */
class RecipePrivilegesMapper : Mapper<GaltaRexConfig, RecipePrivilegesViewModel> {

    override fun toViewModel(domainModel: GaltaRexConfig): RecipePrivilegesViewModel {
        return RecipePrivilegesViewModel(
            videoUploadEnabled = domainModel.videoUploadEnabled,
            manualInputEnabled = domainModel.manualInputEnabled,
            recipeAddedConfirmDialogEnabled = domainModel.recipeAddedConfirmDialogEnabled,
            craftingNotesEnabled = domainModel.craftingNotesEnabled,
            scanUiEnabled = domainModel.scanUiEnabled,
            premiumCTA = domainModel.premiumCTA,
            programCreationEnabled = domainModel.programCreationEnabled,
            imageUploadEnabled = domainModel.imageUploadEnabled
        )
    }
}
