/*
 * Chooses the event listener a web view screen uses. Each call builds a new listener, and only
 * CONSENT needs the activity and session.
 */
package im.vector.app.features.webview

import im.vector.app.core.platform.VectorBaseActivity
import org.gallarel.android.sdk.api.session.Session

internal enum class WebViewMode {
    DEFAULT {
        override fun eventListener(activity: VectorBaseActivity<*>, session: Session) = DefaultWebViewEventListener()
    },
    CONSENT {
        // The consent listener is given a fresh default listener to wrap.
        override fun eventListener(activity: VectorBaseActivity<*>, session: Session) =
                ConsentWebViewEventListener(activity, session, DefaultWebViewEventListener())
    }
    ;

    abstract fun eventListener(activity: VectorBaseActivity<*>, session: Session): WebViewEventListener
}
