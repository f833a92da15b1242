package org.gallarel.android.sdk.internal.crypto.store.db.mapper

import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo
import org.gallarel.android.sdk.internal.crypto.store.db.model.MyDeviceLastSeenInfoEntity
import org.gallarel.android.sdk.internal.crypto.store.db.sql.My_device_last_seen_info

/** Converts the user's own devices as the server lists them to and from their stored rows. */
internal class MyDeviceLastSeenInfoEntityMapper {
    fun map(entity: My_device_last_seen_info): DeviceInfo =
            DeviceInfo(null, entity.device_id, entity.display_name, entity.last_seen_ts, entity.last_seen_ip, entity.last_seen_user_agent)

    fun map(info: DeviceInfo): MyDeviceLastSeenInfoEntity =
            MyDeviceLastSeenInfoEntity(info.deviceId, info.displayName, info.lastSeenTs, info.lastSeenIp, info.lastSeenUserAgent)
}
