package im.vector.app.features.home.room.detail

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.BinaryBitmap
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.attachments.SendMediaMaterializer
import im.vector.app.features.createdirect.DirectRoomHelper
import im.vector.app.features.crypto.verification.SupportedVerificationMethodsProvider
import im.vector.app.features.home.room.detail.location.RedactLiveLocationShareEventUseCase
import im.vector.app.features.home.room.detail.pinned.GetPinnedEventsUseCase
import im.vector.app.features.home.room.detail.poll.VoteToPollUseCase
import im.vector.app.features.home.room.detail.sticker.StickerPickerActionHandler
import im.vector.app.features.home.room.detail.timeline.factory.TimelineFactory
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker
import im.vector.app.features.home.room.detail.timeline.helper.TimelineRetrieversFactory
import im.vector.app.features.home.room.typing.TypingHelper
import im.vector.app.features.location.live.StopLiveLocationShareUseCase
import im.vector.app.features.location.live.tracking.LocationSharingServiceConnection
import im.vector.app.features.notifications.NotificationDrawerManager
import im.vector.app.features.pgp.PgpRoomEncryptor
import im.vector.app.features.raw.wellknown.CryptoConfig
import im.vector.app.features.reactions.data.RecentEmojiDataSource
import im.vector.app.features.redaction.MassRedactionManager
import im.vector.app.features.redaction.preservation.RedactedContentRepository
import im.vector.app.features.settings.VectorDataStore
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage

/**
 * The timeline of a room: its events, paging, read markers and the actions on its events.
 */
class TimelineViewModel @AssistedInject constructor(
        @Assisted initialState: RoomDetailViewState,
        private val vectorPreferences: VectorPreferences,
        private val vectorDataStore: VectorDataStore,
        private val stringProvider: StringProvider,
        private val errorFormatter: DefaultErrorFormatter,
        private val session: Session,
        private val rawService: RawService,
        private val supportedVerificationMethodsProvider: SupportedVerificationMethodsProvider,
        private val stickerPickerActionHandler: StickerPickerActionHandler,
        private val typingHelper: TypingHelper,
        private val directRoomHelper: DirectRoomHelper,
        private val notificationDrawerManager: NotificationDrawerManager,
        private val locationSharingServiceConnection: LocationSharingServiceConnection,
        private val stopLiveLocationShareUseCase: StopLiveLocationShareUseCase,
        private val redactLiveLocationShareEventUseCase: RedactLiveLocationShareEventUseCase,
        private val cryptoConfig: CryptoConfig,
        private val timelineFactory: TimelineFactory,
        private val spaceStateHandler: SpaceStateHandler,
        private val voteToPollUseCase: VoteToPollUseCase,
        private val getPinnedEventsUseCase: GetPinnedEventsUseCase,
        private val massRedactionManager: MassRedactionManager,
        private val recentEmojiDataSource: RecentEmojiDataSource,
        private val timelineRetrieversFactory: TimelineRetrieversFactory,
        private val pgpRoomEncryptor: PgpRoomEncryptor,
        private val binaryBitmap: BinaryBitmap,
        private val redactedContentRepository: RedactedContentRepository,
        private val sendMediaMaterializer: SendMediaMaterializer,
        private val lightweightSettingsStorage: LightweightSettingsStorage,
        private val audioMessagePlaybackTracker: AudioMessagePlaybackTracker,
) : VectorViewModel<RoomDetailViewState, VectorViewModelAction, VectorViewEvents>(initialState)
