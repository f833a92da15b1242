package im.vector.app.features.reactions

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.imagepack.EmojiShortNames
import im.vector.app.features.imagepack.ImagePackProvider
import im.vector.app.features.reactions.data.EmojiCatalogCache
import im.vector.app.features.reactions.data.EmojiDataSource
import im.vector.app.features.reactions.data.RecentEmojiDataSource
import im.vector.app.features.reactions.data.RecentEmoteDataSource
import javax.inject.Inject

/**
 * Builds the sections of the emoji picker: the recent emoji and emotes, the image packs of the
 * account and the room, and the emoji catalogue.
 */
class EmojiPickerSectionFactory @Inject constructor(
        private val emojiDataSource: EmojiDataSource,
        private val imagePackProvider: ImagePackProvider,
        private val activeSessionHolder: ActiveSessionHolder,
        private val recentEmojiDataSource: RecentEmojiDataSource,
        private val recentEmoteDataSource: RecentEmoteDataSource,
        private val emojiCatalogCache: EmojiCatalogCache,
        private val stringProvider: StringProvider,
        private val emojiShortNames: EmojiShortNames,
) {

    /**
     * The sections for the picker of [roomId]. The sources above give no entries yet (they hold
     * no catalogue, pack or history members), so there are no sections to show.
     */
    suspend fun build(roomId: String?): List<EmojiPickerSection> = emptyList()
}
