/*
 * Registers with Koin the membership payment API, its repository and its use case as singletons.
 * The presenters of the membership, purchase and order list screens are factories that take their
 * view as a parameter. Both Retrofit APIs come from the authenticated client.
 */
package app.payment

import app.usecases.PayRepositoryContract
import app.usecases.PayUseCase
import cb.OrderListPresenter
import cb.OrderListView
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pay.order.PayApi
import pay.order.PayRepository
import pay.order.SubscriptionValidationApi
import profile.membership.MembershipPresenter
import profile.membership.ProfileMembershipView
import profile.membership.mapper.ProfileMembershipViewModelMapper
import payment.mapper.MembershipSkusMapper
import payment.mapper.OrderListMapper
import payment.mapper.OrderStatusMapper
import payment.mapper.PlaceOrderMapper
import payment.mapper.PrepayOrderMapper
import retrofit2.Retrofit

/** The CN membership order service and the membership screens that show and buy a membership through it. */
val paymentModule = module {
    single<PayApi> { get<Retrofit>(named("auth client")).create(PayApi::class.java) }
    single<SubscriptionValidationApi> { get<Retrofit>(named("auth client")).create(SubscriptionValidationApi::class.java) }
    single<PayRepositoryContract> {
        // The five mappers are built here, not resolved, so the repository owns its own instances.
        // The three get() calls are matched by parameter type.
        PayRepository(
            get(), get(), get(),
            MembershipSkusMapper(), PlaceOrderMapper(), PrepayOrderMapper(), OrderStatusMapper(), OrderListMapper()
        )
    }
    single { PayUseCase(get(), get()) }
    // The link targets of the purchase agreement text (R.string.purchase_agreement).
    single { LegalLinkMapper("privacy_policy", "terms_of_service") }
    single { ProfileMembershipViewModelMapper(androidContext()) }
    // Each presenter passes its view into the last nested get, so that dependency is built for the
    // same screen.
    factory { (view: ProfileMembershipView) -> MembershipPresenter(view, get(), get(), get(), get(), get { parametersOf(view) }) }
    factory { (view: PurchaseView) -> PaymentPresenter(view, get(), get(), get(), get { parametersOf(view) }) }
    factory { (view: OrderListView) -> OrderListPresenter(view, get(), get { parametersOf(view) }) }
}
