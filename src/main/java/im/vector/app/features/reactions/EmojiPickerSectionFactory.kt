package im.vector.app.features.reactions

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.imagepack.EmojiShortNames
import im.vector.app.features.imagepack.ImagePackProvider
import im.vector.app.features.reactions.data.EmojiCatalogCache
import im.vector.app.features.reactions.data.EmojiDataSource
import im.vector.app.features.reactions.data.RecentEmojiDataSource
import im.vector.app.features.reactions.data.RecentEmoteDataSource
import im.voyage.app.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

    /** Search words of each entry, by its key (glyph or mxc URL). */
    private val searchTexts = HashMap<String, String>()

    /**
     * The sections for the picker of [roomId]: recently used entries (when any), one section per
     * pack with emoticons, then the emoji catalogue.
     */
    suspend fun build(roomId: String?): List<EmojiPickerSection> = withContext(Dispatchers.IO) {
        val emotes = LinkedHashMap<String, EmojiPickerItem.Emote>()
        val packSections = imagePackProvider.getPacks(roomId).mapNotNull { pack ->
            val items = pack.images.filter { "emoticon" in it.usages }.map { image ->
                EmojiPickerItem.Emote(image.mxcUrl, image.shortcode, imagePackProvider.resolveUrl(image.mxcUrl), ":${image.shortcode}:").also {
                    emotes.putIfAbsent(it.key, it)
                    synchronized(searchTexts) { searchTexts[it.key] = "${image.shortcode} ${image.body.orEmpty()}".lowercase() }
                }
            }
            val name = pack.displayName ?: stringProvider.getString(R.string.image_pack_untitled)
            items.takeIf { it.isNotEmpty() }?.let { EmojiPickerSection(name, null, imagePackProvider.resolveUrl(pack.avatarUrl), it, null) }
        }
        val catalogue = emojiDataSource.items.map { item ->
            synchronized(searchTexts) { searchTexts[item.unicode] = (listOf(item.name) + item.keywords).joinToString(" ").lowercase() }
            EmojiPickerItem.Unicode(item.unicode)
        }
        val recent = recentEmoteDataSource.recent.mapNotNull { emotes[it] } +
                recentEmojiDataSource.recent.filter { !it.startsWith("mxc://") }.map { EmojiPickerItem.Unicode(it) }
        buildList {
            if (recent.isNotEmpty()) add(EmojiPickerSection(stringProvider.getString(R.string.emoji_picker_recent), null, null, recent, null))
            addAll(packSections)
            add(EmojiPickerSection(stringProvider.getString(R.string.emoji_picker_emoji), catalogue.firstOrNull()?.glyph, null, catalogue, null))
        }
    }

    /** The sections whose entries match every one of [tokens] (lower case); empty sections are left out. */
    suspend fun filterSections(sections: List<EmojiPickerSection>, tokens: List<String>): List<EmojiPickerSection> =
            withContext(Dispatchers.Default) {
                sections.mapNotNull { section ->
                    val kept = (section.items as List<*>).filterIsInstance<EmojiPickerItem>().filter { item ->
                        val text = when (item) {
                            is EmojiPickerItem.Unicode -> synchronized(searchTexts) { searchTexts[item.glyph] } ?: item.glyph
                            is EmojiPickerItem.Emote -> synchronized(searchTexts) { searchTexts[item.key] } ?: item.shortcode.lowercase()
                        }
                        tokens.all { text.contains(it) }
                    }
                    kept.takeIf { it.isNotEmpty() }?.let { EmojiPickerSection(section.name, section.tabGlyph, section.tabImageUrl, it, section.tabIconRes) }
                }
            }

    /** Remembers [key] (a glyph, or an emote's mxc URL) as the latest used entry. */
    fun recordUse(key: String) {
        if (key.startsWith("mxc://")) recentEmoteDataSource.add(key) else recentEmojiDataSource.add(key)
    }
}
