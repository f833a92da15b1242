package im.vector.app.features.home.room.detail.timeline.action

import android.content.Context
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.room.detail.timeline.MessageColorProvider
import im.vector.app.features.home.room.detail.timeline.format.NoticeEventFormatter
import im.vector.app.features.home.room.detail.timeline.render.EventTextRenderer
import im.vector.app.features.home.room.detail.timeline.render.ProcessBodyOfReplyToEventUseCase
import im.vector.app.features.html.EventHtmlRenderer
import im.vector.app.features.html.PillsPostProcessor
import im.vector.app.features.html.VectorHtmlCompressor
import im.vector.app.features.imagepack.ImagePackProvider
import im.vector.app.features.media.FailedMediaTracker
import im.vector.app.features.pgp.PgpKeyStore
import im.vector.app.features.pgp.PgpServiceManager
import im.vector.app.features.reactions.data.QuickReactionsDataSource
import im.vector.app.features.redaction.preservation.RedactedContentRepository
import im.vector.app.features.redaction.preservation.RedactedContentRestorer
import im.vector.app.features.redaction.preservation.RedactedContentRevealManager
import im.vector.app.features.redaction.preservation.RedactionPreservationSettings
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.admin.ServerAdminStatusDataSource
import im.vector.app.features.translation.MessageTranslationStore
import im.vector.app.features.translation.TranslationSettings
import org.gallarel.android.sdk.api.session.Session

/**
 * The actions of a long-pressed event: what the user may do with it, its body and its reactions.
 */
class MessageActionsViewModel @AssistedInject constructor(
        @Assisted initialState: MessageActionState,
        private val applicationContext: Context,
        private val eventHtmlRenderer: Lazy<EventHtmlRenderer>,
        private val htmlCompressor: VectorHtmlCompressor,
        private val session: Session,
        private val noticeEventFormatter: NoticeEventFormatter,
        private val errorFormatter: DefaultErrorFormatter,
        private val stringProvider: StringProvider,
        private val pillsPostProcessorFactory: PillsPostProcessor.Factory,
        private val textRendererFactory: EventTextRenderer.Factory,
        private val vectorPreferences: VectorPreferences,
        private val checkIfCanReplyEventUseCase: CheckIfCanReplyEventUseCase,
        private val checkIfCanRedactEventUseCase: CheckIfCanRedactEventUseCase,
        private val processBodyOfReplyToEventUseCase: ProcessBodyOfReplyToEventUseCase,
        private val failedMediaTracker: FailedMediaTracker,
        private val pgpServiceManager: PgpServiceManager,
        private val pgpKeyStore: PgpKeyStore,
        private val imagePackProvider: ImagePackProvider,
        val quickReactionsDataSource: QuickReactionsDataSource,
        private val redactionPreservationSettings: RedactionPreservationSettings,
        private val redactedContentRevealManager: RedactedContentRevealManager,
        private val redactedContentRepository: RedactedContentRepository,
        val redactedContentRestorer: RedactedContentRestorer,
        private val serverAdminStatusDataSource: ServerAdminStatusDataSource,
        private val messageTranslationStore: MessageTranslationStore,
        private val translationSettings: TranslationSettings,
        private val messageColorProvider: MessageColorProvider,
) : VectorViewModel<MessageActionState, VectorViewModelAction, VectorViewEvents>(initialState)
