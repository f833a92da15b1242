package im.vector.app.features.webview

import im.vector.app.core.platform.VectorBaseActivity
import org.gallarel.android.sdk.api.session.Session

/**
 * The consent mode's listener: the page where the user accepts the homeserver's terms, for the
 * [session] of [activity]; what it does not handle goes to [delegate].
 */
class ConsentWebViewEventListener(
        private val activity: VectorBaseActivity<*>,
        private val session: Session,
        private val delegate: WebViewEventListener,
) : WebViewEventListener by delegate
