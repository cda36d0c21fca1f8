/*
 * Receives WeChat SDK callbacks: onCreate builds an API handle from the configured app id, passes
 * it the launching intent so the SDK can call onReq or onResp, then finishes the activity. onResp
 * logs the response, sends the auth code and state to the presenter when the error code is ERR_OK,
 * and otherwise reports onAuthFailed.
 */
package com.garrorio.evromex.cn.beta.wxapi

import android.os.Bundle
import logging.Logger
import config.AppConstants
import auth.AuthPresenter
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class WXEntryActivity : MvpActivity(), IWXAPIEventHandler {

    // Presenter resolved from the DI scope, with this activity passed as parameter
    private val presenterLazy: Lazy<AuthPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AuthPresenter> { parametersOf(this) }
    }

    override val presenter: AuthPresenter get() = presenterLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wxApi = WXAPIFactory.createWXAPI(this, getString(AppConstants.wechatAppId), true)
        wxApi.handleIntent(intent, this)
        finish()
    }

    override fun onReq(baseReq: BaseReq) {
        //do nothing
    }

    override fun onResp(resp: BaseResp) {
        Logger.v("Wechat beta responded with $resp")
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only auth replies are expected here, so a successful response is cast to
            // SendAuth.Resp and its code read as non-null.
            val authResp  = resp as SendAuth.Resp
            presenter.onAuthCodeReceived(authResp.code!!, authResp.state)
        } else {
            presenter.onAuthFailed()
        }
    }
}
