/*
 * Implements AuthService for products. Deletion is the only operation here that reaches the
 * injected AuthRepository: deleteAllProducts hands it straight to that repository's deleteAll, so
 * whatever that Completable does, including its errors, is what callers see.
 */
package app.network3

import android.app.Activity
import app.profile.purchases.AuthRepository
import app.usecases.AuthService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The constructor parameter is typed as AuthRepository, and deleteAllProducts is its only user in
 * this class.
 */
class ProductsRepository(private val productsDbDataSource: AuthRepository) : AuthService {
    override val products: Single<List<Product>>
        get() = Single.error(RuntimeException("not implemented"))

    override fun syncProducts(activity: Activity): Completable = Completable.error(RuntimeException("not implemented"))

    override fun clearProductCache(): Completable = Completable.error(RuntimeException("not implemented"))

    override fun refreshProducts(): Completable = Completable.error(RuntimeException("not implemented"))

    override val productsSyncUnsupported: Single<Boolean>
        get() = Single.error(RuntimeException("not implemented"))

    override val observeProductsUnsupported: Observable<List<Product>>
        get() = Observable.error(RuntimeException("not implemented"))

    /**
     * No extra steps wrap the repository call, so subscribing to this subscribes to deleteAll
     * directly.
     */
    override fun deleteAllProducts(): Completable = productsDbDataSource.deleteAll()
}
