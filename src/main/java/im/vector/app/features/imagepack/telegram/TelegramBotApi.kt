package im.vector.app.features.imagepack.telegram

import im.vector.app.core.resources.StringProvider
import im.vector.app.core.vpn.VpnGateInterceptor
import javax.inject.Inject

/**
 * Imports sticker packs from a bot service.
 */
class TelegramBotApi @Inject constructor(
        private val stringProvider: StringProvider,
        private val vpnGateInterceptor: VpnGateInterceptor,
)
