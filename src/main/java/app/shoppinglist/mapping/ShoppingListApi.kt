/*
 * Declares the Retrofit calls for the shopping list. Each call takes its full URL through @Url, so
 * the interface fixes only the HTTP method, the body and the response type. The two reads return a
 * Single of the list DTO or of plain text. Every write except addRecipe and addAdditionalItem
 * returns a Completable that only signals success or failure; those two return a Single of a
 * response DTO.
 */
package app.shoppinglist.mapping

import com.evromex.android.shoppinglist.data.AddAdditionalItemDto
import com.evromex.android.shoppinglist.data.AddAdditionalItemResponseDto
import com.evromex.android.shoppinglist.data.AddRecipeRequestDto
import com.evromex.android.shoppinglist.data.AddRecipeResponseDto
import com.evromex.android.shoppinglist.data.AddRecipeWithSourceRequestDto
import com.evromex.android.shoppinglist.data.EditAdditionalItemsDto
import com.evromex.android.shoppinglist.data.RemoveAdditionalItemsRequestDto
import com.evromex.android.shoppinglist.data.RemoveRecipeInstancesRequestDto
import com.evromex.android.shoppinglist.data.SetAdditionalItemsIsOwnedStateRequestDto
import com.evromex.android.shoppinglist.data.SetIngredientsIsOwnedStateRequestDto
import com.evromex.android.shoppinglist.data.ShoppingListDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The pantry service's shopping-list endpoints; every URL comes from the pantry home links.
 */
interface ShoppingListApi {

    @GET
    fun getShoppingList(@Url url: String): Single<ShoppingListDto>

    /**
     * The filter is added to the given URL as the filterItemsOnType query parameter.
     */
    @GET
    fun getShoppingListText(@Url url: String, @Query("filterItemsOnType") filterItemsOnType: String): Single<String>

    @DELETE
    fun clearShoppingList(@Url url: String): Completable

    @PUT
    fun addRecipe(@Url url: String, @Body body: AddRecipeRequestDto): Single<AddRecipeResponseDto>

    @PUT
    fun addRecipeWithSource(@Url url: String, @Body body: AddRecipeWithSourceRequestDto): Completable

    @HTTP(method = "DELETE", hasBody = true)
    fun removeRecipeInstances(@Url url: String, @Body body: RemoveRecipeInstancesRequestDto): Completable

    @PUT
    fun addAdditionalItem(@Url url: String, @Body body: AddAdditionalItemDto): Single<AddAdditionalItemResponseDto>

    @POST
    fun editAdditionalItems(@Url url: String, @Body body: EditAdditionalItemsDto): Completable

    /**
     * Same DELETE-with-body form as removeRecipeInstances, here carrying the items to remove.
     */
    @HTTP(method = "DELETE", hasBody = true)
    fun removeAdditionalItems(@Url url: String, @Body body: RemoveAdditionalItemsRequestDto): Completable

    @POST
    fun setIngredientsOwnedState(@Url url: String, @Body body: SetIngredientsIsOwnedStateRequestDto): Completable

    @POST
    fun setAdditionalItemsOwnedState(@Url url: String, @Body body: SetAdditionalItemsIsOwnedStateRequestDto): Completable
}
