/*
 * Loads the URL from its intent into a JavaScript-enabled web view and hides the loader when the
 * page finishes. getIntent writes the URL, title and mode name under the same extra keys that
 * onCreate reads back, so the two must stay in step.
 */
package im.vector.app.features.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import im.vector.app.databinding.ActivityVectorWebViewBinding
import im.vector.app.features.Hilt_MainActivity

/**
 * Shows a web page: the URL and title come from the intent; the mode picks the listener that hears
 * the page (the consent mode's listener acts on the session when the page is done).
 */
class VectorWebViewActivity : Hilt_MainActivity(9) {

    override fun getBinding() = ActivityVectorWebViewBinding.inflate(layoutInflater)

    /**
     * The cast holds because getBinding inflates this binding type.
     */
    private val webViews get() = views as ActivityVectorWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no URL extra, finish() is called and its Unit result is returned, ending onCreate
        // before any view is touched.
        val url = intent.getStringExtra(EXTRA_URL) ?: return finish()
        webViews.webviewToolbar.title = intent.getStringExtra(EXTRA_TITLE)
        // valueOf throws IllegalArgumentException for a name outside WebViewMode; a missing extra
        // gives DEFAULT, and getIntent writes mode.name on each call.
        val mode = intent.getStringExtra(EXTRA_MODE)?.let { WebViewMode.valueOf(it) } ?: WebViewMode.DEFAULT
        activeSessionHolder?.getSafeActiveSession()?.let { mode.eventListener(this, it) }
        webViews.simpleWebview.settings.javaScriptEnabled = true
        webViews.simpleWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                webViews.simpleWebviewLoader.visibility = View.GONE
            }
        }
        webViews.simpleWebview.loadUrl(url)
    }

    companion object {
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_MODE = "EXTRA_MODE"

        internal fun getIntent(context: Context, url: String, title: String?, mode: WebViewMode = WebViewMode.DEFAULT): Intent =
                Intent(context, VectorWebViewActivity::class.java)
                        .putExtra(EXTRA_URL, url)
                        .putExtra(EXTRA_TITLE, title)
                        .putExtra(EXTRA_MODE, mode.name)
    }
}
