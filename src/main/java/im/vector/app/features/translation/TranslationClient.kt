package im.vector.app.features.translation

import im.vector.app.core.resources.StringProvider
import im.vector.app.core.vpn.VpnGateInterceptor
import im.vector.app.features.translation.ondevice.NllbTranslator
import javax.inject.Inject

/**
 * Translates text.
 */
class TranslationClient @Inject constructor(
        private val translationSettings: TranslationSettings,
        private val stringProvider: StringProvider,
        private val nllbTranslator: NllbTranslator,
        private val vpnGateInterceptor: VpnGateInterceptor,
)
