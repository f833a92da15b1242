package im.vector.app.features.translation

import im.vector.app.core.resources.StringProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Keeps the translations of messages.
 */
class MessageTranslationStore @Inject constructor(
        private val translationClient: TranslationClient,
        private val stringProvider: StringProvider,
) {
    private val updatedEventIds = MutableSharedFlow<String>(extraBufferCapacity = 64)

    /** The ids of the events whose translation changed, for the timelines showing them. */
    val updates: SharedFlow<String> = updatedEventIds
}
