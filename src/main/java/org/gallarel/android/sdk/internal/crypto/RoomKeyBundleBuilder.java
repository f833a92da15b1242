/*
 * Reads a room's inbound Megolm sessions from the crypto store and exports the shareable ones as
 * JSON maps for a key bundle.
 */
package org.gallarel.android.sdk.internal.crypto;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.gallarel.android.sdk.api.session.crypto.model.MegolmSessionData;
import org.gallarel.android.sdk.internal.crypto.model.MXInboundMegolmSessionWrapper;
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore;

public final class RoomKeyBundleBuilder {
    public final IMXCryptoStore cryptoStore;
    public final String deviceId;

    public RoomKeyBundleBuilder(IMXCryptoStore cryptoStore, String deviceId) {
        Intrinsics.checkNotNullParameter(cryptoStore, "cryptoStore");
        this.cryptoStore = cryptoStore;
        this.deviceId = deviceId;
    }

    /**
     * The room's keys that may be given to a newly invited member, in the key export form: the
     * sessions marked as shared history.
     */
    public final List<Map<String, Object>> build(String roomId) {
        List<Map<String, Object>> sessions = new ArrayList<>();
        // Output follows the store's order; a room with no sessions yields an empty list, never
        // null.
        for (MXInboundMegolmSessionWrapper wrapper : cryptoStore.getInboundGroupSessions(roomId)) {
            MegolmSessionData data = wrapper.exportKeys("m.megolm.v1.aes-sha2");
            // Sessions whose export is null or that lack the shared-history flag are dropped; e.g.
            // three sessions, one with a null export and one unflagged, give a one-element list.
            if (data != null && data.getSharedHistory()) {
                sessions.add(MegolmSessionDataJson.INSTANCE.toJson(data));
            }
        }
        return sessions;
    }
}
