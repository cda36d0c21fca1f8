/*
 * Adapts a collection of recipe list items into rows. The header row shows the recipe count. The
 * error banner row is drawn with Compose, and every other view type becomes a recipe row.
 * setCollectionViewModel supplies two things: the optional recipe limit that the header reads, and
 * the collection that the item count and the banner read through the base adapter. Any selection
 * change rebinds all rows.
 */
package renrivex

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.bookmarks2.BaseRecipesAdapter
import app.binding.ConstraintLayoutBinding
import app.binding.GaltaRexErrorBannerBinding
import app.binding.GaltaRexHeaderBinding
import app.collection.model.RecipeListItem
import app.evromex.collection.CollectionMessage
import app.evromex.collection.LayoutIds
import androidx.compose.ui.res.stringResource
import miterel.miteRel

class GaltaRexAdapter : BaseRecipesAdapter() {
  /**
   * Null means no limit, and the header then falls back to the base adapter's plain count text.
   */
  private var recipeLimit: Int? = null

  override fun onSelectionChanged(selected: Boolean) {
    // The selected flag is ignored; all rows are rebound whatever it is.
    notifyDataSetChanged()
  }

  fun setCollectionViewModel(
    galtaRexCollectionViewModel: GaltaRexCollectionViewModel,
  ) {
    recipeLimit = galtaRexCollectionViewModel.recipeLimit
    // The !! throws NullPointerException when the view model has no collection, and recipeLimit
    // has already been updated by then.
    setCollection(galtaRexCollectionViewModel.collectionViewModel!!)
  }

  /**
   * The passed view is unused, and each holder inflates its own binding from the adapter context.
   * Any view type other than the header or the banner gets a recipe row.
   */
  override fun createViewHolderForType(
    viewType: Int,
    view: View,
  ): BaseRecipesAdapter.BaseViewHolder {
    val inflater = LayoutInflater.from(context)
    return when (viewType) {
      LayoutIds.galtaRexHeader -> {
        GaltaRexHeaderViewHolder(
          GaltaRexHeaderBinding.inflate(inflater),
        )
      }

      LayoutIds.galtaRexErrorBanner -> {
        GaltaRexErrorBannerViewHolder(
          GaltaRexErrorBannerBinding.inflate(inflater),
        )
      }

      else -> {
        RecipeViewHolder(
          ConstraintLayoutBinding.inflate(inflater),
        )
      }
    }
  }

  /**
   * Zero while no collection or items are set, so the list stays empty instead of failing.
   */
  override fun getItemCount(): Int = collection?.items?.size ?: 0

  inner class GaltaRexHeaderViewHolder(
    private val binding: GaltaRexHeaderBinding,
  ) : BaseRecipesAdapter.BaseViewHolder(binding) {
    override fun bindItem(position: Int) {
      // With a limit of 50 and 12 recipes, the count-with-limit format is filled with 12 and then
      // 50. Without a limit, the ready-made count text is used.
      val description = if (recipeLimit != null) {
        context.getString(
          CollectionMessage.recipeCountWithLimit,
          recipeCount,
          recipeLimit,
        )
      } else {
        recipeCountText
      }
      binding.textRecipeCount.text = description
    }
  }

  inner class GaltaRexErrorBannerViewHolder(
    private val binding: GaltaRexErrorBannerBinding,
  ) : BaseRecipesAdapter.BaseViewHolder(binding) {
    override fun bindItem(position: Int) {
      // The cast relies on this holder being chosen only for error items; any other item at this
      // position throws ClassCastException.
      val recipeListItem =
        collection?.items?.get(position) as RecipeListItem.GaltaRexErrorItem
      val composeView: ComposeView = binding.galtaRexErrorBannerComposeView
      // setContent replaces the composition on each bind, so a recycled holder shows the banner
      // for its new position.
      composeView.setContent {
        miteRel(
          isErrorTextHidden = recipeListItem.errorType.isErrorTextHidden,
          visual = stringResource(recipeListItem.errorType.visualRes),
          text = context.getString(
            recipeListItem.errorType.messageRes,
            recipeListItem.errorStringRes,
          ),
        )
      }
    }
  }
}
