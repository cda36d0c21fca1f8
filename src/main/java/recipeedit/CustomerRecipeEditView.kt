package recipeedit

import app.webview.WebViewContract

/**
 * The created recipe's web editor as its presenter (MideVioEditPresenter) sees it: the web page and
 * its messages.
 */
interface CustomerRecipeEditView : WebViewContract
