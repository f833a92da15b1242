package im.vector.app.features.pin.lockscreen.crypto

import im.vector.app.core.di.FiveDependencyHolder
import im.vector.app.core.di.ThreeDependencyHolder
import im.vector.app.features.pin.lockscreen.crypto.migrations.LegacyPinCodeMigrator
import org.gallarel.android.sdk.api.util.RoomOpenTrace

/** Runs the lock screen's key migrations: the legacy PIN code, the first system key form and a missing system key. */
class LockScreenKeysMigrator(
        private val legacyPinCodeMigrator: LegacyPinCodeMigrator,
        private val systemKeyV1Migrator: ThreeDependencyHolder,
        private val missingSystemKeyMigrator: FiveDependencyHolder,
        private val roomOpenTrace: RoomOpenTrace,
)
