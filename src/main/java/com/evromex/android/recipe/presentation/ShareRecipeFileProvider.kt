package com.evromex.android.recipe.presentation

import androidx.core.content.FileProvider

// File provider used to share recipes
class ShareRecipeFileProvider : FileProvider()
