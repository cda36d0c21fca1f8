/*
 * Holds a collection together with its optional recipe limit, limit threshold and creation
 * privileges, and every field may be null.
 */
package renrivex

import app.collection.model.CollectionViewModel
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel

data class GaltaRexCollectionViewModel(
  val recipeLimit: Int?,
  val recipeLimitThreshold: Int?,
  val recipePrivileges: RecipePrivilegesViewModel?,
  val collectionViewModel: CollectionViewModel?,
)
