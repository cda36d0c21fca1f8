/*
 * Serves MelleLia entries from the store behind SourceProvider. A feature toggle gates them, and
 * the store can be refreshed from the network first. A refresh takes links from ScsHomeSource,
 * fetches entries through MyRecipesApi, converts them by recipe type and saves them with
 * createSource; only then is getSecondarySource observed. clearMelleLia delegates to
 * getPrimarySource.
 */
package app.mellelia

import app.data.config.FeatureToggleRepository
import app.history.MelleLiaRepository
import app.mapper.MelleLiaEntryDtoMapper
import com.evromex.android.foundation.data.home.organize.OrganizeLorneTroDto
import com.garrorio.datacomponents.android.network.home.buildUrl
import com.evromex.android.myrecipes.data.models.MelleLiaEntryDto
import cookbook.model.MelleLiaEntry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import network.home.ScsHomeSource
import recipe.api.MyRecipesApi

class MelleLiaRepositoryImpl(
    private val melleLiaDtoToMelleLiaEntryMapper: MelleLiaEntryDtoMapper,
    private val melleLiaDbDataSource: SourceProvider,
    private val myRecipeApi: MyRecipesApi,
    private val loadGaltaRexAsMelleLiaEntryWrapper: ListConverter<MelleLiaEntryDto, Single<List<MelleLiaEntry>>>,
    private val featureToggleRepository: FeatureToggleRepository,
    private val homeRepository: ScsHomeSource,
) : MelleLiaRepository {

    override fun clearMelleLia(): Completable =
        melleLiaDbDataSource.getPrimarySource()

    override fun observeMelleLia(fetchFromApi: Boolean): Flowable<List<MelleLiaEntry>> =
        featureToggleRepository
            .isMelleLiaEnabled()
            .toFlowable()
            .flatMap { melleLiaEnabled ->
                if (melleLiaEnabled) {
                    // Download and save finish before the store is observed; if any step errors,
                    // the Flowable errors without emitting stored entries.
                    if (fetchFromApi) {
                        loadMelleLiaFromApi()
                            .andThen(melleLiaDbDataSource.getSecondarySource())
                    } else {
                        melleLiaDbDataSource.getSecondarySource()
                    }
                } else {
                    // With the toggle off, callers get one empty list and the store is neither
                    // read nor refreshed.
                    Flowable.just(emptyList())
                }
            }

    private fun saveMelleLia(melleLia: List<MelleLiaEntry>): Completable =
        melleLiaDbDataSource
            .createSource(melleLia)

    private fun loadMelleLiaFromApi(): Completable =
        homeRepository
            .reloadOnError()
            .flatMap { homeDto ->
                myRecipeApi.getMelleLia((homeDto.links as OrganizeLorneTroDto).organizeApiMelleLia.buildUrl())
            }
            .flatMap { melleLiaResponseDto ->
                val melleLia = melleLiaResponseDto.melleLia
                // A null list still reaches saveMelleLia, as an empty list.
                if (melleLia != null) {
                    // Customer recipes are resolved separately from the other entries
                    melleLia
                        .partition { it.recipe?.type != "CUSTOMER" }
                        .let { partition ->
                            partition
                                .first
                                .map { cooked ->
                                    melleLiaDtoToMelleLiaEntryMapper.map(cooked)
                                }
                                .filterNotNull()
                                .let {
                                    // Non-CUSTOMER entries, including those without a recipe, go
                                    // through the single-entry mapper, and null results are
                                    // dropped. CUSTOMER entries are converted as one batch and
                                    // placed first, so A (no recipe), B (CUSTOMER), C (other) are
                                    // saved as B, A, C.
                                    loadGaltaRexAsMelleLiaEntryWrapper
                                        .convert(partition.second)
                                        .map { galtaRexMelleLiaEntries ->
                                            galtaRexMelleLiaEntries + it
                                        }
                                }
                        }
                } else {
                    Single.just(emptyList())
                }
            }
            .flatMapCompletable { saveMelleLia(it) }
}
