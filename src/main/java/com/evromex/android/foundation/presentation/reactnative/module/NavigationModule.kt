/*
 * Gives JavaScript three native entry points: opening a deep link, fetching the signed-in user's
 * private profile as JSON, and reporting a recipe bookmark change. Profile loading and
 * serialisation use a use case and a Moshi instance pulled lazily from Koin. Every method catches
 * its own exceptions and logs them as the same analytics event. Only getUserInfo also rejects a
 * promise; the other two take none, so their failures never reach the caller.
 */
package com.evromex.android.foundation.presentation.reactnative.module

import app.reactnative.ActivityHolder
import app.reactnative.RecipeWebHost
import androidx.fragment.app.Fragment
import com.evromex.android.foundation.domain.profile.MainProfileUseCase
import com.evromex.android.foundation.domain.profile.PrivateProfileCopy
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.squareup.moshi.Moshi
import reactnative.bridge.DeepLinkHandler
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NavigationModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), KoinComponent {

    val mainProfileUseCase: MainProfileUseCase by inject()
    val moshi: Moshi by inject()
    override fun getName(): String {
        return "NavigationModule"
    }

    @ReactMethod
    @Throws(JSONException::class)
    fun openUrl(url: String) {
        try {
            // Deep-link routing is left entirely to DeepLinkHandler; if it throws, the url is
            // copied into the analytics message.
            DeepLinkHandler.openDeepLink(url)
        } catch (e: Exception) {
            SensorsDataAPI.sharedInstance().track(
                "EvromexPageException",
                JSONObject().apply {
                    put("exception_type", "Exception")
                    put("exception_key", e.message)
                    put("exception_message", "RNOpenHandle openHandle failed url $url")
                    put("page_name", "RN模块")
                }
            )
        }
    }

    /**
     * 用户信息 get
     */
    @ReactMethod
    @Throws(JSONException::class)
    fun getUserInfo(promise: Promise) {
        try {
            // blockingGet waits on the calling bridge thread until the profile loads; a load error
            // or a result of another type throws and lands in the catch.
            val userInfo = mainProfileUseCase.loadPrivateProfile().blockingGet() as PrivateProfileCopy
            val userInfoMap: String? = moshi.adapter(PrivateProfileCopy::class.java).toJson(userInfo)
            // Resolves with a JSON string, not a map, so the JavaScript side must parse it.
            promise.resolve(userInfoMap)
        } catch (e: Exception) {
            promise.reject("getUserInfoError", e.message)
            SensorsDataAPI.sharedInstance().track(
                "EvromexPageException",
                JSONObject().apply {
                    put("exception_type", "Exception")
                    put("exception_key", e.message)
                    put("exception_message", "userInfo get failed")
                    put("page_name", "RN模块")
                }
            )
        }
    }

    /**
     * Null when ActivityHolder has no registered screen or that screen reports no fragment.
     */
    private fun getCurrentFragment(): Fragment? =
        ActivityHolder.getCurrentScreen()?.currentFragment()

    // 菜谱收藏
    @ReactMethod
    @Throws(JSONException::class)
    fun bookMark(recipeId: String, bookmarked: Int) {
        try {
            val host = getCurrentFragment()
            // Only fragments implementing RecipeWebHost receive the bookmark; with any other
            // fragment, or none, the call does nothing.
            if (host is RecipeWebHost) {
                host.onRecipeBookmarked(recipeId, bookmarked)
            }
        } catch (e: Exception) {
            SensorsDataAPI.sharedInstance().track(
                "EvromexPageException",
                JSONObject().apply {
                    put("exception_type", "Exception")
                    put("exception_key", e.message)
                    put("exception_message", "bookMark failed recipeId $recipeId")
                    put("page_name", "RN模块")
                }
            )
        }
    }

}
