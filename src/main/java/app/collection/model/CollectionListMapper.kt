/*
 * Turns a collection domain model into a list row by first mapping it to the full detail view
 * model and then reducing that model.
 */
package app.collection.model

import app.data.Mapper

class CollectionListMapper(
    private val myRecipesMapper: CollectionMapper
) : Mapper<CollectionDomainModelWrapper, CollectionListViewModel> {
    override fun map(domainModel: CollectionDomainModelWrapper): CollectionListViewModel =
        myRecipesMapper.map(domainModel)
            .toCollectionListViewModel()
}
