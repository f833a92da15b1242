package org.gallarel.android.sdk.internal.session

import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.session.Session

/**
 * The session graph of one signed-in account, as SessionManager reaches it. Its one implementation
 * is `DaggerAndroidSessionComponent$AndroidSessionComponentImpl`; [Factory]'s is
 * AndroidSessionComponentFactory.
 */
interface AndroidSessionComponent {
    fun session(): Session

    fun interface Factory {
        fun create(sessionParams: SessionParams): AndroidSessionComponent
    }
}
