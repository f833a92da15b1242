package im.vector.app.features.webview

/** The plain web view mode's listener: the page is only shown. */
class DefaultWebViewEventListener : WebViewEventListener
