package im.vector.app.features.pin.lockscreen.crypto.migrations

import im.vector.app.features.pin.SharedPrefPinCodeStore
import org.gallarel.android.sdk.api.securestorage.SecretStoringUtils
import org.gallarel.android.sdk.api.util.RoomOpenTrace
import java.security.KeyStore

/** Moves a PIN code kept in the legacy form to the lock screen's keys. */
class LegacyPinCodeMigrator(
        private val pinCodeStore: SharedPrefPinCodeStore,
        private val keyStore: KeyStore,
        private val secretStoringUtils: SecretStoringUtils,
        private val roomOpenTrace: RoomOpenTrace,
)
