/*
 * Obtains a Realm from RealmProvider and, in a single executeTransaction block, passes each
 * ProductDb to RealmCascadeDelete.deleteCascade, exposing the work as the b_2 returned through z
 * and x.
 */
package app.profile.purchases

import app.config2.RealmCascadeDelete
import app.data.RealmProvider
import app.realm.migrations.ProductDbToProductDtoMapper
import app.realm.migrations.ProductDtoToProductDbMapper
import com.evromex.android.profile.data.purchases.model.ProductDb
import Fg.b_2
import io.realm.Realm

/**
 * Passes every stored [ProductDb] to [RealmCascadeDelete] inside a Realm transaction.
 */
class ProductDbMigrator(
    private val realmProvider: RealmProvider,
    private val productDtoToProductDbMapper: ProductDtoToProductDbMapper,
    private val productDbToProductDtoMapper: ProductDbToProductDtoMapper,
) : AuthRepository {

    override fun migrateAllProducts(): b_2 = realmProvider.provideRealm()
        .z { realm ->
            realm.executeTransaction {
                // executeTransaction commits after the block and cancels the transaction if the
                // block throws, so the changes apply together or not at all.
                migrateProducts(realm)
            }
        }
        .x()

    private fun migrateProducts(realm: Realm) {
        realm.where(ProductDb::class.java)
            .findAll()
            .forEach { productDb ->
                RealmCascadeDelete.deleteCascade(productDb)
            }
    }
}
