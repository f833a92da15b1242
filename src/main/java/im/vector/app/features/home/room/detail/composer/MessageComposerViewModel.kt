package im.vector.app.features.home.room.detail.composer

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.command.CommandParser
import im.vector.app.features.home.room.detail.composer.rainbow.RainbowGenerator
import im.vector.app.features.imagepack.EmoteShortcodeProcessor
import im.vector.app.features.imagepack.telegram.TelegramPackImporter
import im.vector.app.features.media.domain.usecase.DownloadMediaUseCase
import im.vector.app.features.pgp.PgpDecryptor
import im.vector.app.features.pgp.PgpKeyStore
import im.vector.app.features.pgp.PgpRoomEncryptor
import im.vector.app.features.redaction.MassRedactionManager
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.translation.OutgoingMessageTranslator
import im.vector.app.features.translation.TranslationSettings
import im.vector.lib.core.utils.timer.Clock
import javax.inject.Provider
import org.gallarel.android.sdk.api.session.Session

/**
 * The composer of a room: sends its text, commands, media and voice messages.
 */
class MessageComposerViewModel @AssistedInject constructor(
        @Assisted initialState: MessageComposerViewState,
        private val session: Session,
        private val stringProvider: StringProvider,
        private val vectorPreferences: VectorPreferences,
        private val commandParser: CommandParser,
        private val rainbowGenerator: RainbowGenerator,
        private val audioMessageHelper: AudioMessageHelper,
        private val clock: Clock,
        private val pgpKeyStore: PgpKeyStore,
        private val pgpRoomEncryptor: PgpRoomEncryptor,
        private val pgpDecryptor: PgpDecryptor,
        private val translationSettings: TranslationSettings,
        private val outgoingMessageTranslator: OutgoingMessageTranslator,
        private val emoteShortcodeProcessor: EmoteShortcodeProcessor,
        private val downloadMediaUseCase: DownloadMediaUseCase,
        private val massRedactionManager: MassRedactionManager,
        private val telegramPackImporterProvider: Provider<TelegramPackImporter>,
) : VectorViewModel<MessageComposerViewState, VectorViewModelAction, VectorViewEvents>(initialState) {

    // The activity graph reads this companion by its merged name.
    companion object Companion_2 : MavericksViewModelFactory<MessageComposerViewModel, MessageComposerViewState> by hiltMavericksViewModelFactory()
}
