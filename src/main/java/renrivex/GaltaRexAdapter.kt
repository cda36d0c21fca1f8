package renrivex

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.bookmarks2.BaseRecipesAdapter
import app.binding.ConstraintLayoutBinding
import app.binding.GaltaRexErrorBannerBinding
import app.binding.GaltaRexHeaderBinding
import app.collection.model.CollectionItem
import app.compose.ComposeActivityHost
import app.evromex.collection.CollectionMessage
import app.evromex.collection.LayoutIds
import g1.j_2
import miterel.miteRel

class GaltaRexAdapter : BaseRecipesAdapter() {
  private var recipeLimit: Int? = null

  override fun onSelectionChanged(selected: Boolean) {
    l()
  }

  fun setCollectionViewModel(
    galtaRexCollectionViewModel: GaltaRexCollectionViewModel,
  ) {
    recipeLimit = galtaRexCollectionViewModel.recipeLimit
    // Throws if collectionViewModel is null. A null recipeLimit makes the header show only the
    // plain count text.
    collection = galtaRexCollectionViewModel.collectionViewModel!!
  }

  override fun onCreateViewHolder(
    viewType: Int,
    layout: View,
  ): BaseRecipesAdapter.BaseViewHolder {
    val inflater = LayoutInflater.from(context)
    // The view type picks the binding. Any type not listed falls back to DefaultViewHolder.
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
        DefaultViewHolder(
          ConstraintLayoutBinding.inflate(inflater),
        )
      }
    }
  }

  /**
   * Zero when the collection or its items are null, so no rows show until a collection is set.
   */
  override fun getItemCount(): Int = collection?.items?.size ?: 0

  inner class GaltaRexHeaderViewHolder(
    private val binding: GaltaRexHeaderBinding,
  ) : BaseRecipesAdapter.BaseViewHolder(binding) {
    public override fun updateView(position: Int) {
      // With a limit, both values fill recipeCountWithLimit, e.g. count 12 and limit 50.
      val description = if (recipeLimit != null) {
        context.getString(
          CollectionMessage.recipeCountWithLimit,
          recipeCount,
          recipeLimit,
        ) ?: recipesCountText
      } else {
        recipesCountText
      }
      binding.textRecipeCount.text = description
    }
  }

  inner class GaltaRexErrorBannerViewHolder(
    private val binding: GaltaRexErrorBannerBinding,
  ) : BaseRecipesAdapter.BaseViewHolder(binding) {
    public override fun updateView(position: Int) {
      // The cast throws unless the item at this position is an error banner, so this holder must
      // only be bound to banner rows.
      val recipeListItem =
        collection?.items?.get(position) as CollectionItem.GaltaRexErrorBanner
      val composeView: ComposeView = binding.galtaRexErrorBannerComposeView
      // Content is set again on every bind, so the banner follows the item now at this position.
      ComposeActivityHost.setContent(composeView) {
        miteRel(
          isErrorTextHidden = recipeListItem.errorType.isErrorTextHidden,
          visual = j_2.a(recipeListItem.errorType.visualRes),
          text = context.getString(
            recipeListItem.errorType.messageRes,
            recipeListItem.errorStringRes,
          ),
        )
      }
    }
  }
}
