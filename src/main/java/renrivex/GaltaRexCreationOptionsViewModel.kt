package renrivex

import app.collection.model.CollectionItem

/**
 * When built by the mapper, showCreationOptions is false whenever actionItemList is empty.
 */
data class GaltaRexCreationOptionsViewModel(
  val showCreationOptions: Boolean,
  val actionItemList: List<CollectionItem>,
)
