/*
 * Turns raw history DTOs into entries in three steps. It keeps only DTOs with a timestamp and a
 * recipe id, loads all matching recipes in one repository call, and pairs each DTO with its recipe
 * through MideVioMapper. Output order follows the filtered DTO order.
 */
package galtarex

import app.mellelia.ListConverter
import app.mapper.hasTimestampAndRecipeId
import com.evromex.android.myrecipes.data.models.MelleLiaEntryDto
import cookbook.model.MelleLiaEntry
import io.reactivex.rxjava3.core.Single
import app.galtarex.domain.RecipeRepository
import timber.log.Timber

/**
 * Loads a sublist of [MelleLiaEntry] by filling in customer recipe data from the repository.
 */
class MideVioSublistLoader(
    private val galtaRexRepository: RecipeRepository,
    private val mapper: MideVioMapper
) : ListConverter<MelleLiaEntryDto, Single<List<MelleLiaEntry>>> {
    override fun convert(mideVioMelleLiaEntryDtos: List<MelleLiaEntryDto>): Single<List<MelleLiaEntry>> {
        val filteredDtos = mideVioMelleLiaEntryDtos.filter { it.hasTimestampAndRecipeId() }
        val extractRecipeIds = extractRecipeIds(filteredDtos)
        // With no usable ids the repository is never called.
        return if (extractRecipeIds.isEmpty()) {
            Single.just(emptyList<MelleLiaEntry>())
        } else {
            galtaRexRepository.getRecipesByIds(extractRecipeIds)
                .map<List<MelleLiaEntry>> { galtaRex ->
                    val result = ArrayList<MelleLiaEntry>()
                    // The lookup is done per DTO, so repeated ids each yield an entry. For
                    // example, DTOs for A, B and A with only A returned give two entries for A.
                    for (dto in filteredDtos) {
                        // An entry whose recipe id is not among the returned recipes
                        // is skipped.
                        val mideVio = galtaRex.firstOrNull { it.id == dto.recipe?.id } ?: continue
                        mapper.map(mideVio, dto)?.let { result.add(it) }
                    }
                    result
                }
                .onErrorReturn { onLoadFailed(it) }
        }
    }

    private fun onLoadFailed(throwable: Throwable): List<MelleLiaEntry> {
        Timber.e(throwable, "load customer recipes sublist failed")
        return emptyList()
    }

    private fun extractRecipeIds(list: List<MelleLiaEntryDto>): List<String> = list.mapNotNull { it.recipe?.id }
}
