package im.vector.app.features.imagepack.telegram

import android.content.Context
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.imagepack.EmojiShortNames
import im.vector.app.features.imagepack.edit.ImagePackArchiver
import im.vector.app.features.imagepack.edit.ImagePackRepository
import im.vector.app.features.settings.VectorPreferences

/**
 * Imports a sticker set of the bot service as an image pack.
 */
class TelegramPackImporter(
        private val context: Context,
        private val botApi: TelegramBotApi,
        private val featuresFlags: StatelessDependency,
        private val archiver: ImagePackArchiver,
        private val repository: ImagePackRepository,
        private val vectorPreferences: VectorPreferences,
        private val stringProvider: StringProvider,
        private val emojiShortNames: EmojiShortNames,
)
