package im.vector.app.features.widgets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import im.vector.app.databinding.ActivityWidgetBinding
import im.vector.app.features.Hilt_MainActivity

/**
 * Shows a room widget: its page, at the URL the intent gives, fills the fragment container.
 */
class WidgetActivity : Hilt_MainActivity(10) {

    override fun getBinding() = ActivityWidgetBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL) ?: return finish()
        val binding = views as ActivityWidgetBinding
        binding.toolbar.title = intent.getStringExtra(EXTRA_TITLE)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        binding.fragmentContainer.addView(webView)
        webView.loadUrl(url)
    }

    companion object {
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_TITLE = "EXTRA_TITLE"

        fun newIntent(context: Context, url: String, title: String?): Intent =
                Intent(context, WidgetActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
    }
}
