/*
 * Builds Mavericks view models for the home and room screens, one kind per instance, chosen by the
 * integer classId fixed at construction. A caller passes the initial state to create, which casts
 * it to the state class of the selected kind, gathers dependencies, and returns a fresh view model
 * that takes that state as its first constructor argument. Dependencies come from the singleton
 * component reachable through switchingProvider, either directly or through its activityCImpl
 * field cast to the home view-model component. Helpers built with new are private to the one view
 * model being created. Any Throwable raised along the way is rethrown unchanged.
 */
package im.vector.app;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import im.vector.app.core.di.DependencyPair;
import im.vector.app.core.di.TwoDependencyHolder;
import im.vector.app.core.utils.Zxcvbn;
import im.vector.app.core.utils.StatelessDependency;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import im.vector.app.config.Config;
import im.vector.app.config.KeySharingStrategy;
import im.vector.app.core.date.VectorDateFormatter;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.ApplicationContextHolder;
import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.core.di.VectorStaticModule_ProvidesCoroutineDispatchersFactory;
import im.vector.app.core.dialogs.PhotoOrVideoDialog;
import im.vector.app.core.dispatchers.CoroutineDispatchers;
import im.vector.app.core.error.DefaultErrorFormatter;
import im.vector.app.core.platform.VectorDummyViewState;
import im.vector.app.core.pushers.EnsureFcmTokenIsRetrievedUseCase;
import im.vector.app.core.pushers.PushersManager;
import im.vector.app.core.pushers.RegisterUnifiedPushUseCase;
import im.vector.app.core.pushers.UnifiedPushHelper;
import im.vector.app.core.pushers.UnregisterUnifiedPushUseCase;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.resources.ColorProvider;
import im.vector.app.core.resources.DrawableProvider;
import im.vector.app.core.resources.StringProvider;
import im.vector.app.core.session.ConfigureAndStartSessionUseCase;
import im.vector.app.core.session.EnsureSessionSyncingUseCase;
import im.vector.app.features.attachments.SendMediaMaterializer;
import im.vector.app.features.auth.ReAuthState;
import im.vector.app.features.auth.ReAuthViewModel;
import im.vector.app.features.command.CommandParser;
import im.vector.app.features.createdirect.DirectRoomHelper;
import im.vector.app.features.crypto.keys.KeysExporter;
import im.vector.app.features.crypto.keysbackup.SharedKeyBackupPreference;
import im.vector.app.features.crypto.keysrequest.OutboundSessionKeySharingStrategy;
import im.vector.app.features.crypto.verification.SupportedVerificationMethodsProvider;
import im.vector.app.features.home.GetSpacesNotificationBadgeStateUseCase;
import im.vector.app.features.home.HomeActivityViewModel;
import im.vector.app.features.home.HomeActivityViewState;
import im.vector.app.features.home.HomeDetailViewModel;
import im.vector.app.features.home.HomeDetailViewState;
import im.vector.app.features.home.HomeScreenVisibility;
import im.vector.app.features.home.IsNewLoginAlertShownUseCase;
import im.vector.app.features.home.NewHomeDetailViewModel;
import im.vector.app.features.home.NewHomeDetailViewState;
import im.vector.app.features.home.SetNewLoginAlertShownUseCase;
import im.vector.app.features.home.SetUnverifiedSessionsAlertShownUseCase;
import im.vector.app.features.home.ShouldShowUnverifiedSessionsAlertUseCase;
import im.vector.app.features.home.UnknownDeviceDetectorSharedViewModel;
import im.vector.app.features.home.UnknownDevicesState;
import im.vector.app.features.home.UnreadMessagesSharedViewModel;
import im.vector.app.features.home.UnreadMessagesState;
import im.vector.app.features.home.UserColorAccountDataViewModel;
import im.vector.app.features.home.room.breadcrumbs.BreadcrumbsViewModel;
import im.vector.app.features.home.room.breadcrumbs.BreadcrumbsViewState;
import im.vector.app.features.home.room.detail.RoomDetailViewState;
import im.vector.app.features.home.room.detail.TimelineViewModel;
import im.vector.app.features.home.room.detail.composer.AudioMessageHelper;
import im.vector.app.features.home.room.detail.composer.MessageComposerViewModel;
import im.vector.app.features.home.room.detail.composer.MessageComposerViewState;
import im.vector.app.features.home.room.detail.composer.rainbow.RainbowGenerator;
import im.vector.app.features.home.room.detail.location.RedactLiveLocationShareEventUseCase;
import im.vector.app.features.home.room.detail.pinned.GetPinnedEventsUseCase;
import im.vector.app.features.home.room.detail.poll.VoteToPollUseCase;
import im.vector.app.features.home.room.detail.search.SearchViewModel;
import im.vector.app.features.home.room.detail.search.SearchViewState;
import im.vector.app.features.home.room.detail.sticker.StickerPickerActionHandler;
import im.vector.app.features.home.room.detail.timeline.MessageColorProvider;
import im.vector.app.features.home.room.detail.timeline.action.CheckIfCanRedactEventUseCase;
import im.vector.app.features.home.room.detail.timeline.action.CheckIfCanReplyEventUseCase;
import im.vector.app.features.home.room.detail.timeline.action.MessageActionState;
import im.vector.app.features.home.room.detail.timeline.action.MessageActionsViewModel;
import im.vector.app.features.home.room.detail.timeline.edithistory.ViewEditHistoryViewModel;
import im.vector.app.features.home.room.detail.timeline.edithistory.ViewEditHistoryViewState;
import im.vector.app.features.home.room.detail.timeline.factory.TimelineFactory;
import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter;
import im.vector.app.features.home.room.detail.timeline.format.NoticeEventFormatter;
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.home.room.detail.timeline.helper.TimelineRetrieversFactory;
import im.vector.app.features.home.room.detail.timeline.reactions.DisplayReactionsViewState;
import im.vector.app.features.home.room.detail.timeline.reactions.ViewReactionsViewModel;
import im.vector.app.features.home.room.detail.timeline.render.EventTextRenderer;
import im.vector.app.features.home.room.detail.timeline.render.ProcessBodyOfReplyToEventUseCase;
import im.vector.app.features.home.room.detail.timeline.render.RichMessageBodyRenderer;
import im.vector.app.features.home.room.detail.upgrade.MigrateRoomViewModel;
import im.vector.app.features.home.room.detail.upgrade.MigrateRoomViewState;
import im.vector.app.features.home.room.detail.upgrade.UpgradeRoomViewModelTask;
import im.vector.app.features.home.room.list.RoomListViewModel;
import im.vector.app.features.home.room.list.RoomListViewState;
import im.vector.app.features.home.room.list.actions.RoomSectionViewModel;
import im.vector.app.features.home.room.list.actions.RoomSectionViewState;
import im.vector.app.features.home.room.list.actions.RoomTagViewModel;
import im.vector.app.features.home.room.list.actions.RoomTagViewState;
import im.vector.app.features.home.room.list.home.HomeLayoutPreferencesStore;
import im.vector.app.features.home.room.list.home.HomeRoomListViewModel;
import im.vector.app.features.home.room.list.home.HomeRoomListViewState;
import im.vector.app.features.home.room.list.home.invites.InvitesViewModel;
import im.vector.app.features.home.room.list.home.invites.InvitesViewState;
import im.vector.app.features.home.room.typing.TypingHelper;
import im.vector.app.features.html.EventHtmlRenderer;
import im.vector.app.features.html.PillsPostProcessor;
import im.vector.app.features.html.SpanUtils;
import im.vector.app.features.html.VectorHtmlCompressor;
import im.vector.app.features.imagepack.EmoteShortcodeProcessor;
import im.vector.app.features.imagepack.ImagePackProvider;
import im.vector.app.features.location.live.StopLiveLocationShareUseCase;
import im.vector.app.features.location.live.tracking.LocationSharingServiceConnection;
import im.vector.app.features.login.HomeServerConnectionConfigFactory;
import im.vector.app.features.login.LoginViewModel;
import im.vector.app.features.login.LoginViewState;
import im.vector.app.features.login.ReAuthHelper;
import im.vector.app.features.mdm.MdmService;
import im.vector.app.features.media.FailedMediaTracker;
import im.vector.app.features.media.ImageContentRenderer;
import im.vector.app.features.media.MediaContentRevealManager;
import im.vector.app.features.media.domain.usecase.DownloadMediaUseCase;
import im.vector.app.features.notifications.NotificationDrawerManager;
import im.vector.app.features.notifications.NotificationUtils;
import im.vector.app.features.onboarding.DirectLoginUseCase;
import im.vector.app.features.onboarding.OnboardingViewModel;
import im.vector.app.features.onboarding.OnboardingViewState;
import im.vector.app.features.onboarding.RegistrationActionHandler;
import im.vector.app.features.onboarding.RegistrationWizardActionDelegate;
import im.vector.app.features.onboarding.StartAuthenticationFlowUseCase;
import im.vector.app.features.onboarding.UriFilenameResolver;
import im.vector.app.features.pgp.PgpDecryptor;
import im.vector.app.features.pgp.PgpKeyStore;
import im.vector.app.features.pgp.PgpRoomEncryptor;
import im.vector.app.features.pgp.PgpServiceManager;
import im.vector.app.features.pin.SharedPrefPinCodeStore;
import im.vector.app.features.pin.lockscreen.biometrics.BiometricHelper$BiometricHelperFactory;
import im.vector.app.features.pin.lockscreen.crypto.LockScreenKeyRepository;
import im.vector.app.features.pin.lockscreen.crypto.LockScreenKeysMigrator;
import im.vector.app.features.pin.lockscreen.crypto.migrations.LegacyPinCodeMigrator;
import im.vector.app.features.pin.lockscreen.pincode.PinCodeHelper;
import im.vector.app.features.pin.lockscreen.ui.LockScreenViewModel;
import im.vector.app.features.pin.lockscreen.ui.LockScreenViewState;
import im.vector.app.features.raw.wellknown.CryptoConfig;
import im.vector.app.features.reactions.data.QuickReactionsDataSource;
import im.vector.app.features.reactions.data.RecentEmojiDataSource;
import im.vector.app.features.redaction.MassRedactionManager;
import im.vector.app.features.redaction.preservation.RedactedContentRepository;
import im.vector.app.features.redaction.preservation.RedactedContentRestorer;
import im.vector.app.features.redaction.preservation.RedactedContentRevealManager;
import im.vector.app.features.redaction.preservation.RedactionPreservationSettings;
import im.vector.app.features.room.RequireActiveMembershipViewModel;
import im.vector.app.features.room.RequireActiveMembershipViewState;
import im.vector.app.features.settings.VectorDataStore;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.admin.ServerAdminStatusDataSource;
import im.vector.app.features.settings.useragent.UserAgentSettings;
import im.vector.app.features.spaces.GetSpacesUseCase;
import im.vector.app.features.spaces.SpaceListViewModel;
import im.vector.app.features.spaces.SpaceListViewState;
import im.vector.app.features.spaces.SpaceMenuState;
import im.vector.app.features.spaces.SpaceMenuViewModel;
import im.vector.app.features.spaces.notification.GetNotificationCountForSpacesUseCase;
import im.vector.app.features.spaces.tags.TagFilterStateHandler;
import im.vector.app.features.start.StartAppViewModel;
import im.vector.app.features.start.StartAppViewState;
import im.vector.app.features.translation.MessageTranslationStore;
import im.vector.app.features.translation.OutgoingMessageTranslator;
import im.vector.app.features.translation.TranslationClient;
import im.vector.app.features.translation.TranslationSettings;
import im.vector.app.features.voice.VoiceRecorderProvider;
import im.vector.app.features.workers.signout.ServerBackupStatusViewModel;
import im.vector.app.features.workers.signout.ServerBackupStatusViewState;
import im.vector.app.features.workers.signout.SignoutCheckViewModel;
import im.vector.app.features.workers.signout.SignoutCheckViewState;
import im.vector.app.push.fcm.FdroidFcmHelper;
import im.vector.lib.core.utils.timer.Clock;

