package app.recipes.create

import app.galtarex.ui.MideVioCreationView

/** The create screen. */
interface CreateMideVioView : MideVioCreationView
