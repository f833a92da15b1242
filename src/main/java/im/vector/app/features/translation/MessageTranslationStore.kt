package im.vector.app.features.translation

import im.vector.app.core.resources.StringProvider
import javax.inject.Inject

/**
 * Keeps the translations of messages.
 */
class MessageTranslationStore @Inject constructor(
        private val translationClient: TranslationClient,
        private val stringProvider: StringProvider,
)
