package im.vector.app.features.pin.lockscreen.crypto

import android.content.Context
import java.security.KeyStore
import javax.inject.Inject
import org.gallarel.android.sdk.api.util.RoomOpenTrace

/**
 * One key in the Android key store.
 */
class KeyStoreCrypto @Inject constructor(
        private val alias: String,
        private val keyNeedsUserAuthentication: Boolean,
        private val context: Context,
        private val roomOpenTrace: RoomOpenTrace,
        private val keyStore: KeyStore,
)
