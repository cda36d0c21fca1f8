/*
 * Marker interface with no members beyond those inherited from WebViewContract.
 */
package app.config;

import app.webview.WebViewContract;

public interface ConfigMarker extends WebViewContract {}
