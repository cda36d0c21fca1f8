package app.shoppinglist

import app.shoppinglist.domain.DeleteAdditionalItemUseCase
import app.shoppinglist.domain.FlushSyncQueueUseCase
import app.shoppinglist.domain.ObserveShoppingListUseCase
import app.shoppinglist.domain.SetAdditionalItemOwnedUseCase
import app.shoppinglist.domain.SetIngredientsOwnedUseCase
import app.shoppinglist.domain.UpdateAdditionalItemUseCase

/** What a shopping-list page's presenter works with: its use cases, row mappers and page. */
data class ShoppingListViewModelParams(
    val toRefreshShoppingList: FlushSyncQueueUseCase,
    val toLoadShoppingList: ObserveShoppingListUseCase,
    val ingredientOwnedShoppingList: SetIngredientsOwnedUseCase,
    val additionalItemOwnedShoppingList: SetAdditionalItemOwnedUseCase,
    val deleteAdditionalItem: DeleteAdditionalItemUseCase,
    val addAdditionalItem: UpdateAdditionalItemUseCase,
    val ingredientItemMapper: IngredientItemMapper,
    val additionalItemMapper: IngredientItemRenamer,
    val presentable: OrderParams,
)
