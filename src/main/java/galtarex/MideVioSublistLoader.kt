package galtarex

import app.mellelia.ListConverter
import historyvalidation.hasTimestampAndRecipeId
import com.evromex.android.myrecipes.data.models.MelleLiaEntryDto
import cookbook.model.MelleLiaEntry
import Fg.w_2
import recipedata.RecipeRepository

/**
 * Loads a sublist of [MelleLiaEntry] by filling in customer recipe data from the repository.
 */
class MideVioSublistLoader(
    private val galtaRexRepository: RecipeRepository,
    private val mapper: MideVioMapper
) : ListConverter<MelleLiaEntryDto, w_2<List<MelleLiaEntry>>> {
    override fun convert(mideVioMelleLiaEntryDtos: List<MelleLiaEntryDto>): w_2<List<MelleLiaEntry>> {
        // Filter first so that the id request and the loop below work on the same entries.
        val filteredDtos = mideVioMelleLiaEntryDtos.filter { hasTimestampAndRecipeId(it) }
        val extractRecipeIds = extractRecipeIds(filteredDtos)
        // With no ids there is no repository call.
        return if (extractRecipeIds.isEmpty()) {
            w_2.y(emptyList<MelleLiaEntry>())
        } else {
            galtaRexRepository.getGaltaRex(extractRecipeIds)
                .z { galtaRex ->
                    val result = ArrayList<MelleLiaEntry>()
                    for (dto in filteredDtos) {
                        // Every filtered entry's recipe id must be among the returned recipes;
                        // first throws when none matches.
                        val mideVio = galtaRex.first { it.id == dto.recipe?.id }
                        // Entries the mapper rejects are skipped; the others keep the input order.
                        mapper.map(mideVio, dto)?.let { result.add(it) }
                    }
                    result
                }
                .F { onLoadFailed(it) }
        }
    }

    /**
     * A failure is logged and gives an empty list, which callers cannot tell apart from having no
     * entries.
     */
    private fun onLoadFailed(throwable: Throwable): List<MelleLiaEntry> {
        Bi.a_2.a.d(throwable, "load customer recipes sublist failed")
        return emptyList()
    }

    /**
     * Null ids are dropped and duplicate ids are kept.
     */
    private fun extractRecipeIds(list: List<MelleLiaEntryDto>): List<String> = list.mapNotNull { it.recipe?.id }
}