import im.vector.app.core.di.FiveDependencyHolder;
import im.vector.app.core.di.ThreeDependencyHolder;

import java.security.KeyStore;

import kotlin.NoWhenBranchMatchedException;

import org.gallarel.android.sdk.api.Matrix;
import org.gallarel.android.sdk.api.auth.AuthenticationService;
import org.gallarel.android.sdk.api.auth.HomeServerHistoryService;
import org.gallarel.android.sdk.api.raw.RawService;
import org.gallarel.android.sdk.api.securestorage.SecretStoringUtils;
import org.gallarel.android.sdk.api.session.Session;
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage;
import org.gallarel.android.sdk.api.util.RoomOpenTrace;

/**
 * One class serves every view model kind: classId 0 through 27 each select one view model, and
 * every other value, negative ones included, falls through to the default branch, which builds the
 * timeline view model. An instance holds only its two final fields. All building happens in
 * create, so the instance itself can be shared and called repeatedly.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1 implements MavericksAssistedViewModelFactory {
    /**
     * Set once in the constructor and final, so one instance always builds the same kind of view
     * model. For example, an instance made with classId 2 returns a SearchViewModel on every call,
     * and one made with 40 returns a TimelineViewModel.
     */
    public final int classId;
    /**
     * Root of every dependency lookup in create. Only two of its fields are read: singletonCImpl,
     * which serves most providers and component methods, and activityCImpl, which many branches
     * cast to the home view-model component. If activityCImpl holds any other type, those branches
     * fail with ClassCastException.
     */
    public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider;

    /**
     * Stores both arguments without checking them. A null switchingProvider is not caught here; it
     * shows up as a NullPointerException the first time create reads a field from it.
     */
    public DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl$SwitchingProvider$1(DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider, int classId) {
        this.classId = classId;
        this.switchingProvider = switchingProvider;
    }

    /**
     * Chooses a branch by classId, casts the incoming state, fetches or builds each dependency,
     * and passes them to the view model's constructor in that constructor's parameter order.
     * Nothing is cached between calls: each call makes new helper objects and a new view model,
     * and the provider lookups are repeated every time. The state must be an instance of the class
     * the chosen branch casts to, or the call fails with ClassCastException before any dependency
     * is fetched.
     */
    @Override
    public final MavericksViewModel create(MavericksState mavericksState) {
        // The try covers the whole switch, so checked exceptions from the KeyStore calls in the
        // lock screen branch, as well as runtime failures such as a bad cast or a null check, all
        // reach the single catch below.
        try {
            // Every numbered case ends in a return and the default also returns, so control never
            // leaves the switch normally; a value not listed, for example 99, reaches the default
            // branch rather than an error.
            switch (this.classId) {
                case 0: {
                    // The cast is the first step in every branch, so a state of the wrong class
                    // fails here before any session or provider is touched.
                    ReAuthState reAuthState = (ReAuthState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    // The session comes from a static accessor on the singleton component.
                    // Branches that need a session call this accessor each time, so a branch with
                    // several session parameters performs several separate lookups.
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    // The provider result is typed Object and is cast here. The re-authentication
                    // view model receives the whole Matrix object, while the login and onboarding
                    // branches read only homeServerHistoryService from it.
                    Matrix matrix = (Matrix) singletonCImpl.providesMatrixProvider.get();
                    return new ReAuthViewModel(reAuthState, session, matrix);
                }
                case 1: {
                    // The composer's helpers are built bottom-up because each constructor takes the
                    // ones before it. The ApplicationContextHolder, StatelessDependency and
                    // RoomOpenTrace feed VoiceRecorderProvider, which in turn feeds
                    // AudioMessageHelper.
                    MessageComposerViewState messageComposerViewState = (MessageComposerViewState) mavericksState;
                    // The companion is read into a local that nothing else in this branch uses;
                    // the read still refers to MessageComposerViewModel before its constructor
                    // runs below.
                    Object composerCompanion = MessageComposerViewModel.Companion_2;
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = this.switchingProvider;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = provider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    VectorPreferences vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                    // From here the composer's helpers are resolved through the home view-model
                    // component's own singletonCImpl, while the session, strings and preferences
                    // that go straight to the view model come from provider.singletonCImpl.
                    DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl viewModelCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl) provider.activityCImpl;
                    VectorPreferences commandPreferences = (VectorPreferences) viewModelCImpl.singletonCImpl.vectorPreferencesProvider.get();
                    // CommandParser gets its own preferences lookup rather than the
                    // vectorPreferences fetched for the view model above; both come from the same
                    // provider field, on different component references.
                    CommandParser commandParser = new CommandParser(commandPreferences);
                    // RainbowGenerator takes no arguments and is made new for each composer view
                    // model.
                    RainbowGenerator rainbowGenerator = new RainbowGenerator();
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl helperSingletonCImpl = viewModelCImpl.singletonCImpl;
                    // Context is requested three times in this branch, once each for the audio
                    // helper, the recorder provider and the context holder, and each result goes
                    // only to its own consumer.
                    Context context = helperSingletonCImpl.context();
                    AudioMessagePlaybackTracker audioMessagePlaybackTracker = (AudioMessagePlaybackTracker) helperSingletonCImpl.audioMessagePlaybackTrackerProvider.get();
                    BuildMeta buildMeta = (BuildMeta) helperSingletonCImpl.providesBuildMetaProvider.get();
                    VectorPreferences audioPreferences = (VectorPreferences) helperSingletonCImpl.vectorPreferencesProvider.get();
                    Context recorderContext = helperSingletonCImpl.context();
                    StatelessDependency statelessDependency = new StatelessDependency();
                    RoomOpenTrace roomOpenTrace = new RoomOpenTrace();
                    Context imageContext = helperSingletonCImpl.context();
                    // A new ApplicationContextHolder is made on every call and used only by this
                    // recorder provider. It is a different object from any ApplicationContextHolder
                    // obtained elsewhere in this file.
                    ApplicationContextHolder contextHolder = new ApplicationContextHolder(imageContext, (byte) 0);
                    VoiceRecorderProvider voiceRecorderProvider = new VoiceRecorderProvider(recorderContext, statelessDependency, roomOpenTrace, contextHolder);
                    AudioMessageHelper audioMessageHelper = new AudioMessageHelper(context, audioMessagePlaybackTracker, buildMeta, audioPreferences, voiceRecorderProvider);
                    // The clock, the PGP key store, encryptor and decryptor, and the translation
                    // settings below go to the view model unchanged; only the translator, emote
                    // processor and download use case are wrapped first.
                    Clock clock = (Clock) singletonCImpl.providesDefaultClockProvider.get();
                    PgpKeyStore pgpKeyStore = (PgpKeyStore) singletonCImpl.pgpKeyStoreProvider.get();
                    PgpRoomEncryptor pgpRoomEncryptor = (PgpRoomEncryptor) singletonCImpl.pgpRoomEncryptorProvider.get();
                    PgpDecryptor pgpDecryptor = (PgpDecryptor) singletonCImpl.pgpDecryptorProvider.get();
                    TranslationSettings translationSettings = (TranslationSettings) singletonCImpl.translationSettingsProvider.get();
                    Object translatorPill = OutgoingMessageTranslator.PILL;
                    TranslationClient translationClient = (TranslationClient) helperSingletonCImpl.translationClientProvider.get();
                    // The translator is built new per view model around the client from the
                    // provider, while the translation settings fetched just above are passed to
                    // the view model separately.
                    OutgoingMessageTranslator outgoingMessageTranslator = new OutgoingMessageTranslator(translationClient);
                    ImagePackProvider imagePackProvider = (ImagePackProvider) helperSingletonCImpl.imagePackProvider.get();
                    // The emote processor is the only consumer of this image pack provider lookup
                    // in this branch.
                    EmoteShortcodeProcessor emoteShortcodeProcessor = new EmoteShortcodeProcessor(imagePackProvider);
                    // The download use case receives the context stored on the application context
                    // module, cast to Context, and not the result of context() used by the other
                    // helpers.
                    Context applicationContext = (Context) helperSingletonCImpl.applicationContextModule.buildMeta;
                    Session downloadSession = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(helperSingletonCImpl);
                    NotificationUtils notificationUtils = (NotificationUtils) helperSingletonCImpl.notificationUtilsProvider.get();
                    Clock downloadClock = (Clock) helperSingletonCImpl.providesDefaultClockProvider.get();
                    // The download use case does its own session, notification utilities and clock
                    // lookups, separate from the session and clock passed directly to the composer
                    // view model.
                    DownloadMediaUseCase downloadMediaUseCase = new DownloadMediaUseCase(applicationContext, downloadSession, notificationUtils, downloadClock);
                    MassRedactionManager massRedactionManager = (MassRedactionManager) singletonCImpl.massRedactionManagerProvider.get();
                    // The switching provider held by the home component is passed to the view
                    // model as an object, not as a value taken from it, so nothing is built from
                    // it during this call.
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider telegramPackImporterProvider = viewModelCImpl.telegramPackImporterProvider;
                    return new MessageComposerViewModel(messageComposerViewState, session, stringProvider, vectorPreferences, commandParser, rainbowGenerator, audioMessageHelper, clock, pgpKeyStore, pgpRoomEncryptor, pgpDecryptor, translationSettings, outgoingMessageTranslator, emoteShortcodeProcessor, downloadMediaUseCase, massRedactionManager, telegramPackImporterProvider);
                }
                case 2: {
                    SearchViewState searchViewState = (SearchViewState) mavericksState;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl);
                    // The search view model needs only the state and the current session.
                    return new SearchViewModel(searchViewState, session);
                }
                case 3: {
                    MessageActionState messageActionState = (MessageActionState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = this.switchingProvider;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = provider.singletonCImpl;
                    Context applicationContext = (Context) singletonCImpl.applicationContextModule.buildMeta;
                    // DoubleCheck.lazy wraps the renderer provider so nothing is requested from it
                    // here. The first Lazy.get by the view model calls the provider once, and
                    // later calls on the same Lazy return that same instance. The default branch,
                    // by contrast, calls get on this provider at once.
                    Lazy lazy = DoubleCheck.lazy(singletonCImpl.eventHtmlRendererProvider);
                    VectorHtmlCompressor vectorHtmlCompressor = (VectorHtmlCompressor) singletonCImpl.vectorHtmlCompressorProvider.get();
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    // The notice formatter, error formatter and string provider are made by
                    // component methods instead of provider fields, so each call to them is a
                    // separate request.
                    NoticeEventFormatter noticeEventFormatter = singletonCImpl.noticeEventFormatter();
                    DefaultErrorFormatter defaultErrorFormatter = singletonCImpl.defaultErrorFormatter();
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    PillsPostProcessor.Factory pillsFactory = (PillsPostProcessor.Factory) singletonCImpl.factoryProvider.get();
                    EventTextRenderer.Factory textRendererFactory = (EventTextRenderer.Factory) singletonCImpl.factoryProvider2.get();
                    VectorPreferences vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                    // The reply check has no dependencies and is new per view model, while the
                    // redact check below is tied to the active session holder.
                    CheckIfCanReplyEventUseCase checkIfCanReplyEventUseCase = new CheckIfCanReplyEventUseCase();
                    DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl viewModelCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl) provider.activityCImpl;
                    // The active session holder is fetched through the home component's
                    // singletonCImpl and used only to build the redact check.
                    ActiveSessionHolder activeSessionHolder = (ActiveSessionHolder) viewModelCImpl.singletonCImpl.activeSessionHolderProvider.get();
                    CheckIfCanRedactEventUseCase checkIfCanRedactEventUseCase = new CheckIfCanRedactEventUseCase(activeSessionHolder);
                    ProcessBodyOfReplyToEventUseCase processBodyOfReplyToEventUseCase = (ProcessBodyOfReplyToEventUseCase) singletonCImpl.processBodyOfReplyToEventUseCaseProvider.get();
                    FailedMediaTracker failedMediaTracker = (FailedMediaTracker) singletonCImpl.failedMediaTrackerProvider.get();
                    PgpServiceManager pgpServiceManager = (PgpServiceManager) singletonCImpl.pgpServiceManagerProvider.get();
                    PgpKeyStore pgpKeyStore = (PgpKeyStore) singletonCImpl.pgpKeyStoreProvider.get();
                    ImagePackProvider imagePackProvider = (ImagePackProvider) singletonCImpl.imagePackProvider.get();
                    QuickReactionsDataSource quickReactionsDataSource = (QuickReactionsDataSource) singletonCImpl.quickReactionsDataSourceProvider.get();
                    // The four redaction preservation objects come from separate providers in the
                    // order of the view model's parameters: settings, reveal manager, repository
                    // and restorer.
                    RedactionPreservationSettings redactionPreservationSettings = (RedactionPreservationSettings) singletonCImpl.redactionPreservationSettingsProvider.get();
                    RedactedContentRevealManager redactedContentRevealManager = (RedactedContentRevealManager) singletonCImpl.redactedContentRevealManagerProvider.get();
                    RedactedContentRepository redactedContentRepository = (RedactedContentRepository) singletonCImpl.redactedContentRepositoryProvider.get();
                    RedactedContentRestorer redactedContentRestorer = (RedactedContentRestorer) singletonCImpl.redactedContentRestorerProvider.get();
                    ServerAdminStatusDataSource serverAdminStatusDataSource = (ServerAdminStatusDataSource) singletonCImpl.serverAdminStatusDataSourceProvider.get();
                    MessageTranslationStore messageTranslationStore = (MessageTranslationStore) singletonCImpl.messageTranslationStoreProvider.get();
                    TranslationSettings translationSettings = (TranslationSettings) singletonCImpl.translationSettingsProvider.get();
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl colorSingletonCImpl = viewModelCImpl.singletonCImpl;
                    ColorProvider colorProvider = colorSingletonCImpl.colorProvider();
                    MatrixItemColorProvider matrixItemColorProvider = (MatrixItemColorProvider) colorSingletonCImpl.matrixItemColorProvider.get();
                    VectorPreferences colorPreferences = (VectorPreferences) colorSingletonCImpl.vectorPreferencesProvider.get();
                    // A new MessageColorProvider is made per view model from the colour provider,
                    // the item colour provider and preferences fetched through the home component;
                    // the default branch builds its own from the same three kinds of input.
                    MessageColorProvider messageColorProvider = new MessageColorProvider(colorProvider, matrixItemColorProvider, colorPreferences);
                    // The argument order must match MessageActionsViewModel's constructor exactly;
                    // several parameters share a type, such as the two factories, so swapping them
                    // would still compile.
                    return new MessageActionsViewModel(messageActionState, applicationContext, lazy, vectorHtmlCompressor, session, noticeEventFormatter, defaultErrorFormatter, stringProvider, pillsFactory, textRendererFactory, vectorPreferences, checkIfCanReplyEventUseCase, checkIfCanRedactEventUseCase, processBodyOfReplyToEventUseCase, failedMediaTracker, pgpServiceManager, pgpKeyStore, imagePackProvider, quickReactionsDataSource, redactionPreservationSettings, redactedContentRevealManager, redactedContentRepository, redactedContentRestorer, serverAdminStatusDataSource, messageTranslationStore, translationSettings, messageColorProvider);
                }
                case 4: {
                    ViewEditHistoryViewState viewEditHistoryViewState = (ViewEditHistoryViewState) mavericksState;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl);
                    // The edit history view model needs only the state and the session.
                    return new ViewEditHistoryViewModel(viewEditHistoryViewState, session);
                }
                case 5: {
                    DisplayReactionsViewState displayReactionsViewState = (DisplayReactionsViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    // The date formatter comes from a static accessor on the singleton component
                    // rather than from a provider field.
                    VectorDateFormatter vectorDateFormatter = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(singletonCImpl);
                    return new ViewReactionsViewModel(displayReactionsViewState, session, vectorDateFormatter);
                }
                case 6: {
                    MigrateRoomViewState migrateRoomViewState = (MigrateRoomViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = this.switchingProvider;
                    // The view model's session comes from provider.singletonCImpl, while the
                    // upgrade task's session, looked up separately, comes from the home
                    // component's singletonCImpl.
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(provider.singletonCImpl);
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl) provider.activityCImpl).singletonCImpl;
                    Session taskSession = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    // The upgrade task is new per view model and is built before the view model
                    // because the view model takes it as a parameter.
                    UpgradeRoomViewModelTask upgradeRoomViewModelTask = new UpgradeRoomViewModelTask(taskSession, stringProvider);
                    return new MigrateRoomViewModel(migrateRoomViewState, session, upgradeRoomViewModelTask);
                }
                case 7: {
                    RoomListViewState roomListViewState = (RoomListViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    // The space state handler is cast from the provider's Object result; the room
                    // list, section, home room list, space list, space menu, home detail, unread
                    // messages and timeline branches all fetch it from this same provider field.
                    SpaceStateHandler spaceStateHandler = (SpaceStateHandler) singletonCImpl.spaceStateHandlerImplProvider.get();
                    TagFilterStateHandler tagFilterStateHandler = (TagFilterStateHandler) singletonCImpl.tagFilterStateHandlerImplProvider.get();
                    VectorPreferences vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                    // Each call makes a new StatelessDependency for this view model; the home
                    // detail, unread messages, onboarding, push registration and unknown device
                    // branches also make their own.
                    StatelessDependency statelessDependency = new StatelessDependency();
                    HomeScreenVisibility homeScreenVisibility = (HomeScreenVisibility) singletonCImpl.homeScreenVisibilityProvider.get();
                    // The room list view model receives both the space and tag filter handlers,
                    // plus the home screen visibility object from its provider.
                    return new RoomListViewModel(roomListViewState, session, stringProvider, spaceStateHandler, tagFilterStateHandler, vectorPreferences, statelessDependency, homeScreenVisibility);
                }
                case 8: {
                    RoomTagViewState roomTagViewState = (RoomTagViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    // The room tag view model needs only the state, session and strings.
                    return new RoomTagViewModel(roomTagViewState, session, stringProvider);
                }
                case 9: {
                    RoomSectionViewState roomSectionViewState = (RoomSectionViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    SpaceStateHandler spaceStateHandler = (SpaceStateHandler) singletonCImpl.spaceStateHandlerImplProvider.get();
                    // The section view model receives the space state handler alongside the
                    // session.
                    return new RoomSectionViewModel(roomSectionViewState, session, spaceStateHandler);
                }
                case 10: {
                    HomeRoomListViewState homeRoomListViewState = (HomeRoomListViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = this.switchingProvider;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = provider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    SpaceStateHandler spaceStateHandler = (SpaceStateHandler) singletonCImpl.spaceStateHandlerImplProvider.get();
                    TagFilterStateHandler tagFilterStateHandler = (TagFilterStateHandler) singletonCImpl.tagFilterStateHandlerImplProvider.get();
                    // Context for the layout store comes through the home component's
                    // singletonCImpl, while every other dependency of this view model comes from
                    // provider.singletonCImpl.
                    Context context = ((DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl) provider.activityCImpl).singletonCImpl.context();
                    // A new HomeLayoutPreferencesStore is made per view model from that context.
                    HomeLayoutPreferencesStore homeLayoutPreferencesStore = new HomeLayoutPreferencesStore(context);
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    DrawableProvider drawableProvider = singletonCImpl.drawableProvider();
                    VectorPreferences vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                    return new HomeRoomListViewModel(homeRoomListViewState, session, spaceStateHandler, tagFilterStateHandler, homeLayoutPreferencesStore, stringProvider, drawableProvider, vectorPreferences);
                }
                case 11: {
                    InvitesViewState invitesViewState = (InvitesViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    DrawableProvider drawableProvider = singletonCImpl.drawableProvider();
                    // The invites view model takes strings and drawables from component methods,
                    // so each is a fresh request.
                    return new InvitesViewModel(invitesViewState, session, stringProvider, drawableProvider);
                }
                case 12: {
                    LoginViewState loginViewState = (LoginViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    Context context = singletonCImpl.context();
                    AuthenticationService authenticationService = singletonCImpl.authenticationService();
                    ActiveSessionHolder activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
                    // The connection config factory takes no arguments and is made new for each
                    // login view model.
                    HomeServerConnectionConfigFactory homeServerConnectionConfigFactory = new HomeServerConnectionConfigFactory();
                    ReAuthHelper reAuthHelper = (ReAuthHelper) singletonCImpl.reAuthHelperProvider.get();
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    Matrix matrix = (Matrix) singletonCImpl.providesMatrixProvider.get();
                    // This throws if the Matrix provider gave null, so the property read on the
                    // next line is never attempted on a null object.
                    Intrinsics.checkNotNullParameter(matrix, "matrix");
                    // homeServerHistoryService is a field that may not have been set yet. When it
                    // is null, throwUninitializedPropertyAccessException always throws; the throw
                    // null after it is never reached but tells the Java compiler the branch ends,
                    // so the value is known to be non-null past this block.
                    HomeServerHistoryService homeServerHistoryService = matrix.homeServerHistoryService;
                    if (homeServerHistoryService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeServerHistoryService");
                        throw null;
                    }
                    // The session start use case comes from its provider and goes to the login
                    // view model without wrapping.
                    ConfigureAndStartSessionUseCase configureAndStartSessionUseCase = (ConfigureAndStartSessionUseCase) singletonCImpl.configureAndStartSessionUseCaseProvider.get();
                    return new LoginViewModel(loginViewState, context, authenticationService, activeSessionHolder, homeServerConnectionConfigFactory, reAuthHelper, stringProvider, homeServerHistoryService, configureAndStartSessionUseCase);
                }
                case 13: {
                    // The first eight dependencies are fetched exactly as in the login branch,
                    // including the same null checks on Matrix and on homeServerHistoryService;
                    // onboarding then adds its own use cases and handlers.
                    OnboardingViewState onboardingViewState = (OnboardingViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = this.switchingProvider;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = provider.singletonCImpl;
                    Context context = singletonCImpl.context();
                    AuthenticationService authenticationService = singletonCImpl.authenticationService();
                    ActiveSessionHolder activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
                    HomeServerConnectionConfigFactory homeServerConnectionConfigFactory = new HomeServerConnectionConfigFactory();
                    ReAuthHelper reAuthHelper = (ReAuthHelper) singletonCImpl.reAuthHelperProvider.get();
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    Matrix matrix = (Matrix) singletonCImpl.providesMatrixProvider.get();
                    Intrinsics.checkNotNullParameter(matrix, "matrix");
                    HomeServerHistoryService homeServerHistoryService = matrix.homeServerHistoryService;
                    if (homeServerHistoryService == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeServerHistoryService");
                        throw null;
                    }
                    StatelessDependency statelessDependency = new StatelessDependency();
                    // resolverSingletonCImpl and useCaseSingletonCImpl are both read from
                    // viewModelCImpl.singletonCImpl; the two names only mark which helpers each
                    // one feeds.
                    DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl viewModelCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl) provider.activityCImpl;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl resolverSingletonCImpl = viewModelCImpl.singletonCImpl;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl useCaseSingletonCImpl = viewModelCImpl.singletonCImpl;
                    Context resolverContext = resolverSingletonCImpl.context();
                    UriFilenameResolver uriFilenameResolver = new UriFilenameResolver(resolverContext);
                    // The direct login, start flow, wizard delegate and registration handler each
                    // get their own authenticationService() call instead of sharing the one passed
                    // to the view model.
                    AuthenticationService directLoginAuthenticationService = useCaseSingletonCImpl.authenticationService();
                    StringProvider directLoginStringProvider = useCaseSingletonCImpl.stringProvider();
                    DirectLoginUseCase directLoginUseCase = new DirectLoginUseCase(directLoginAuthenticationService, directLoginStringProvider);
                    AuthenticationService startFlowAuthenticationService = useCaseSingletonCImpl.authenticationService();
                    StartAuthenticationFlowUseCase startAuthenticationFlowUseCase = new StartAuthenticationFlowUseCase(startFlowAuthenticationService);
                    // This TwoDependencyHolder goes to the view model. The one built below with the
                    // same arguments goes to RegistrationActionHandler. They are separate objects.
                    TwoDependencyHolder dependencyHolder = new TwoDependencyHolder(25, (byte) 0);
                    AuthenticationService wizardAuthenticationService = useCaseSingletonCImpl.authenticationService();
                    // The wizard delegate must exist before the registration handler, which takes
                    // it as its first constructor argument.
                    RegistrationWizardActionDelegate registrationWizardActionDelegate = new RegistrationWizardActionDelegate(wizardAuthenticationService);
                    AuthenticationService registrationAuthenticationService = useCaseSingletonCImpl.authenticationService();
                    TwoDependencyHolder registrationDependencyHolder = new TwoDependencyHolder(25, (byte) 0);
                    StatelessDependency registrationStatelessDependency = new StatelessDependency();
                    StringProvider registrationStringProvider = useCaseSingletonCImpl.stringProvider();
                    RegistrationActionHandler registrationActionHandler = new RegistrationActionHandler(registrationWizardActionDelegate, registrationAuthenticationService, registrationDependencyHolder, registrationStatelessDependency, registrationStringProvider);
                    // This RoomOpenTrace is new and goes only to the onboarding view model.
                    RoomOpenTrace roomOpenTrace = new RoomOpenTrace();
                    ConfigureAndStartSessionUseCase configureAndStartSessionUseCase = (ConfigureAndStartSessionUseCase) singletonCImpl.configureAndStartSessionUseCaseProvider.get();
                    UserAgentSettings userAgentSettings = (UserAgentSettings) singletonCImpl.userAgentSettingsProvider.get();
                    MdmService mdmService = (MdmService) singletonCImpl.defaultMdmServiceProvider.get();
                    // The view model receives the first TwoDependencyHolder directly and the
                    // second only inside the registration handler.
                    return new OnboardingViewModel(onboardingViewState, context, authenticationService, activeSessionHolder, homeServerConnectionConfigFactory, reAuthHelper, stringProvider, homeServerHistoryService, statelessDependency, uriFilenameResolver, directLoginUseCase, startAuthenticationFlowUseCase, dependencyHolder, registrationActionHandler, roomOpenTrace, configureAndStartSessionUseCase, userAgentSettings, mdmService);
                }
                case 14: {
                    LockScreenViewState lockScreenViewState = (LockScreenViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = this.switchingProvider;
                    DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl viewModelCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl) provider.activityCImpl;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = viewModelCImpl.singletonCImpl;
                    // The pin code helper combines the key repository and pin code store, both
                    // from singleton providers.
                    LockScreenKeyRepository lockScreenKeyRepository = (LockScreenKeyRepository) singletonCImpl.lockScreenKeyRepositoryProvider.get();
                    SharedPrefPinCodeStore pinCodeStore = (SharedPrefPinCodeStore) singletonCImpl.sharedPrefPinCodeStoreProvider.get();
                    PinCodeHelper pinCodeHelper = new PinCodeHelper(lockScreenKeyRepository, pinCodeStore);
                    // The biometric helper factory is fetched from a provider on the home
                    // component itself, not on the singleton component.
                    BiometricHelper$BiometricHelperFactory biometricHelperFactory = (BiometricHelper$BiometricHelperFactory) viewModelCImpl.biometricHelperFactoryProvider.get();
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl migratorSingletonCImpl = viewModelCImpl.singletonCImpl;
                    Context context = migratorSingletonCImpl.context();
                    // This pin code store lookup is separate from the one given to the pin code
                    // helper and goes only to the legacy migrator.
                    SharedPrefPinCodeStore legacyPinCodeStore = (SharedPrefPinCodeStore) migratorSingletonCImpl.sharedPrefPinCodeStoreProvider.get();
                    // The JCA KeyStore for the AndroidKeyStore type must be loaded, here with a
                    // null parameter, before its entries can be used. getInstance and load throw
                    // checked exceptions, which reach the catch and are rethrown unchanged.
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    RoomOpenTrace roomOpenTrace = new RoomOpenTrace();
                    // If the provider gave a null pin code store, this throws before
                    // SecretStoringUtils or the legacy migrator is built.
                    Intrinsics.checkNotNullParameter(legacyPinCodeStore, "pinCodeStore");
                    // SecretStoringUtils and the legacy migrator share both this first KeyStore
                    // and this RoomOpenTrace.
                    SecretStoringUtils secretStoringUtils = new SecretStoringUtils(context, keyStore, roomOpenTrace, false);
                    LegacyPinCodeMigrator legacyPinCodeMigrator = new LegacyPinCodeMigrator(legacyPinCodeStore, keyStore, secretStoringUtils, roomOpenTrace);
                    // The factory from factoryProvider3 is fetched twice, once for
                    // ThreeDependencyHolder and once for FiveDependencyHolder, each with its own
                    // preferences lookup.
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3 registryFactory = (DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3) migratorSingletonCImpl.factoryProvider3.get();
                    VectorPreferences registryPreferences = (VectorPreferences) migratorSingletonCImpl.vectorPreferencesProvider.get();
                    RoomOpenTrace registryTrace = new RoomOpenTrace();
                    ThreeDependencyHolder threeDependencyHolder = new ThreeDependencyHolder(registryFactory, registryPreferences, registryTrace);
                    // A second KeyStore, loaded separately, goes to FiveDependencyHolder. The first stays
                    // with SecretStoringUtils and LegacyPinCodeMigrator, so the two consumers
                    // never share a KeyStore object.
                    KeyStore markwonKeyStore = KeyStore.getInstance("AndroidKeyStore");
                    markwonKeyStore.load(null);
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3 markwonFactory = (DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3) migratorSingletonCImpl.factoryProvider3.get();
                    VectorPreferences markwonPreferences = (VectorPreferences) migratorSingletonCImpl.vectorPreferencesProvider.get();
                    FiveDependencyHolder fiveDependencyHolder = new FiveDependencyHolder(markwonKeyStore, markwonFactory, markwonPreferences);
                    RoomOpenTrace migratorTrace = new RoomOpenTrace();
                    // LockScreenKeysMigrator takes the legacy migrator, ThreeDependencyHolder and
                    // FiveDependencyHolder, so all three must be built first. Each of them gets its own
                    // RoomOpenTrace.
                    LockScreenKeysMigrator lockScreenKeysMigrator = new LockScreenKeysMigrator(legacyPinCodeMigrator, threeDependencyHolder, fiveDependencyHolder, migratorTrace);
                    // The lock screen view model gets a RoomOpenTrace of its own, separate from
                    // the migrator's.
                    RoomOpenTrace viewModelTrace = new RoomOpenTrace();
                    // getSystemService returns null when the service cannot be obtained.
                    // checkNotNull then throws, so the view model never receives a null
                    // KeyguardManager.
                    Object systemService = ContextCompat.getSystemService(provider.singletonCImpl.context(), KeyguardManager.class);
                    Intrinsics.checkNotNull(systemService);
                    KeyguardManager keyguardManager = (KeyguardManager) systemService;
                    return new LockScreenViewModel(lockScreenViewState, pinCodeHelper, biometricHelperFactory, lockScreenKeysMigrator, viewModelTrace, keyguardManager);
                }
                case 15: {
                    RequireActiveMembershipViewState requireActiveMembershipViewState = (RequireActiveMembershipViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    // The membership view model takes strings before the session, the reverse of
                    // the order most branches use.
                    return new RequireActiveMembershipViewModel(requireActiveMembershipViewState, stringProvider, session);
                }
                case 16: {
                    SpaceListViewState spaceListViewState = (SpaceListViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = this.switchingProvider;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = provider.singletonCImpl;
                    SpaceStateHandler spaceStateHandler = (SpaceStateHandler) singletonCImpl.spaceStateHandlerImplProvider.get();
                    TagFilterStateHandler tagFilterStateHandler = (TagFilterStateHandler) singletonCImpl.tagFilterStateHandlerImplProvider.get();
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    VectorPreferences vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                    DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl viewModelCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl) provider.activityCImpl;
                    // The notification count use case comes from a method on the home component;
                    // the new home detail branch builds the same pair of count and spaces use
                    // cases.
                    GetNotificationCountForSpacesUseCase notificationCountForSpacesUseCase = viewModelCImpl.getNotificationCountForSpacesUseCase();
                    ActiveSessionHolder activeSessionHolder = (ActiveSessionHolder) viewModelCImpl.singletonCImpl.activeSessionHolderProvider.get();
                    // GetSpacesUseCase is built new from the active session holder for each space
                    // list view model.
                    GetSpacesUseCase getSpacesUseCase = new GetSpacesUseCase(activeSessionHolder);
                    return new SpaceListViewModel(spaceListViewState, spaceStateHandler, tagFilterStateHandler, session, stringProvider, vectorPreferences, notificationCountForSpacesUseCase, getSpacesUseCase);
                }
                case 17: {
                    SpaceMenuState spaceMenuState = (SpaceMenuState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    SpaceStateHandler spaceStateHandler = (SpaceStateHandler) singletonCImpl.spaceStateHandlerImplProvider.get();
                    // The space menu view model takes the session and space state handler only.
                    return new SpaceMenuViewModel(spaceMenuState, session, spaceStateHandler);
                }
                case 18: {
                    StartAppViewState startAppViewState = (StartAppViewState) mavericksState;
                    ActiveSessionHolder activeSessionHolder = (ActiveSessionHolder) this.switchingProvider.singletonCImpl.activeSessionHolderProvider.get();
                    // The dispatchers come from a static factory method, not a provider field; the
                    // home activity and sign-out check branches use the same call.
                    CoroutineDispatchers coroutineDispatchers = VectorStaticModule_ProvidesCoroutineDispatchersFactory.providesCoroutineDispatchers();
                    return new StartAppViewModel(startAppViewState, activeSessionHolder, coroutineDispatchers);
                }
                case 19: {
                    HomeActivityViewState homeActivityViewState = (HomeActivityViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = this.switchingProvider;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = provider.singletonCImpl;
                    ActiveSessionHolder activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
                    RawService rawService = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mrawService(singletonCImpl);
                    ReAuthHelper reAuthHelper = (ReAuthHelper) singletonCImpl.reAuthHelperProvider.get();
                    LightweightSettingsStorage lightweightSettingsStorage = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mlightweightSettingsStorage(singletonCImpl);
                    VectorPreferences vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                    PushersManager pushersManager = singletonCImpl.pushersManager();
                    DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl viewModelCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl) provider.activityCImpl;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl registerSingletonCImpl = viewModelCImpl.singletonCImpl;
                    // The register use case receives the context stored on the application context
                    // module, cast to Context, while the view model's own inputs come from
                    // provider.singletonCImpl.
                    Context registerContext = (Context) registerSingletonCImpl.applicationContextModule.buildMeta;
                    StatelessDependency statelessDependency = new StatelessDependency();
                    UnifiedPushHelper registerUnifiedPushHelper = registerSingletonCImpl.unifiedPushHelper();
                    StringProvider stringProvider = registerSingletonCImpl.stringProvider();
                    // The push health check scheduler is typed as an ApplicationContextHolder and
                    // is passed to the register use case as its last argument.
                    ApplicationContextHolder pushHealthCheckScheduler = registerSingletonCImpl.pushHealthCheckScheduler();
                    RegisterUnifiedPushUseCase registerUnifiedPushUseCase = new RegisterUnifiedPushUseCase(registerContext, statelessDependency, registerUnifiedPushHelper, stringProvider, pushHealthCheckScheduler);
                    // The unregister use case comes from a static accessor on the singleton
                    // component, while the register use case is assembled by hand above.
                    UnregisterUnifiedPushUseCase unregisterUnifiedPushUseCase = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$munregisterUnifiedPushUseCase(singletonCImpl);
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl fcmSingletonCImpl = viewModelCImpl.singletonCImpl;
                    UnifiedPushHelper fcmUnifiedPushHelper = fcmSingletonCImpl.unifiedPushHelper();
                    FdroidFcmHelper fdroidFcmHelper = fcmSingletonCImpl.fdroidFcmHelper();
                    ActiveSessionHolder fcmActiveSessionHolder = (ActiveSessionHolder) fcmSingletonCImpl.activeSessionHolderProvider.get();
                    // The token use case has its own unified push helper and active session holder
                    // lookups, separate from those used by the register use case and the view
                    // model.
                    EnsureFcmTokenIsRetrievedUseCase ensureFcmTokenIsRetrievedUseCase = new EnsureFcmTokenIsRetrievedUseCase(fcmUnifiedPushHelper, fdroidFcmHelper, fcmActiveSessionHolder);
                    Context syncingContext = (Context) singletonCImpl.applicationContextModule.buildMeta;
                    ActiveSessionHolder syncingActiveSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
                    // The syncing use case gets a context and session holder fetched from
                    // provider.singletonCImpl, not from the home component.
                    EnsureSessionSyncingUseCase ensureSessionSyncingUseCase = new EnsureSessionSyncingUseCase(syncingContext, syncingActiveSessionHolder);
                    CoroutineDispatchers coroutineDispatchers = VectorStaticModule_ProvidesCoroutineDispatchersFactory.providesCoroutineDispatchers();
                    return new HomeActivityViewModel(homeActivityViewState, activeSessionHolder, rawService, reAuthHelper, lightweightSettingsStorage, vectorPreferences, pushersManager, registerUnifiedPushUseCase, unregisterUnifiedPushUseCase, ensureFcmTokenIsRetrievedUseCase, ensureSessionSyncingUseCase, coroutineDispatchers);
                }
                case 20: {
                    ServerBackupStatusViewState serverBackupStatusViewState = (ServerBackupStatusViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    SharedPreferences sharedPreferences = (SharedPreferences) singletonCImpl.providesDefaultSharedPreferencesProvider.get();
                    // SharedKeyBackupPreference takes no arguments and is new per view model,
                    // while the shared preferences come from their provider.
                    SharedKeyBackupPreference sharedKeyBackupPreference = new SharedKeyBackupPreference();
                    return new ServerBackupStatusViewModel(serverBackupStatusViewState, session, sharedPreferences, sharedKeyBackupPreference);
                }
                case 21: {
                    SignoutCheckViewState signoutCheckViewState = (SignoutCheckViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = this.switchingProvider;
                    // The view model's session comes from provider.singletonCImpl, while the keys
                    // exporter's session, context and dispatchers are fetched separately through
                    // the home component.
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(provider.singletonCImpl);
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl) provider.activityCImpl).singletonCImpl;
                    Session exporterSession = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    Context context = singletonCImpl.context();
                    CoroutineDispatchers coroutineDispatchers = VectorStaticModule_ProvidesCoroutineDispatchersFactory.providesCoroutineDispatchers();
                    KeysExporter keysExporter = new KeysExporter(exporterSession, context, coroutineDispatchers);
                    return new SignoutCheckViewModel(signoutCheckViewState, session, keysExporter);
                }
                case 22: {
                    HomeDetailViewState homeDetailViewState = (HomeDetailViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    // The UI state repository comes from a component method whose result is typed
                    // as DependencyPair.
                    DependencyPair uiStateRepository = singletonCImpl.sharedPreferencesUiStateRepository();
                    Context context = singletonCImpl.context();
                    // A new VectorDataStore is made per home detail view model; the default branch
                    // builds its own in the same way.
                    VectorDataStore vectorDataStore = new VectorDataStore(context);
                    SpaceStateHandler spaceStateHandler = (SpaceStateHandler) singletonCImpl.spaceStateHandlerImplProvider.get();
                    StatelessDependency statelessDependency = new StatelessDependency();
                    HomeScreenVisibility homeScreenVisibility = (HomeScreenVisibility) singletonCImpl.homeScreenVisibilityProvider.get();
                    return new HomeDetailViewModel(homeDetailViewState, session, uiStateRepository, vectorDataStore, spaceStateHandler, statelessDependency, homeScreenVisibility);
                }
                case 23: {
                    NewHomeDetailViewState newHomeDetailViewState = (NewHomeDetailViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl viewModelCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl) this.switchingProvider.activityCImpl;
                    GetNotificationCountForSpacesUseCase notificationCountForSpacesUseCase = viewModelCImpl.getNotificationCountForSpacesUseCase();
                    ActiveSessionHolder activeSessionHolder = (ActiveSessionHolder) viewModelCImpl.singletonCImpl.activeSessionHolderProvider.get();
                    GetSpacesUseCase getSpacesUseCase = new GetSpacesUseCase(activeSessionHolder);
                    // The badge use case is the only dependency besides the state: it wraps the
                    // notification count use case and a new spaces use case.
                    GetSpacesNotificationBadgeStateUseCase getSpacesNotificationBadgeStateUseCase = new GetSpacesNotificationBadgeStateUseCase(notificationCountForSpacesUseCase, getSpacesUseCase);
                    return new NewHomeDetailViewModel(newHomeDetailViewState, getSpacesNotificationBadgeStateUseCase);
                }
                case 24: {
                    UnknownDevicesState unknownDevicesState = (UnknownDevicesState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = this.switchingProvider;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = provider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    // This clock goes to the view model itself; the alert use cases below fetch
                    // their own.
                    Clock clock = (Clock) singletonCImpl.providesDefaultClockProvider.get();
                    DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl viewModelCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl) provider.activityCImpl;
                    // This StatelessDependency goes only to
                    // ShouldShowUnverifiedSessionsAlertUseCase. Each of the four alert use cases
                    // fetches its own preferences and, where needed, its own clock.
                    StatelessDependency statelessDependency = new StatelessDependency();
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl shouldShowSingletonCImpl = viewModelCImpl.singletonCImpl;
                    VectorPreferences shouldShowPreferences = (VectorPreferences) shouldShowSingletonCImpl.vectorPreferencesProvider.get();
                    Clock shouldShowClock = (Clock) shouldShowSingletonCImpl.providesDefaultClockProvider.get();
                    ShouldShowUnverifiedSessionsAlertUseCase shouldShowUnverifiedSessionsAlertUseCase = new ShouldShowUnverifiedSessionsAlertUseCase(statelessDependency, shouldShowPreferences, shouldShowClock);
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl alertSingletonCImpl = viewModelCImpl.singletonCImpl;
                    VectorPreferences setShownPreferences = (VectorPreferences) alertSingletonCImpl.vectorPreferencesProvider.get();
                    Clock setShownClock = (Clock) alertSingletonCImpl.providesDefaultClockProvider.get();
                    // The set-shown use case pairs preferences with a clock, while the two
                    // new-login use cases below take only preferences.
                    SetUnverifiedSessionsAlertShownUseCase setUnverifiedSessionsAlertShownUseCase = new SetUnverifiedSessionsAlertShownUseCase(setShownPreferences, setShownClock);
                    VectorPreferences isNewLoginPreferences = (VectorPreferences) alertSingletonCImpl.vectorPreferencesProvider.get();
                    IsNewLoginAlertShownUseCase isNewLoginAlertShownUseCase = new IsNewLoginAlertShownUseCase(isNewLoginPreferences);
                    VectorPreferences setNewLoginPreferences = (VectorPreferences) alertSingletonCImpl.vectorPreferencesProvider.get();
                    SetNewLoginAlertShownUseCase setNewLoginAlertShownUseCase = new SetNewLoginAlertShownUseCase(setNewLoginPreferences);
                    return new UnknownDeviceDetectorSharedViewModel(unknownDevicesState, session, clock, shouldShowUnverifiedSessionsAlertUseCase, setUnverifiedSessionsAlertShownUseCase, isNewLoginAlertShownUseCase, setNewLoginAlertShownUseCase);
                }
                case 25: {
                    UnreadMessagesState unreadMessagesState = (UnreadMessagesState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    VectorPreferences vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                    SpaceStateHandler spaceStateHandler = (SpaceStateHandler) singletonCImpl.spaceStateHandlerImplProvider.get();
                    StatelessDependency statelessDependency = new StatelessDependency();
                    HomeScreenVisibility homeScreenVisibility = (HomeScreenVisibility) singletonCImpl.homeScreenVisibilityProvider.get();
                    // The unread messages view model gets its own StatelessDependency and the
                    // shared home screen visibility object.
                    return new UnreadMessagesSharedViewModel(unreadMessagesState, session, vectorPreferences, spaceStateHandler, statelessDependency, homeScreenVisibility);
                }
                case 26: {
                    VectorDummyViewState vectorDummyViewState = (VectorDummyViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    MatrixItemColorProvider matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get();
                    // The user colour view model receives the item colour provider directly; the
                    // message action and timeline branches instead wrap it in a
                    // MessageColorProvider.
                    return new UserColorAccountDataViewModel(vectorDummyViewState, session, matrixItemColorProvider);
                }
                case 27: {
                    BreadcrumbsViewState breadcrumbsViewState = (BreadcrumbsViewState) mavericksState;
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl);
                    // The breadcrumbs view model needs only the state and the session.
                    return new BreadcrumbsViewModel(breadcrumbsViewState, session);
                }
                default: {
                    // Reached for every classId other than 0 through 27, so the state passed with
                    // such an id must be a RoomDetailViewState.
                    RoomDetailViewState roomDetailViewState = (RoomDetailViewState) mavericksState;
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider provider = this.switchingProvider;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = provider.singletonCImpl;
                    VectorPreferences vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                    Context context = singletonCImpl.context();
                    VectorDataStore vectorDataStore = new VectorDataStore(context);
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    DefaultErrorFormatter defaultErrorFormatter = singletonCImpl.defaultErrorFormatter();
                    Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    RawService rawService = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mrawService(singletonCImpl);
                    // The verification methods provider comes from a static accessor, like the
                    // session and raw service above it.
                    SupportedVerificationMethodsProvider supportedVerificationMethodsProvider = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msupportedVerificationMethodsProvider(singletonCImpl);
                    DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl viewModelCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl) provider.activityCImpl;
                    // The sticker handler, typing helper and direct room helper are built through
                    // the home component's singletonCImpl, each with its own lookups.
                    Session stickerSession = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(viewModelCImpl.singletonCImpl);
                    StickerPickerActionHandler stickerPickerActionHandler = new StickerPickerActionHandler(stickerSession);
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl helperSingletonCImpl = viewModelCImpl.singletonCImpl;
                    StringProvider typingStringProvider = helperSingletonCImpl.stringProvider();
                    TypingHelper typingHelper = new TypingHelper(typingStringProvider);
                    RawService directRawService = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mrawService(helperSingletonCImpl);
                    Session directSession = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(helperSingletonCImpl);
                    VectorPreferences directPreferences = (VectorPreferences) helperSingletonCImpl.vectorPreferencesProvider.get();
                    DirectRoomHelper directRoomHelper = new DirectRoomHelper(directRawService, directSession, directPreferences);
                    NotificationDrawerManager notificationDrawerManager = (NotificationDrawerManager) singletonCImpl.notificationDrawerManagerProvider.get();
                    LocationSharingServiceConnection locationSharingServiceConnection = (LocationSharingServiceConnection) singletonCImpl.locationSharingServiceConnectionProvider.get();
                    ActiveSessionHolder stopActiveSessionHolder = (ActiveSessionHolder) helperSingletonCImpl.activeSessionHolderProvider.get();
                    StopLiveLocationShareUseCase stopLiveLocationShareUseCase = new StopLiveLocationShareUseCase(stopActiveSessionHolder);
                    // The live location redact use case takes no arguments and is new per view
                    // model.
                    RedactLiveLocationShareEventUseCase redactLiveLocationShareEventUseCase = new RedactLiveLocationShareEventUseCase();
                    KeySharingStrategy keySharingStrategy = Config.KEY_SHARING_STRATEGY;
                    OutboundSessionKeySharingStrategy outboundKeySharingStrategy;
                    // Maps the configured strategy one to one onto the crypto enum; for example
                    // WhenTyping becomes OutboundSessionKeySharingStrategy.WhenTyping, which then
                    // goes into CryptoConfig. A null configured value throws NullPointerException
                    // at the switch, and a constant not listed reaches the default, which throws
                    // NoWhenBranchMatchedException.
                    switch (keySharingStrategy) {
                        case WhenSendingEvent:
                            outboundKeySharingStrategy = OutboundSessionKeySharingStrategy.WhenSendingEvent;
                            break;
                        case WhenEnteringRoom:
                            outboundKeySharingStrategy = OutboundSessionKeySharingStrategy.WhenEnteringRoom;
                            break;
                        case WhenTyping:
                            outboundKeySharingStrategy = OutboundSessionKeySharingStrategy.WhenTyping;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    CryptoConfig cryptoConfig = new CryptoConfig(outboundKeySharingStrategy);
                    PhotoOrVideoDialog userPreferencesProvider = helperSingletonCImpl.userPreferencesProvider();
                    // The Zxcvbn object takes the user preferences result and a fixed integer, and
                    // is used only to build the TimelineFactory.
                    Zxcvbn zxcvbn = new Zxcvbn(userPreferencesProvider, 23);
                    TimelineFactory timelineFactory = new TimelineFactory(zxcvbn);
                    SpaceStateHandler spaceStateHandler = (SpaceStateHandler) singletonCImpl.spaceStateHandlerImplProvider.get();
                    ActiveSessionHolder pollActiveSessionHolder = (ActiveSessionHolder) helperSingletonCImpl.activeSessionHolderProvider.get();
                    // The poll vote use case gets its own active session holder lookup.
                    VoteToPollUseCase voteToPollUseCase = new VoteToPollUseCase(pollActiveSessionHolder);
                    Session pinnedSession = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(helperSingletonCImpl);
                    // GetPinnedEventsUseCase receives a DependencyPair built from its own session lookup
                    // and preferences, separate from the pinned-events session fetched just above.
                    Session pairSession = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(helperSingletonCImpl);
                    VectorPreferences pairPreferences = (VectorPreferences) helperSingletonCImpl.vectorPreferencesProvider.get();
                    DependencyPair dependencyPair = new DependencyPair(pairSession, pairPreferences);
                    GetPinnedEventsUseCase getPinnedEventsUseCase = new GetPinnedEventsUseCase(pinnedSession, dependencyPair);
                    MassRedactionManager massRedactionManager = (MassRedactionManager) singletonCImpl.massRedactionManagerProvider.get();
                    // The recent emoji source, like the mass redaction manager above, comes from a
                    // provider on provider.singletonCImpl.
                    RecentEmojiDataSource recentEmojiDataSource = (RecentEmojiDataSource) singletonCImpl.recentEmojiDataSourceProvider.get();
                    // The session, build metadata and preferences fetched here feed only the
                    // timeline retrievers factory below, not the view model's own parameters.
                    Session retrieversSession = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(helperSingletonCImpl);
                    BuildMeta buildMeta = (BuildMeta) helperSingletonCImpl.providesBuildMetaProvider.get();
                    VectorPreferences retrieversPreferences = (VectorPreferences) helperSingletonCImpl.vectorPreferencesProvider.get();
                    DisplayableEventFormatter displayableEventFormatter = helperSingletonCImpl.displayableEventFormatter();
                    PillsPostProcessor.Factory pillsFactory = (PillsPostProcessor.Factory) helperSingletonCImpl.factoryProvider.get();
                    EventTextRenderer.Factory textRendererFactory = (EventTextRenderer.Factory) helperSingletonCImpl.factoryProvider2.get();
                    MediaContentRevealManager mediaContentRevealManager = (MediaContentRevealManager) helperSingletonCImpl.mediaContentRevealManagerProvider.get();
                    ColorProvider colorProvider = helperSingletonCImpl.colorProvider();
                    MatrixItemColorProvider matrixItemColorProvider = (MatrixItemColorProvider) helperSingletonCImpl.matrixItemColorProvider.get();
                    VectorPreferences colorPreferences = (VectorPreferences) helperSingletonCImpl.vectorPreferencesProvider.get();
                    MessageColorProvider messageColorProvider = new MessageColorProvider(colorProvider, matrixItemColorProvider, colorPreferences);
                    VectorHtmlCompressor vectorHtmlCompressor = (VectorHtmlCompressor) helperSingletonCImpl.vectorHtmlCompressorProvider.get();
                    // Unlike the message actions branch, which wraps this provider in a Lazy, this
                    // branch requests the HTML renderer immediately.
                    EventHtmlRenderer eventHtmlRenderer = (EventHtmlRenderer) helperSingletonCImpl.eventHtmlRendererProvider.get();
                    EmojiSpanify emojiSpanify = (EmojiSpanify) helperSingletonCImpl.emojiCompatWrapperProvider.get();
                    // SpanUtils is built new around the value from emojiCompatWrapperProvider.
                    SpanUtils spanUtils = new SpanUtils(emojiSpanify);
                    ImageContentRenderer imageContentRenderer = helperSingletonCImpl.imageContentRenderer();
                    RichMessageBodyRenderer richMessageBodyRenderer = (RichMessageBodyRenderer) helperSingletonCImpl.richMessageBodyRendererProvider.get();
                    PgpDecryptor pgpDecryptor = (PgpDecryptor) helperSingletonCImpl.pgpDecryptorProvider.get();
                    MessageTranslationStore messageTranslationStore = (MessageTranslationStore) helperSingletonCImpl.messageTranslationStoreProvider.get();
                    PgpServiceManager pgpServiceManager = (PgpServiceManager) helperSingletonCImpl.pgpServiceManagerProvider.get();
                    PgpKeyStore pgpKeyStore = (PgpKeyStore) helperSingletonCImpl.pgpKeyStoreProvider.get();
                    RedactedContentRestorer redactedContentRestorer = (RedactedContentRestorer) helperSingletonCImpl.redactedContentRestorerProvider.get();
                    // Every dependency gathered since the retrievers session goes into this one
                    // factory, so they must all be built before it; the view model receives the
                    // factory, not its parts.
                    TimelineRetrieversFactory timelineRetrieversFactory = new TimelineRetrieversFactory(retrieversSession, buildMeta, retrieversPreferences, displayableEventFormatter, pillsFactory, textRendererFactory, mediaContentRevealManager, messageColorProvider, vectorHtmlCompressor, eventHtmlRenderer, spanUtils, imageContentRenderer, richMessageBodyRenderer, pgpDecryptor, messageTranslationStore, pgpServiceManager, pgpKeyStore, redactedContentRestorer);
                    PgpRoomEncryptor pgpRoomEncryptor = (PgpRoomEncryptor) singletonCImpl.pgpRoomEncryptorProvider.get();
                    // This TwoDependencyHolder is made with the same arguments as those in the
                    // onboarding branch but is a separate object owned by this timeline view
                    // model.
                    TwoDependencyHolder dependencyHolder = new TwoDependencyHolder(25, (byte) 0);
                    RedactedContentRepository redactedContentRepository = (RedactedContentRepository) singletonCImpl.redactedContentRepositoryProvider.get();
                    Context applicationContext = (Context) helperSingletonCImpl.applicationContextModule.buildMeta;
                    // The media materializer receives the context stored on the application
                    // context module, cast to Context.
                    SendMediaMaterializer sendMediaMaterializer = new SendMediaMaterializer(applicationContext);
                    LightweightSettingsStorage lightweightSettingsStorage = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mlightweightSettingsStorage(singletonCImpl);
                    AudioMessagePlaybackTracker audioMessagePlaybackTracker = (AudioMessagePlaybackTracker) singletonCImpl.audioMessagePlaybackTrackerProvider.get();
                    // The argument order must match TimelineViewModel's constructor; several
                    // parameters share a type, so a swap would still compile.
                    return new TimelineViewModel(roomDetailViewState, vectorPreferences, vectorDataStore, stringProvider, defaultErrorFormatter, session, rawService, supportedVerificationMethodsProvider, stickerPickerActionHandler, typingHelper, directRoomHelper, notificationDrawerManager, locationSharingServiceConnection, stopLiveLocationShareUseCase, redactLiveLocationShareEventUseCase, cryptoConfig, timelineFactory, spaceStateHandler, voteToPollUseCase, getPinnedEventsUseCase, massRedactionManager, recentEmojiDataSource, timelineRetrieversFactory, pgpRoomEncryptor, dependencyHolder, redactedContentRepository, sendMediaMaterializer, lightweightSettingsStorage, audioMessagePlaybackTracker);
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; writing throw before it lets the compiler treat the catch
            // as ending, and the original Throwable, not a wrapper, reaches the caller.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from KeyStore) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it never fails and the same
        // Throwable object is thrown as-is.
        throw (T) thrown;
    }
}
