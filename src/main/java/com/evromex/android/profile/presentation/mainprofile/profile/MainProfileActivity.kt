/*
 * Hosts the main profile screen in Compose and turns its callbacks into activity launches, action
 * dispatches and analytics events. A QR scan is started with startActivityForResult and comes back
 * through onActivityResult. From there handleScanResult sends it either to the view model or, when
 * it matches the in-app link pattern, to a deeplink action. The view model's status flow is
 * collected while the activity is started, and each new value shows a success or failure message.
 * onCreate sets the content first, then initializes SDKs, then starts that collection.
 */
package com.evromex.android.profile.presentation.mainprofile.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.AnalyticsTracker
import app.compose.setAppContent
import app.config2.SecretKey
import app.di4.DeeplinkReceiverDetailInfo
import app.di4.getActionDataString as getActionData
import app.di4.toActionData
import app.extensions.parseQueryParams
import app.logging.Logger
import app.profile2.openNavigation
import app.profile.main.MainProfileScreen
import app.profile.main.MainProfileViewModel
import app.resources.R as AppR
import app.sdk.SdkInitializer
import app.startup.StartupInitializer
import app.ui.extensions.urlDecode
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import com.evromex.android.profile.presentation.mainprofile.common.ProfileEditIntentData
import com.king.camera.scan.CameraScan
import java.util.regex.Pattern
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.compose.KoinContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainProfileActivity : MvvmActivity() {

    /**
     * The same request code links the scan launch in onScanQrClicked to the branch in
     * onActivityResult.
     */
    companion object {
        // 扫码页面的请求码
        private const val REQUEST_CODE_SCAN = 16
    }

    private val viewModel by viewModel<MainProfileViewModel>()

    /**
     * Used as the web view action data when a novice item has no jumpUrl; readable from outside
     * but assigned only inside this class.
     */
    var secretKey: String = SecretKey.key
        private set

    private val analyticsTracker: AnalyticsTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the Koin context that is current when the screen is built.
        setAppContent { KoinContext {
            // Back closes at once, but logout closes only from onFinished after the login action
            // has been dispatched. Profile edit receives empty strings in place of a null title or
            // image URL.
            MainProfileScreen(
                backNavigationEvent = {
                    finish()
                },
                onLogoutSideEffect = {
                    scope.performAction("com.garrorio.evromex.ACTION_START_LOGIN", null, onFinished = { finish() })
                },
                onScanQrClicked = {
                    val option = ActivityOptionsCompat.makeCustomAnimation(this, AppR.anim.scan_enter, AppR.anim.scan_exit)
                    val intent = Intent(this, EvromexQRCodeActivity::class.java).apply {
                        // Both strings are resolved from resources at click time and passed as
                        // named extras to the scan activity.
                        putExtra("titleStr", getString(AppR.string.scan_title))
                        putExtra("permissionInfoStr", getString(AppR.string.scan_permission_info))
                    }
                    startActivityForResult(intent, REQUEST_CODE_SCAN, option.toBundle())
                },
                onNoviceItemClick = { novice ->
                    val jumpUrlActionData = novice.jumpUrl?.toActionData() ?: secretKey.toActionData()
                    scope.performAction("com.garrorio.evromex.ACTION_START_WEB_VIEW", jumpUrlActionData)

                    val contentt = getExtraQueryParameters().toMutableMap()
                    contentt["page_name"] = "个人中心"
                    contentt["page_source"] = "个人中心"
                    Logger.log("dev::getExtraQueryParameters contentt==> $contentt")
                    analyticsTracker.trackScreen("UserJourneyComponentClick", contentt)
                },
                onEditProfileClicked = { userData ->
                    val profileEditIntent = ProfileEditIntentData(userData.title.value ?: "", userData.imageUrl ?: "", userData.imageUploadEnabled)
                    scope.performAction("com.garrorio.evromex.ACTION_START_PROFILE_EDIT", profileEditIntent)
                },
                onItemClick = { navigationAction ->
                    scope.openNavigation(navigationAction)
                }
            ) }

        }
        // Runs on every onCreate, including recreation, so each new instance launches its own
        // collector in its own lifecycleScope.
        initSdks()
        collectResults()
    }
    private fun handleScanIntent(data: Intent?) {
        // A null parse result, such as an empty intent, ends handling silently.
        CameraScan.parseScanResult(data)?.let { rawData ->
            handleScanResult(rawData)
        }
    }
    /**
     * Builds analytics parameters from the launching intent's action data. For example, a query of
     * "a=1&b=2" gives {a=1, b=2}. With no query, or when the parser returns null, the map is
     * empty. The novice click then overwrites page_name and page_source in this map.
     */
    private fun getExtraQueryParameters(): Map<String, String> {
        val url = intent.getActionData()
        val uri = Uri.parse(url)
        val queryString: String? = uri.query
        if (queryString != null) {
            return queryString.parseQueryParams() ?: emptyMap()
        } else {
            return emptyMap()
        }

    }
    fun collectResults() {
        lifecycleScope.launch {
            // Collection is cancelled below STARTED and begins again on each return to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // drop(1) skips the first value delivered on each new collection. Because of
                // repeatOnLifecycle, it is skipped again after every restart. Any later value
                // starting with "success" shows the success message, and any other value shows the
                // failure message.
                viewModel.status.drop(1).collect { message ->
                    if(message!!.startsWith("success")) {
                        showSuccessMessage(AppR.string.scan_result_success)
                    } else {
                        showErrorMessage(AppR.string.scan_result_failed)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans are ignored. Request codes other than REQUEST_CODE_SCAN fall through the
        // when and do nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_SCAN -> {
                handleScanIntent(data)
            }
        }
    }
    /**
     * The login QR check runs first and returns. A raw value containing "login/qrcode/scan", in
     * any letter case, never reaches the deeplink path, even if it also matches the app pattern.
     */
    fun handleScanResult(rawData: String) {
        Logger.log("dev::handleScanResult rawData==> $rawData")

        // 提取验证 URL 的函数
        fun validateUrl(url: String): Boolean {
            // 验证 URL 是否包含关键字
            val validUrlCheck = url.contains("login/qrcode/scan",true)
            return validUrlCheck
        }
        // 1. 如果URL是有效的二维码扫描URL，交给 ViewModel 处理
        if (validateUrl(rawData)) {
            // 调用 ViewModel 处理
            viewModel.setScanResult(rawData)
            return // 处理完毕，直接返回
        }
        // 2. 否则检查是否匹配应用内深层链接格式
        val APP_URL_PATTERN = getString(AppR.string.app_url_pattern)
        // 直接匹配整个 URL
        if (rawData.matches(APP_URL_PATTERN.toRegex())) {
          // 解码整个 URL
          val decodedFullUrl = rawData.urlDecode()
          val pattern = Pattern.compile("url=([^&]+)")
          val matcher = pattern.matcher(decodedFullUrl)
          if (matcher.find()) {
              val userUrl = matcher.group(1)
              Logger.log("dev::internalurl userUrl==> $userUrl")
              if (userUrl != null) {
                  // The deeplink is dispatched with validToken set to true.
                  scope.performAction(
                      "com.garrorio.evromex.ACTION_START_DEEPLINK",
                      DeeplinkReceiverDetailInfo(deepLink =userUrl, validToken = true)
                  )
              }
          }
      }
    }
    fun initSdks() {
        // SdkInitializer is called before StartupInitializer, which receives this activity; both
        // run on every onCreate.
        SdkInitializer.init() // 别的 SDK 初始化
        StartupInitializer.init(this)
    }
}
