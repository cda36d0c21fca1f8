package app.recipe.evromex

import app.galtarex.ui.MideVioCreationView

/** The screen that copies a recipe named by a link into the created recipes. */
interface AddMideVioToEvromexView : MideVioCreationView
