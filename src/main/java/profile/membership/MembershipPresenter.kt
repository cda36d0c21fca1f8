/*
 * Drives the membership screen: loadMembership fetches the profile, subscription and payment
 * settings together, maps them to a MembershipViewModel and keeps it in membership for later
 * purchase clicks. onPurchaseClicked reads the SKU code and voucher amount from that cached model.
 * startPurchase applies the voucher before launching the purchase action. Every subscription goes
 * into the inherited disposables, and results reach the view on the main thread after IO work.
 */
package profile.membership

import app.di2.ErrorMessages
import app.auth.subscription.LoadSubscriptionUseCase
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import app.usecases.PayUseCase
import app.util.handlePageException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import com.evromex.android.foundation.domain.profile.LoadProfileUseCase
import profile.membership.mapper.ProfileMembershipViewModelMapper
import profile.membership.model.MembershipViewModel
import profile.membership.model.UserAccountSettings

class MembershipPresenter(
    private val view: ProfileMembershipView,
    private val loadProfileUseCase: LoadProfileUseCase,
    private val loadSubscriptionUseCase: LoadSubscriptionUseCase,
    private val membershipViewModelMapper: ProfileMembershipViewModelMapper,
    private val payUseCase: PayUseCase,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    private var membership: MembershipViewModel? = null

    fun loadMembership() { // 加载会员
        // Single.zip waits for all three sources and builds one UserAccountSettings; if any source
        // fails, only the error callback runs.
        val zip = Single.zip(
            loadProfileUseCase.execute(),
            loadSubscriptionUseCase.execute(true),
            payUseCase.getPaymentSettings(),
            ::UserAccountSettings
        )
        // subscribeBy takes the error handler first and the success handler second here; both
        // paths hide the loading indicator.
        val disposable = zip.singleIoToMain().subscribeBy(
            { t: Throwable -> onMembershipLoadError(t) },
            { d: UserAccountSettings -> onMembershipLoaded(d) }
        )
        disposables.add(disposable)
    }

    private fun onMembershipLoadError(error: Throwable) {
        Timber.e(error, "Failed to load membership")
        view.showErrorMessage(ErrorMessages.genericError)
        view.hideLoading() // 隐藏显示
    }

    private fun onMembershipLoaded(userAccountSettings: UserAccountSettings) {
        membership = membershipViewModelMapper.map(userAccountSettings)
        view.showProfile(membership!!)
        view.hideLoading() // 隐藏显示
    }

    fun onPurchaseClicked() {
        val skuCode: String? = membership?.skuCode
        val amount: String? = membership?.voucherAmount
        // Before loadMembership succeeds, membership is null, so both values are null and the
        // click only shows the generic error.
        if (skuCode.isNullOrBlank() || amount.isNullOrBlank()) {
            Timber.w("Cannot start purchase: skuCode and voucherAmount is null or blank")
            view.showErrorMessage(ErrorMessages.genericError)
        } else {
            startPurchase(skuCode, amount)
        }
    }

    fun startPurchase(skuCode: String, voucherAmount: String) { // 调启购买
        // The purchase action is launched only after applyVoucher completes; a failure goes to
        // handlePageException with the page label instead.
        val disposable: Disposable = payUseCase.applyVoucher(skuCode = skuCode, voucherAmount = voucherAmount).completableIoToMain().subscribeBy({ it.handlePageException(view, mvpPresenterParams.sensorsEventTracker, "会员信息页") },
            { launchPurchaseIntent() }
        )
        disposables.add(disposable)
    }

    private fun launchPurchaseIntent() { // 购买跳转
        performActionWithLink("com.garrorio.evromex.ACTION_START_PURCHASE")
    }

    companion object
}
