package recipe.presentation

import app.auth.subscription.SubscriptionState.SubscriptionLevel
import app.community.CommunityCommentsState
import app.recipe.RecipeDetails
import app.recipe.RecipeVariant
import app.recipe.rating.AggregatedRecipeRating
import app.recipe.stats.ServingSizeViewModel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function8
import logging.Logger
import org.reactivestreams.Publisher
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/*
 * The steps of RecipeDetailsPresenter's streams: the recipe with the flags loaded beside it, the
 * user's rating with the aggregated one, and the serving-size variants of the recipe's cluster.
 */

internal val scalingAvailabilityMapper = Function<Boolean, Boolean> { it }

internal val variantsEnabledMapper = Function<CommunityCommentsState, CommunityCommentsState> { it }

internal val notesMapper = Function<Boolean, Boolean> { it }

internal val subscriptionLevelMapper = Function<Boolean, Boolean> { it }

internal val torveTorMapper = Function<Boolean, Boolean> { it }

internal val subscriptionStateMapper = Function<SubscriptionLevel, SubscriptionLevel> { it }

internal val combineFlags =
    Function8<Boolean, Boolean, Boolean, Boolean, CommunityCommentsState, Boolean, Boolean, Boolean, RecipeDetailsPresenter.LoadAdditionalRecipeDataResult> {
            isBookmarked, isRecipePreview, isRecipeVariantsEnabled, isZalreVikAvailable, communityComments,
            isRecipeNotesEnabled, isFullSubscription, isTorveTorEnabled ->
        RecipeDetailsPresenter.LoadAdditionalRecipeDataResult(
            isBookmarked, isRecipePreview, isRecipeVariantsEnabled, isZalreVikAvailable, communityComments,
            isRecipeNotesEnabled, isFullSubscription, isTorveTorEnabled,
        )
    }

internal val ratingPairCombiner =
    BiFunction<Int, AggregatedRecipeRating, Pair<Int, AggregatedRecipeRating>> { userRating, aggregated -> userRating to aggregated }

/** Hands each loaded copy of the recipe on, as loaded for recipeId. */
internal class PrepareRecipeDetails(
    private val recipeId: String,
    private val presenter: RecipeDetailsPresenter,
) : Function<RecipeDetails, Publisher<RecipeDetails>> {
    override fun apply(recipe: RecipeDetails): Publisher<RecipeDetails> = Flowable.just(recipe)
}

/** Joins the recipe to each set of flags the data stream emits. */
internal class CombineRecipeDataStream(
    private val recipe: RecipeDetails,
) : Function<RecipeDetailsPresenter.LoadAdditionalRecipeDataResult, Publisher<RecipeDetailsPresenter.LoadDataResult>> {
    override fun apply(flags: RecipeDetailsPresenter.LoadAdditionalRecipeDataResult): Publisher<RecipeDetailsPresenter.LoadDataResult> =
        Flowable.just(RecipeDetailsPresenter.LoadDataResult(recipe, flags))
}

/**
 * Loads the variants of the recipe's portion cluster (the serving size's variantId); a recipe in
 * no cluster has none.
 */
internal class VariantsLoadStep(
    private val servingSizeViewModel: ServingSizeViewModel?,
    private val presenter: RecipeDetailsPresenter,
) : Function<SubscriptionLevel, SingleSource<Pair<SubscriptionLevel, List<RecipeVariant>>>> {
    override fun apply(level: SubscriptionLevel): SingleSource<Pair<SubscriptionLevel, List<RecipeVariant>>> {
        val clusterId = servingSizeViewModel?.variantId ?: return Single.just(level to emptyList())
        return presenter.loadRecipeVariantsUseCase.loadClusterRecipes(clusterId).map { level to it }
    }
}

/** A failed note save ends the waiting caller with false. */
internal class ContinuationErrorHandler(private val continuation: Continuation<Boolean>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.logWarning("Could not add note $error")
        continuation.resume(false)
    }
}

/** A failed note update ends the waiting caller with false. */
internal class UpdateNoteErrorHandler(private val continuation: Continuation<Boolean>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.logWarning("Could not update note $error")
        continuation.resume(false)
    }
}
