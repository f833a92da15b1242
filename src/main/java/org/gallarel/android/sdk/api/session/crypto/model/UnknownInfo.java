/*
 * Provides a single shared AuditInfo whose device, room, session and user getters each return an
 * empty string rather than null.
 */
package org.gallarel.android.sdk.api.session.crypto.model;

public final class UnknownInfo implements AuditInfo {
    /**
     * The one instance to use wherever an AuditInfo with no real data is needed.
     */
    public static final UnknownInfo INSTANCE = new UnknownInfo();

    @Override // org.gallarel.android.sdk.api.session.crypto.model.AuditInfo
    public final String getDeviceId() {
        return "";
    }

    @Override // org.gallarel.android.sdk.api.session.crypto.model.AuditInfo
    public final String getRoomId() {
        return "";
    }

    @Override // org.gallarel.android.sdk.api.session.crypto.model.AuditInfo
    public final String getSessionId() {
        return "";
    }

    @Override // org.gallarel.android.sdk.api.session.crypto.model.AuditInfo
    public final String getUserId() {
        return "";
    }
}
