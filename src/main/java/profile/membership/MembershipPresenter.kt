package profile.membership

import Fg.w_2
import Gg.b_2
import Xg.d
import Xg.h
import app.di2.ErrorMessages
import app.auth.subscription.LoadSubscriptionUseCase
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import app.usecases.PayUseCase
import app.util.handlePageException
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

    /**
     * Stays null until the first successful load; a purchase click before then shows the generic
     * error.
     */
    private var membership: MembershipViewModel? = null

    fun loadMembership() { // 加载会员
        val zip = w_2.R(
            loadProfileUseCase.execute(),
            loadSubscriptionUseCase.execute(true),
            payUseCase.getPaymentSettings(),
            ::UserAccountSettings
        )
        val disposable = zip.singleIoToMain().h(
            { t: Throwable -> onMembershipLoadError(t) },
            { d: UserAccountSettings -> onMembershipLoaded(d) }
        )
        disposables.b(disposable)
    }

    /**
     * Hides loading just as the success path does, so loading ends on both outcomes.
     */
    private fun onMembershipLoadError(error: Throwable) {
        Bi.a_2.a.d(error, "Failed to load membership")
        view.showErrorMessage(ErrorMessages.genericError)
        view.hideLoading() // 隐藏显示
    }

    private fun onMembershipLoaded(userAccountSettings: UserAccountSettings) {
        // Stored so that onPurchaseClicked can later read skuCode and voucherAmount from it.
        membership = membershipViewModelMapper.map(userAccountSettings)
        view.showMembership(membershipViewModel = membership!!)
        view.hideLoading() // 隐藏显示
    }

    fun onPurchaseClicked() {
        val skuCode: String? = membership?.skuCode
        val amount: String? = membership?.voucherAmount
        // Blank strings are rejected as well as nulls; in the else branch both values are
        // smart-cast to String.
        if (skuCode.isNullOrBlank() || amount.isNullOrBlank()) {
            Bi.a_2.a.g("Cannot start purchase: skuCode and voucherAmount is null or blank")
            view.showErrorMessage(ErrorMessages.genericError)
        } else {
            startPurchase(skuCode, amount)
        }
    }

    /**
     * Public, so callers reaching it directly bypass the blank checks in onPurchaseClicked.
     */
    fun startPurchase(skuCode: String, voucherAmount: String) { // 调启购买
        // Voucher failures go to handlePageException with this page's label for tracking.
        val disposable: b_2 = payUseCase.applyVoucher(code = skuCode, price = voucherAmount).completableIoToMain().d({ handlePageException(it, view, mvpPresenterParams.sensorsEventTracker, "会员信息页") },
            { launchPurchaseIntent() }
        )
        disposables.b(disposable)
    }

    private fun launchPurchaseIntent() { // 购买跳转
        // This action string must match the action declared by the receiving component.
        startAction("com.garrorio.evromex.ACTION_START_PURCHASE")
    }

    companion object
}
