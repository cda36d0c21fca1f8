/*
 * Shows tips and notes for the activity's recipe and handles opening a deep link, saving a note
 * and deleting it. The isUpdate flag, fixed at construction, decides whether saving adds a note or
 * updates it, and which message follows.
 */
package com.evromex.android.recipe.presentation

import androidx.compose.runtime.Composable
import recipe.presentation.TipsAndNotesViewModel
import resources.TextResources
import app.tips.TipsPresentation as tipsPresentation

/**
 * 小贴士和笔记内容组件
 */
class TipsAndNotesContent(
    private val tipsAndNotes: TipsAndNotesViewModel,
    private val activity: RecipeDetailActivity,
    private val isUpdate: Boolean,
) {

    @Composable
    fun Content() {
        tipsPresentation(
            tipsAndNotesViewModel = tipsAndNotes,
            onItemClick = { deepLink ->
                openDeepLink(deepLink)
            },
            onSaveButtonClick = { note ->
                saveNote(note)
            },
            onDeleteButtonClick = { _ ->
                deleteNote()
            },
            recipeId = activity.getRecipeId(),
        )
    }

    private fun openDeepLink(deepLink: String) {
        activity.setDeeplink(deepLink)
    }

    private suspend fun saveNote(text: String): Boolean {
        // Example: with isUpdate false and the presenter returning true, addRecipeNote runs and
        // noteAdded is shown. With isUpdate true and false returned, noteUpdateFailed is shown.
        // Either way, the result is returned.
        val result = if (!isUpdate) {
            activity.presenter.addRecipeNote(activity.getRecipeId(), text)
        } else {
            activity.presenter.updateRecipeNoteAsync(activity.getRecipeId(), text)
        }

        if (result) {
            activity.showSuccessMessage(if (!isUpdate) TextResources.noteAdded else TextResources.noteUpdated)
        } else {
            activity.showErrorMessage(if (!isUpdate) TextResources.noteAddFailed else TextResources.noteUpdateFailed)
        }
        return result
    }

    /**
     * Deletion uses only the activity's recipe id, and the presenter's result is returned
     * unchanged.
     */
    private suspend fun deleteNote(): Any? {
        return activity.presenter.deleteRecipeNote(activity.getRecipeId())
    }
}
