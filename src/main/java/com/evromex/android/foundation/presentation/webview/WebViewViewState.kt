/*
 * Web view screen state; by default the web view is visible exactly when there is no error.
 */
package com.evromex.android.foundation.presentation.webview

import app.data.config.ApiException
import io.reactivex.rxjava3.subjects.BehaviorSubject as b_2

data class WebViewViewState(
    val hasError: Boolean,
    val errorType: ApiException.ErrorCode? = null,
    val isLoading: Boolean,
    val webViewVisible: Boolean = !hasError,
    val showRetryState: Boolean = false
) {
    companion object {
        fun fromLoadUrl(loadUrlSubject: b_2<Boolean>): WebViewViewState {
            // A subject holding true yields an error state with the view hidden; false, or no
            // value yet, yields neither.
            return WebViewViewState((loadUrlSubject.value == true), null, false, !(loadUrlSubject.value == true))
        }
    }
}
