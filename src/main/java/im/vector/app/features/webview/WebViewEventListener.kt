package im.vector.app.features.webview

/** Hears what the web view screen's page does; each mode of the screen brings its own. */
interface WebViewEventListener
