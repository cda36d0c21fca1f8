package mvp

import app.webview.WebViewContract

/** The created-recipe report screen: a web page the report presenter loads. */
interface CreatedRecipeReportView : WebViewContract
