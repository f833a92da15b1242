/*
 * Builds the objects that make up the application's Dagger singleton graph. Each instance carries
 * a fixed binding id, and get constructs the one object that id names, pulling its dependencies
 * through the owning singletonCImpl. Ids 0 to 99 are chosen by id % 100 inside block 0, ids 100 to
 * 107 by the full id inside block 1, and every other id ends in an AssertionError. A dependency is
 * either resolved at once through another provider's get, handed over unresolved as a provider or
 * DoubleCheck.lazy wrapper, or built fresh inline. Deferred dependencies let bindings built during
 * ActiveSessionHolder's construction refer back to objects that themselves need
 * ActiveSessionHolder.
 */
package im.vector.app;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import androidx.preference.PreferenceManager;

import im.vector.app.core.di.DependencyPair;
import im.vector.app.core.di.SingleDependencyHolder;
import im.vector.app.core.di.VectorCustomEventTypesProvider;
import im.vector.app.core.utils.StatelessDependency;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.ApplicationContextHolder;
import im.vector.app.core.di.SessionInitializer;
import im.vector.app.core.di.VectorStaticModule_ProvidesCoroutineDispatchersFactory;
import im.vector.app.core.glide.ThumbnailVariants;
import im.vector.app.core.notification.NotificationsSettingUpdater;
import im.vector.app.core.notification.PushRulesUpdater;
import im.vector.app.core.notification.UpdateEnableNotificationsSettingOnChangeUseCase;
import im.vector.app.core.profile.ProfileFieldsFormatter;
import im.vector.app.core.profile.TimezoneFormatter;
import im.vector.app.core.pushers.FetchPushForegroundServiceManager;
import im.vector.app.core.pushers.PushRequestStore;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.session.AccountInfoCache;
import im.vector.app.core.session.ConfigureAndStartSessionUseCase;
import im.vector.app.core.session.HomeserverMirrorRefresher;
import im.vector.app.core.session.LastActiveSessionStore;
import im.vector.app.core.vpn.VpnDetector;
import im.vector.app.core.vpn.VpnGate;
import im.vector.app.core.vpn.VpnGateInterceptor;
import im.vector.app.core.vpn.VpnGateState;
import im.vector.app.features.autocomplete.member.MentionFrequencyDataSource;
import im.vector.app.features.crypto.keysrequest.KeyRequestHandler;
import im.vector.app.features.crypto.verification.IncomingVerificationRequestHandler;
import im.vector.app.features.emoji.CustomEmojiFontStore;
import im.vector.app.features.emoji.TwemojiProvider;
import im.vector.app.features.home.AvatarRenderer;
import im.vector.app.features.home.HomeScreenVisibility;
import im.vector.app.features.home.ShortcutsHandler;
import im.vector.app.features.home.avatar.DefaultAvatarFactory;
import im.vector.app.features.home.room.detail.RoomDetailPendingActionStore;
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker;
import im.vector.app.features.home.room.detail.timeline.helper.LocationPinProvider;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.home.room.detail.timeline.render.EventTextRenderer;
import im.vector.app.features.home.room.detail.timeline.render.PermalinkEventResolver;
import im.vector.app.features.home.room.detail.timeline.render.ProcessBodyOfReplyToEventUseCase;
import im.vector.app.features.home.room.detail.timeline.render.RichMessageBodyRenderer;
import im.vector.app.features.home.room.detail.timeline.tools.RoomTopicRenderer;
import im.vector.app.features.html.EventHtmlRenderer;
import im.vector.app.features.html.PillItemResolver;
import im.vector.app.features.html.PillsPostProcessor;
import im.vector.app.features.html.VectorHtmlCompressor;
import im.vector.app.features.imagepack.EmojiShortNames;
import im.vector.app.features.imagepack.ImagePackDiskCache;
import im.vector.app.features.imagepack.ImagePackProvider;
import im.vector.app.features.imagepack.picker.RecentStickerDataSource;
import im.vector.app.features.imagepack.telegram.TelegramBotApi;
import im.vector.app.features.invite.InvitesAcceptor;
import im.vector.app.features.location.LocationTracker;
import im.vector.app.features.location.live.tracking.LiveLocationNotificationBuilder;
import im.vector.app.features.location.live.tracking.LocationSharingServiceConnection;
import im.vector.app.features.login.ReAuthHelper;
import im.vector.app.features.mdm.DefaultMdmService;
import im.vector.app.features.mdm.MdmData;
import im.vector.app.features.mdm.MdmService;
import im.vector.app.features.media.FailedMediaTracker;
import im.vector.app.features.media.MediaContentRevealManager;
import im.vector.app.features.media.SendingMediaGate;
import im.vector.app.features.navigation.DefaultNavigator;
import im.vector.app.features.notifications.FilteredEventDetector;
import im.vector.app.features.notifications.NotificationBitmapLoader;
import im.vector.app.features.notifications.NotificationDrawerManager;
import im.vector.app.features.notifications.NotificationUtils;
import im.vector.app.features.notifications.PushRuleTriggerListener;
import im.vector.app.features.pgp.PgpDecryptor;
import im.vector.app.features.pgp.PgpKeyStore;
import im.vector.app.features.pgp.PgpRoomEncryptor;
import im.vector.app.features.pgp.PgpServiceManager;
import im.vector.app.features.pin.PinLocker;
import im.vector.app.features.pin.SharedPrefPinCodeStore;
import im.vector.app.features.pin.lockscreen.crypto.LockScreenKeyRepository;
import im.vector.app.features.popup.PopupAlertManager;
import im.vector.app.features.rageshake.BugReporter;
import im.vector.app.features.rageshake.DebugTagFileLogger;
import im.vector.app.features.rageshake.VectorFileLogger;
import im.vector.app.features.rageshake.VectorUncaughtExceptionHandler;
import im.vector.app.features.reactions.data.EmojiCatalogCache;
import im.vector.app.features.reactions.data.EmojiDataSource;
import im.vector.app.features.reactions.data.QuickReactionsDataSource;
import im.vector.app.features.reactions.data.RecentEmojiDataSource;
import im.vector.app.features.reactions.data.RecentEmoteDataSource;
import im.vector.app.features.redaction.MassRedactionManager;
import im.vector.app.features.redaction.preservation.PreservedAttachmentResolver;
import im.vector.app.features.redaction.preservation.PreservedMediaPreserver;
import im.vector.app.features.redaction.preservation.PreservedMediaStore;
import im.vector.app.features.redaction.preservation.RedactedContentRepository;
import im.vector.app.features.redaction.preservation.RedactedContentRestorer;
import im.vector.app.features.redaction.preservation.RedactedContentRevealManager;
import im.vector.app.features.redaction.preservation.RedactionCacheCleaner;
import im.vector.app.features.redaction.preservation.RedactionPreservationService;
import im.vector.app.features.redaction.preservation.RedactionPreservationSettings;
import im.vector.app.features.session.SessionListener;
import im.vector.app.features.settings.MediaPreviewConfigDataSource;
import im.vector.app.features.settings.VectorLocale;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.admin.ServerAdminStatusDataSource;
import im.vector.app.features.settings.devices.notification.GetNotificationsStatusUseCase;
import im.vector.app.features.settings.notifications.usecase.GetPushRulesOnInvalidStateUseCase;
import im.vector.app.features.settings.notifications.usecase.UpdatePushRulesIfNeededUseCase;
import im.vector.app.features.settings.useragent.UaAutoUpgradeManager;
import im.vector.app.features.settings.useragent.UserAgentSettings;
import im.vector.app.features.settings.useragent.UserAgentSpoofBuilder;
import im.vector.app.features.settings.useragent.data.UaDataRepository;
import im.vector.app.features.spaces.tags.TagFilterStateHandlerImpl;
import im.vector.app.features.translation.MessageTranslationStore;
import im.vector.app.features.translation.TranslationClient;
import im.vector.app.features.translation.TranslationSettings;
import im.vector.app.features.translation.ondevice.NllbModelStore;
import im.vector.app.features.translation.ondevice.NllbTranslator;
import im.vector.lib.core.utils.timer.Clock;
import im.vector.lib.core.utils.timer.DefaultClock;
import im.voyage.app.R;

import im.vector.app.core.di.SimpleUseCase;
import im.vector.app.core.di.FiveDependencyHolder;
import im.vector.app.core.di.ThreeDependencyHolder;

import java.util.List;

import kotlin.collections.ArraysKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import okhttp3.Interceptor;
import im.vector.app.core.di.UserAgentSpoofInterceptor;

import org.gallarel.android.sdk.api.Matrix;
import org.gallarel.android.sdk.api.MatrixConfiguration;
import org.gallarel.android.sdk.api.SyncConfig;
import org.gallarel.android.sdk.api.session.sync.filter.SyncFilterParams;

import im.vector.app.core.di.NotificationRenderer;

/**
 * Implements Dagger's Provider by dispatching on one integer chosen at construction, so each
 * instance serves a single binding. Every case reads sibling bindings through provider fields and
 * helper methods of singletonCImpl, so any field a case reads must already be set on that object
 * before get runs for that id, or the case fails with a NullPointerException.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider implements Provider {
    /**
     * Selects the binding. The values that match a case are 0 to 107, and because the field is
     * final, one instance builds the same kind of object on every call.
     */
    public final int id;
    /**
     * Owning component: the source of the context, the string, color, theme and dimension helpers,
     * and every provider field the cases resolve. It is final and shared by all the cases this
     * instance can run.
     */
    public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    /**
     * Stores the pair and nothing else. The id is not checked here, so an id outside 0 to 107 is
     * accepted now and fails only when get is first called.
     */
    public DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
    }

    /**
     * Returns the object for this.id and keeps no cache of its own, so each call runs the chosen
     * case again; with id 2, for example, every call returns a new DefaultClock. The return type
     * is Object, and the casts inside the cases, such as (Clock) on
     * providesDefaultClockProvider.get(), only hold if each provider field returns the type its
     * case builds.
     */
    @Override
    public final Object get() {
        // Bindings are dispatched in blocks of 100 ids.
        switch (this.id / 100) {
            // Block 0 holds ids 0 to 99. Java integer division truncates toward zero, so a
            // negative id such as -5 also lands here; -5 % 100 is -5, which matches no inner case
            // and reaches the inner default.
            case 0:
                // The inner key is the remainder. For id 42, 42 / 100 is 0 and 42 % 100 is 42,
                // which selects PreservedMediaStore.
                switch (this.id % 100) {
                    // Builds the SDK entry point Matrix. The preferences, the MDM service, the
                    // user-agent builder and the build metadata are resolved at once, while the
                    // registry holder receives activeSessionHolderProvider and
                    // vectorPreferencesProvider unresolved, so nothing that needs the active
                    // session is built while this case runs.
                    case 0: {
                        Context context = this.singletonCImpl.context();
                        // The thread-messages flag is read from this object once, below, and
                        // copied into the configuration as a plain boolean, so a later change to
                        // that preference does not alter the configuration this case built.
                        VectorPreferences vectorPreferences = (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get();
                        ThreeDependencyHolder registry = new ThreeDependencyHolder(this.singletonCImpl.context(), this.singletonCImpl.activeSessionHolderProvider, this.singletonCImpl.vectorPreferencesProvider);
                        VectorCustomEventTypesProvider customEventTypesProvider = new VectorCustomEventTypesProvider();
                        MdmService mdmService = (MdmService) this.singletonCImpl.defaultMdmServiceProvider.get();
                        // The same vpnGateInterceptor() helper also supplies the interceptor given
                        // to TranslationClient, NllbModelStore and the bot API client of case 97.
                        VpnGateInterceptor vpnGateInterceptor = this.singletonCImpl.vpnGateInterceptor();
                        UserAgentSpoofInterceptor userAgentInterceptor = new UserAgentSpoofInterceptor((UserAgentSpoofBuilder) this.singletonCImpl.userAgentSpoofBuilderProvider.get());
                        BuildMeta buildMeta = (BuildMeta) this.singletonCImpl.providesBuildMetaProvider.get();
                        // Kotlin's parameter checks throw if mdmService or buildMeta is null, so
                        // both are verified before any of their members is read below.
                        Intrinsics.checkNotNullParameter(mdmService, "mdmService");
                        Intrinsics.checkNotNullParameter(buildMeta, "buildMeta");
                        String applicationName = buildMeta.applicationName;
                        boolean threadMessagesEnabled = vectorPreferences.areThreadMessagesEnabled();
                        // The order is fixed: the VPN gate interceptor first, then the user-agent
                        // interceptor. asList wraps the array as a fixed-size list, so add or
                        // remove on it throws UnsupportedOperationException.
                        List interceptors = ArraysKt.asList(new Interceptor[]{vpnGateInterceptor, userAgentInterceptor});
                        // The cast ties this case to DefaultMdmService; any other MdmService
                        // implementation returned by that provider would throw ClassCastException
                        // here before the configuration is built.
                        String permalinkBaseUrl = ((DefaultMdmService) mdmService).getData(MdmData.PermalinkBaseUrl);
                        // The sync settings take literal arguments fixed in this case. The custom
                        // event types provider was created fresh above and is not taken from any
                        // provider, so no other binding holds it.
                        return new Matrix(context, new MatrixConfiguration(applicationName, permalinkBaseUrl, registry, threadMessagesEnabled, interceptors, new SyncConfig(new SyncFilterParams(26), 1), customEventTypesProvider));
                    }
                    case 1:
                        // VectorPreferences gets a fresh StatelessDependency and the default
                        // preferences file from case 4.
                        return new VectorPreferences(this.singletonCImpl.context(), (Clock) this.singletonCImpl.providesDefaultClockProvider.get(), (BuildMeta) this.singletonCImpl.providesBuildMetaProvider.get(), new StatelessDependency(), (SharedPreferences) this.singletonCImpl.providesDefaultSharedPreferencesProvider.get(), this.singletonCImpl.stringProvider());
                    case 2:
                        // No dependencies. Bindings that need the time read a Clock through
                        // providesDefaultClockProvider, including VectorPreferences,
                        // PopupAlertManager, IncomingVerificationRequestHandler, NotificationUtils
                        // and LiveLocationNotificationBuilder.
                        return new DefaultClock();
                    case 3: {
                        // The application name is read from the app_name string resource; the
                        // not-null check that follows throws if getString returned null, so
                        // BuildMeta never receives a null name from this case.
                        String appName = this.singletonCImpl.context().getString(R.string.app_name);
                        Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
                        return new BuildMeta(appName);
                    }
                    case 4: {
                        // Uses the application context so the preferences object is not tied to a
                        // shorter-lived context. This is the only case that returns a
                        // SharedPreferences, and a dozen bindings read it through
                        // providesDefaultSharedPreferencesProvider, among them VectorPreferences,
                        // PgpKeyStore, TranslationSettings, RedactionPreservationSettings,
                        // UserAgentSettings, VectorLocale and MassRedactionManager.
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.singletonCImpl.context().getApplicationContext());
                        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(...)");
                        return defaultSharedPreferences;
                    }
                    case 5:
                        // Mixes eager and deferred arguments. Handlers resolved with get, such as
                        // KeyRequestHandler and PushRuleTriggerListener, are fully built before
                        // this holder. The redaction services, notification drawer, shortcuts,
                        // audio tracker, media gates and PGP manager arrive as unresolved
                        // providers, so their constructors, for example ShortcutsHandler's call to
                        // activeSessionHolderProvider.get, do not run inside this one.
                        // SessionInitializer and ApplicationContextHolder are created fresh, and
                        // LastActiveSessionStore is resolved twice: once for SessionInitializer
                        // and once as a direct argument.
                        return new ActiveSessionHolder((ActiveSessionDataSource) this.singletonCImpl.activeSessionDataSourceProvider.get(), (KeyRequestHandler) this.singletonCImpl.keyRequestHandlerProvider.get(), (IncomingVerificationRequestHandler) this.singletonCImpl.incomingVerificationRequestHandlerProvider.get(), (PushRuleTriggerListener) this.singletonCImpl.pushRuleTriggerListenerProvider.get(), this.singletonCImpl.redactionPreservationServiceProvider, this.singletonCImpl.redactedContentRepositoryProvider, this.singletonCImpl.notificationDrawerManagerProvider, this.singletonCImpl.shortcutsHandlerProvider, (PopupAlertManager) this.singletonCImpl.popupAlertManagerProvider.get(), this.singletonCImpl.audioMessagePlaybackTrackerProvider, this.singletonCImpl.mediaContentRevealManagerProvider, this.singletonCImpl.sendingMediaGateProvider, this.singletonCImpl.pgpServiceManagerProvider, (SessionListener) this.singletonCImpl.sessionListenerProvider.get(), new ApplicationContextHolder(this.singletonCImpl.context(), (byte) 0), this.singletonCImpl.guardServiceStarter(), new SessionInitializer(this.singletonCImpl.authenticationService(), (LastActiveSessionStore) this.singletonCImpl.lastActiveSessionStoreProvider.get()), this.singletonCImpl.authenticationService(), (ConfigureAndStartSessionUseCase) this.singletonCImpl.configureAndStartSessionUseCaseProvider.get(), DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$munregisterUnifiedPushUseCase(this.singletonCImpl), (CoroutineScope) this.singletonCImpl.providesApplicationCoroutineScopeProvider.get(), VectorStaticModule_ProvidesCoroutineDispatchersFactory.providesCoroutineDispatchers(), (LastActiveSessionStore) this.singletonCImpl.lastActiveSessionStoreProvider.get(), (VpnGateState) this.singletonCImpl.vpnGateStateProvider.get());
                    case 6:
                        // Has no dependencies and is read directly by VpnGate,
                        // NotificationDrawerManager, InvitesAcceptor, SpaceStateHandlerImpl,
                        // MassRedactionManager and the recent emoji, emote, sticker and mention
                        // sources.
                        return new ActiveSessionDataSource();
                    case 7:
                        // The date formatter comes from singletonCImpl's nested accessor and is
                        // obtained anew on each call; the PopupAlertManager comes from its
                        // provider.
                        return new KeyRequestHandler(this.singletonCImpl.context(), (PopupAlertManager) this.singletonCImpl.popupAlertManagerProvider.get(), DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(this.singletonCImpl));
                    case 8:
                        // Depends only on the clock and the string helper, so resolving it from
                        // inside ActiveSessionHolder's construction never leads back to
                        // ActiveSessionHolder.
                        return new PopupAlertManager((Clock) this.singletonCImpl.providesDefaultClockProvider.get(), this.singletonCImpl.stringProvider());
                    case 9:
                        // avatarRendererProvider is handed over unresolved. AvatarRenderer's own
                        // case resolves activeSessionHolderProvider at once, and this handler is
                        // resolved while case 5 builds ActiveSessionHolder, so resolving the
                        // renderer here would start building ActiveSessionHolder again inside its
                        // own construction.
                        return new IncomingVerificationRequestHandler(this.singletonCImpl.context(), this.singletonCImpl.avatarRendererProvider, (PopupAlertManager) this.singletonCImpl.popupAlertManagerProvider.get(), (CoroutineScope) this.singletonCImpl.providesApplicationCoroutineScopeProvider.get(), (Clock) this.singletonCImpl.providesDefaultClockProvider.get());
                    case 10:
                        // Resolves ActiveSessionHolder eagerly, so the first AvatarRenderer
                        // request also runs case 5. Because of this, cases that are reached during
                        // case 5, such as 9 and 37, take avatarRendererProvider unresolved.
                        return new AvatarRenderer((ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), (MatrixItemColorProvider) this.singletonCImpl.matrixItemColorProvider.get(), this.singletonCImpl.dimensionConverter(), this.singletonCImpl.stringProvider(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get(), (DefaultAvatarFactory) this.singletonCImpl.defaultAvatarFactoryProvider.get(), (ThumbnailVariants) this.singletonCImpl.thumbnailVariantsProvider.get());
                    case 11:
                        // Takes activeSessionHolderProvider unresolved, unlike AvatarRenderer,
                        // which resolves that provider at once and also depends on this color
                        // provider.
                        return new MatrixItemColorProvider(this.singletonCImpl.colorProvider(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get(), this.singletonCImpl.themeProvider(), this.singletonCImpl.activeSessionHolderProvider);
                    case 12:
                        return new DefaultAvatarFactory((VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get(), (TwemojiProvider) this.singletonCImpl.twemojiProvider.get());
                    case 13:
                        return new TwemojiProvider(this.singletonCImpl.context(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get());
                    case 14:
                        return new ThumbnailVariants();
                    case 15:
                        // Creates a new scope on each call, bound to the main dispatcher.
                        // SupervisorJob(null) has no parent, and under a supervisor a failing
                        // child coroutine cancels neither the scope nor its other children. This
                        // is the only case returning a CoroutineScope, which several bindings read
                        // through providesApplicationCoroutineScopeProvider.
                        return CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
                    case 16:
                        return new PushRuleTriggerListener(this.singletonCImpl.notifiableEventResolver(), (NotificationDrawerManager) this.singletonCImpl.notificationDrawerManagerProvider.get());
                    case 17:
                        // The ThreeDependencyHolder is new on each call, while the
                        // ActiveSessionHolder inside it and the one passed directly both come from
                        // activeSessionHolderProvider.
                        return new EventHtmlRenderer(new ThreeDependencyHolder(this.singletonCImpl.colorProvider(), this.singletonCImpl.resources(), (ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get()), this.singletonCImpl.context(), (ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get());
                    case 18:
                        return new ImagePackProvider((ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), (ImagePackDiskCache) this.singletonCImpl.imagePackDiskCacheProvider.get());
                    case 19:
                        // Uses the image pack ImagePackDiskCache class; case 96 builds the
                        // different class of the same simple name from the edit package.
                        return new ImagePackDiskCache((Context) this.singletonCImpl.applicationContextModule.buildMeta);
                    case 20:
                        // PgpDecryptor and PgpRoomEncryptor, case 105, both read the PGP service
                        // manager and key store through the same two provider fields.
                        return new PgpDecryptor((PgpServiceManager) this.singletonCImpl.pgpServiceManagerProvider.get(), (PgpKeyStore) this.singletonCImpl.pgpKeyStoreProvider.get());
                    case 21:
                        return new PgpServiceManager(this.singletonCImpl.context());
                    case 22:
                        // The key store keeps activeSessionHolderProvider unresolved and stores
                        // its data in the default preferences file.
                        return new PgpKeyStore((SharedPreferences) this.singletonCImpl.providesDefaultSharedPreferencesProvider.get(), this.singletonCImpl.activeSessionHolderProvider);
                    case 23:
                        // Resolving the translation store builds the chain below in order:
                        // TranslationClient first, which resolves TranslationSettings and
                        // NllbTranslator, which in turn resolves NllbModelStore.
                        return new MessageTranslationStore((TranslationClient) this.singletonCImpl.translationClientProvider.get(), this.singletonCImpl.stringProvider());
                    case 24:
                        // Receives an interceptor from the same vpnGateInterceptor() helper that
                        // the Matrix configuration in case 0 uses.
                        return new TranslationClient((TranslationSettings) this.singletonCImpl.translationSettingsProvider.get(), this.singletonCImpl.stringProvider(), (NllbTranslator) this.singletonCImpl.nllbTranslatorProvider.get(), this.singletonCImpl.vpnGateInterceptor());
                    case 25:
                        return new TranslationSettings((SharedPreferences) this.singletonCImpl.providesDefaultSharedPreferencesProvider.get());
                    case 26:
                        return new NllbTranslator((NllbModelStore) this.singletonCImpl.nllbModelStoreProvider.get());
                    case 27:
                        return new NllbModelStore((Context) this.singletonCImpl.applicationContextModule.buildMeta, this.singletonCImpl.vpnGateInterceptor());
                    case 28:
                        // No dependencies; read by ActiveSessionHolder, VpnGate,
                        // ConfigureAndStartSessionUseCase and HomeserverMirrorRefresher through
                        // vpnGateStateProvider.
                        return new VpnGateState();
                    case 29:
                        return new LastActiveSessionStore((Context) this.singletonCImpl.applicationContextModule.buildMeta);
                    case 30:
                        // The VpnDetector is built fresh on each call rather than taken from a
                        // provider, and case 41 builds its own VpnDetector with a different second
                        // argument, so the two bindings never hold the same detector.
                        return new VpnGate((Context) this.singletonCImpl.applicationContextModule.buildMeta, (VpnGateState) this.singletonCImpl.vpnGateStateProvider.get(), new VpnDetector(this.singletonCImpl.context(), 0), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get(), this.singletonCImpl.authenticationService(), (LastActiveSessionStore) this.singletonCImpl.lastActiveSessionStoreProvider.get(), (ActiveSessionDataSource) this.singletonCImpl.activeSessionDataSourceProvider.get());
                    case 31:
                        // Returns an instance of a nested class given this provider, which lets it
                        // reach singletonCImpl through the provider's field; cases 33 and 85
                        // follow the same pattern.
                        return new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1(this);
                    case 32:
                        // Passes the application scope, so any work the resolver starts there runs
                        // on the main dispatcher under the supervisor job described in case 15.
                        return new PillItemResolver((ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), (CoroutineScope) this.singletonCImpl.providesApplicationCoroutineScopeProvider.get());
                    case 33:
                        return new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$2(this);
                    case 34:
                        // Takes the same two dependencies as PillItemResolver in case 32.
                        return new PermalinkEventResolver((ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), (CoroutineScope) this.singletonCImpl.providesApplicationCoroutineScopeProvider.get());
                    case 35:
                        // Every argument not taken from a provider is created anew on each call,
                        // including the three DependencyPair objects and both FilteredEventDetector
                        // instances. Only provider-backed arguments can be shared with other
                        // bindings.
                        return new NotificationDrawerManager(this.singletonCImpl.context(), new DependencyPair(this.singletonCImpl.context()), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get(), (ActiveSessionDataSource) this.singletonCImpl.activeSessionDataSourceProvider.get(), new SingleDependencyHolder(new FilteredEventDetector((ActiveSessionDataSource) this.singletonCImpl.activeSessionDataSourceProvider.get(), 1), 5, new StatelessDependency()), new NotificationRenderer(new DependencyPair(this.singletonCImpl.context()), new FiveDependencyHolder((NotificationUtils) this.singletonCImpl.notificationUtilsProvider.get(), new ThreeDependencyHolder((NotificationBitmapLoader) this.singletonCImpl.notificationBitmapLoaderProvider.get(), this.singletonCImpl.stringProvider(), (NotificationUtils) this.singletonCImpl.notificationUtilsProvider.get()), new DependencyPair(this.singletonCImpl.stringProvider(), (NotificationUtils) this.singletonCImpl.notificationUtilsProvider.get())), this.singletonCImpl.context()), new DependencyPair(this.singletonCImpl.context(), (Matrix) this.singletonCImpl.providesMatrixProvider.get()), new FilteredEventDetector((ActiveSessionDataSource) this.singletonCImpl.activeSessionDataSourceProvider.get(), 0), (BuildMeta) this.singletonCImpl.providesBuildMetaProvider.get());
                    case 36:
                        // The notification action ids come from a singletonCImpl helper called on
                        // each request; LiveLocationNotificationBuilder in case 101 gets them the
                        // same way.
                        return new NotificationUtils(this.singletonCImpl.context(), this.singletonCImpl.stringProvider(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get(), (Clock) this.singletonCImpl.providesDefaultClockProvider.get(), this.singletonCImpl.notificationActionIds(), (BuildMeta) this.singletonCImpl.providesBuildMetaProvider.get());
                    case 37:
                        // avatarRendererProvider stays unresolved here because this loader is
                        // reached, through NotificationDrawerManager and PushRuleTriggerListener,
                        // while ActiveSessionHolder is being built.
                        return new NotificationBitmapLoader(this.singletonCImpl.context(), this.singletonCImpl.avatarRendererProvider);
                    case 38:
                        // Resolves settings, repository and media preserver eagerly, whereas
                        // ActiveSessionHolder receives this service only as an unresolved
                        // provider.
                        return new RedactionPreservationService((RedactionPreservationSettings) this.singletonCImpl.redactionPreservationSettingsProvider.get(), (RedactedContentRepository) this.singletonCImpl.redactedContentRepositoryProvider.get(), (PreservedMediaPreserver) this.singletonCImpl.preservedMediaPreserverProvider.get());
                    case 39:
                        return new RedactionPreservationSettings((SharedPreferences) this.singletonCImpl.providesDefaultSharedPreferencesProvider.get(), this.singletonCImpl.activeSessionHolderProvider);
                    case 40:
                        // Both dependencies arrive as Dagger Lazy wrappers: nothing is resolved
                        // until the repository first calls get on one, and from then on that Lazy
                        // returns the same object. This keeps ActiveSessionHolder, which receives
                        // this repository's provider in case 5, out of the repository's own
                        // construction.
                        return new RedactedContentRepository(DoubleCheck.lazy(this.singletonCImpl.activeSessionHolderProvider), DoubleCheck.lazy(this.singletonCImpl.preservedMediaPreserverProvider));
                    case 41:
                        // The session holder is deferred through a Lazy in the same way as in case
                        // 40, while the settings and the media store are resolved at once.
                        return new PreservedMediaPreserver(DoubleCheck.lazy(this.singletonCImpl.activeSessionHolderProvider), new VpnDetector(this.singletonCImpl.context(), 1), (RedactionPreservationSettings) this.singletonCImpl.redactionPreservationSettingsProvider.get(), (PreservedMediaStore) this.singletonCImpl.preservedMediaStoreProvider.get());
                    case 42:
                        return new PreservedMediaStore((Context) this.singletonCImpl.applicationContextModule.buildMeta, DoubleCheck.lazy(this.singletonCImpl.activeSessionHolderProvider));
                    case 43:
                        return new ShortcutsHandler(this.singletonCImpl.context(), this.singletonCImpl.stringProvider(), VectorStaticModule_ProvidesCoroutineDispatchersFactory.providesCoroutineDispatchers(), DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mshortcutCreator(this.singletonCImpl), (ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), (SharedPrefPinCodeStore) this.singletonCImpl.sharedPrefPinCodeStoreProvider.get(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get(), (SharedPreferences) this.singletonCImpl.providesDefaultSharedPreferencesProvider.get());
                    case 44: {
                        // Opens a named preferences file separate from the default one in case 4,
                        // in mode 0, which is Context.MODE_PRIVATE. The not-null check throws if
                        // the platform returned null, before the store is built.
                        SharedPreferences sharedPreferences = this.singletonCImpl.context().getSharedPreferences("im.vector.riot", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                        return new SharedPrefPinCodeStore(sharedPreferences);
                    }
                    case 45:
                        return new AudioMessagePlaybackTracker();
                    case 46:
                        return new MediaContentRevealManager();
                    case 47:
                        // The image content renderer is obtained from a singletonCImpl helper on
                        // each call and is not taken from a provider field.
                        return new SendingMediaGate((Context) this.singletonCImpl.applicationContextModule.buildMeta, this.singletonCImpl.imageContentRenderer());
                    case 48:
                        return new SessionListener();
                    case 49:
                        // The FiveDependencyHolder and all of its SimpleUseCase members are built
                        // fresh on each call, the last argument nesting two more SimpleUseCase
                        // objects. Resolving this use case also resolves the notification and
                        // push-rule updaters, the account cache, quick reactions, media preview
                        // configuration, the redaction preservation service and the VPN state.
                        return new ConfigureAndStartSessionUseCase((Context) this.singletonCImpl.applicationContextModule.buildMeta, (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get(), (NotificationsSettingUpdater) this.singletonCImpl.notificationsSettingUpdaterProvider.get(), new FiveDependencyHolder((VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get(), this.singletonCImpl.unifiedPushHelper(), new SimpleUseCase(), new SimpleUseCase(), new SimpleUseCase(new SimpleUseCase(), new SimpleUseCase())), (PushRulesUpdater) this.singletonCImpl.pushRulesUpdaterProvider.get(), (AccountInfoCache) this.singletonCImpl.accountInfoCacheProvider.get(), (QuickReactionsDataSource) this.singletonCImpl.quickReactionsDataSourceProvider.get(), (RedactionPreservationService) this.singletonCImpl.redactionPreservationServiceProvider.get(), (MediaPreviewConfigDataSource) this.singletonCImpl.mediaPreviewConfigDataSourceProvider.get(), (VpnGateState) this.singletonCImpl.vpnGateStateProvider.get());
                    case 50:
                        // The whole use-case chain, down to the innermost SimpleUseCase, is
                        // created anew here and is not shared with any other binding.
                        return new NotificationsSettingUpdater(new UpdateEnableNotificationsSettingOnChangeUseCase((VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get(), new GetNotificationsStatusUseCase(new SimpleUseCase(), new SimpleUseCase(new SimpleUseCase()))));
                    case 51:
                        // Each call builds a new pair of push-rule use cases inside the updater.
                        return new PushRulesUpdater(new UpdatePushRulesIfNeededUseCase(new GetPushRulesOnInvalidStateUseCase()));
                    case 52:
                        // Coroutine dispatchers come from a static factory method called on each
                        // request, not from a provider field.
                        return new AccountInfoCache((Context) this.singletonCImpl.applicationContextModule.buildMeta, VectorStaticModule_ProvidesCoroutineDispatchersFactory.providesCoroutineDispatchers(), this.singletonCImpl.authenticationService());
                    case 53:
                        // The session holder arrives through a Lazy, so it is not resolved until
                        // the data source first reads it.
                        return new QuickReactionsDataSource(DoubleCheck.lazy(this.singletonCImpl.activeSessionHolderProvider), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get());
                    case 54:
                        return new MediaPreviewConfigDataSource(DoubleCheck.lazy(this.singletonCImpl.activeSessionHolderProvider), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get());
                    case 55:
                        // Case 0 casts this service back to DefaultMdmService to read the
                        // permalink base URL.
                        return new DefaultMdmService((Context) this.singletonCImpl.applicationContextModule.buildMeta);
                    case 56:
                        // Case 0 wraps this builder in a UserAgentSpoofInterceptor;
                        // UaAutoUpgradeManager in case 73 reads the same settings and repository
                        // providers.
                        return new UserAgentSpoofBuilder((UserAgentSettings) this.singletonCImpl.userAgentSettingsProvider.get(), (UaDataRepository) this.singletonCImpl.uaDataRepositoryProvider.get());
                    case 57:
                        // Keeps activeSessionHolderProvider unresolved and stores its values in
                        // the default preferences file.
                        return new UserAgentSettings((SharedPreferences) this.singletonCImpl.providesDefaultSharedPreferencesProvider.get(), this.singletonCImpl.activeSessionHolderProvider);
                    case 58:
                        return new UaDataRepository(this.singletonCImpl.context());
                    case 59:
                        return new EmojiCompatFontProvider();
                    case 60:
                        // Shares TwemojiProvider with DefaultAvatarFactory, EmojiDataSource and
                        // EmojiCatalogCache through twemojiProvider.
                        return new EmojiCompatWrapper(this.singletonCImpl.context(), (TwemojiProvider) this.singletonCImpl.twemojiProvider.get(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get(), (CustomEmojiFontStore) this.singletonCImpl.customEmojiFontStoreProvider.get());
                    case 61:
                        return new CustomEmojiFontStore(this.singletonCImpl.context(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get());
                    case 62:
                        // The two factories come from different provider fields and are cast to
                        // PillsPostProcessor.Factory and EventTextRenderer.Factory; each cast only
                        // holds if its field returns that type.
                        return new RoomTopicRenderer((ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), (EventHtmlRenderer) this.singletonCImpl.eventHtmlRendererProvider.get(), (VectorHtmlCompressor) this.singletonCImpl.vectorHtmlCompressorProvider.get(), (PillsPostProcessor.Factory) this.singletonCImpl.factoryProvider.get(), (EventTextRenderer.Factory) this.singletonCImpl.factoryProvider2.get(), (RichMessageBodyRenderer) this.singletonCImpl.richMessageBodyRendererProvider.get());
                    case 63:
                        return new VectorHtmlCompressor();
                    case 64:
                        // The HTML renderer is passed through a Lazy, so it is only resolved when
                        // the body renderer first needs it, while RoomTopicRenderer in case 62
                        // resolves both renderers eagerly.
                        return new RichMessageBodyRenderer(DoubleCheck.lazy(this.singletonCImpl.eventHtmlRendererProvider), this.singletonCImpl.dimensionConverter(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get());
                    case 65:
                        // Two separate ApplicationContextHolder objects are built, one per
                        // argument, rather than one shared instance.
                        return new VectorUncaughtExceptionHandler((SharedPreferences) this.singletonCImpl.providesDefaultSharedPreferencesProvider.get(), (BugReporter) this.singletonCImpl.bugReporterProvider.get(), this.singletonCImpl.versionProvider(), new ApplicationContextHolder(this.singletonCImpl.context(), (byte) 0), new ApplicationContextHolder(this.singletonCImpl.context(), (byte) 0));
                    case 66:
                        return new BugReporter(this.singletonCImpl.context());
                    case 67:
                        // Consumers read this binding as the SpaceStateHandler interface;
                        // DefaultNavigator in case 76 casts spaceStateHandlerImplProvider.get() to
                        // that type.
                        return new SpaceStateHandlerImpl((ActiveSessionDataSource) this.singletonCImpl.activeSessionDataSourceProvider.get(), this.singletonCImpl.sharedPreferencesUiStateRepository(), (ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get());
                    case 68:
                        // Reads the same PIN code store provider as ShortcutsHandler in case 43,
                        // both backed by the named preferences file of case 44.
                        return new PinLocker((SharedPrefPinCodeStore) this.singletonCImpl.sharedPrefPinCodeStoreProvider.get(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get());
                    case 69:
                        return new HomeserverMirrorRefresher((ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), (VpnGateState) this.singletonCImpl.vpnGateStateProvider.get());
                    case 70:
                        // The StatelessDependency is new on each call and held only by this
                        // acceptor.
                        return new InvitesAcceptor((ActiveSessionDataSource) this.singletonCImpl.activeSessionDataSourceProvider.get(), new StatelessDependency());
                    case 71:
                        return new VectorFileLogger(this.singletonCImpl.context(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get());
                    case 72:
                        return new DebugTagFileLogger(this.singletonCImpl.context());
                    case 73:
                        // Passes the application scope along with the same user-agent settings and
                        // repository used by UserAgentSpoofBuilder in case 56.
                        return new UaAutoUpgradeManager((UserAgentSettings) this.singletonCImpl.userAgentSettingsProvider.get(), (UaDataRepository) this.singletonCImpl.uaDataRepositoryProvider.get(), (CoroutineScope) this.singletonCImpl.providesApplicationCoroutineScopeProvider.get());
                    case 74:
                        // Reads the default preferences file and the build metadata, both through
                        // providers.
                        return new VectorLocale(this.singletonCImpl.context(), (BuildMeta) this.singletonCImpl.providesBuildMetaProvider.get(), (SharedPreferences) this.singletonCImpl.providesDefaultSharedPreferencesProvider.get());
                    case 75:
                        return new FailedMediaTracker();
                    case 76:
                        // Two distinct StatelessDependency instances are passed, one per argument.
                        // Neither is shared with any other binding.
                        return new DefaultNavigator((ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), (VectorPreferences) this.singletonCImpl.vectorPreferencesProvider.get(), new DependencyPair((ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), this.singletonCImpl.themeProvider()), (SpaceStateHandler) this.singletonCImpl.spaceStateHandlerImplProvider.get(), DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msupportedVerificationMethodsProvider(this.singletonCImpl), new StatelessDependency(), (CoroutineScope) this.singletonCImpl.providesApplicationCoroutineScopeProvider.get(), new StatelessDependency());
                    case 77:
                        // Built from the same context field of applicationContextModule as several
                        // other stores in this method.
                        return new PushRequestStore((Context) this.singletonCImpl.applicationContextModule.buildMeta);
                    case 78:
                        return new FetchPushForegroundServiceManager((Context) this.singletonCImpl.applicationContextModule.buildMeta);
                    case 79:
                        // Resolves the application scope, the resources helper and TwemojiProvider
                        // when the data source is created.
                        return new EmojiDataSource((CoroutineScope) this.singletonCImpl.providesApplicationCoroutineScopeProvider.get(), this.singletonCImpl.resources(), (TwemojiProvider) this.singletonCImpl.twemojiProvider.get());
                    case 80:
                        return new RecentEmojiDataSource((ActiveSessionDataSource) this.singletonCImpl.activeSessionDataSourceProvider.get());
                    case 81:
                        return new RecentEmoteDataSource((ActiveSessionDataSource) this.singletonCImpl.activeSessionDataSourceProvider.get());
                    case 82:
                        // Shares BuildMeta and TwemojiProvider with other bindings through their
                        // provider fields.
                        return new EmojiCatalogCache((Context) this.singletonCImpl.applicationContextModule.buildMeta, (TwemojiProvider) this.singletonCImpl.twemojiProvider.get(), (BuildMeta) this.singletonCImpl.providesBuildMetaProvider.get());
                    case 83:
                        return new EmojiShortNames(this.singletonCImpl.resources());
                    case 84:
                        // Casts factoryProvider3.get() to the nested class that case 85 builds;
                        // case 85 is the only case returning that type.
                        return new LockScreenKeyRepository((DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3) this.singletonCImpl.factoryProvider3.get());
                    case 85:
                        return new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$3(this);
                    case 86:
                        // Resolves the settings, media store and repository eagerly, so requesting
                        // the cleaner builds all three if they are not already available.
                        return new RedactionCacheCleaner((RedactionPreservationSettings) this.singletonCImpl.redactionPreservationSettingsProvider.get(), (PreservedMediaStore) this.singletonCImpl.preservedMediaStoreProvider.get(), (RedactedContentRepository) this.singletonCImpl.redactedContentRepositoryProvider.get());
                    case 87:
                        return new HomeScreenVisibility();
                    case 88:
                        // The session holder is deferred through a Lazy, while the reveal manager
                        // and media store are resolved at once.
                        return new PreservedAttachmentResolver(DoubleCheck.lazy(this.singletonCImpl.activeSessionHolderProvider), (RedactedContentRevealManager) this.singletonCImpl.redactedContentRevealManagerProvider.get(), (PreservedMediaStore) this.singletonCImpl.preservedMediaStoreProvider.get());
                    case 89:
                        // Combines the default preferences file with a Lazy session holder; the
                        // settings and repository come from providers.
                        return new RedactedContentRevealManager((SharedPreferences) this.singletonCImpl.providesDefaultSharedPreferencesProvider.get(), DoubleCheck.lazy(this.singletonCImpl.activeSessionHolderProvider), (RedactionPreservationSettings) this.singletonCImpl.redactionPreservationSettingsProvider.get(), (RedactedContentRepository) this.singletonCImpl.redactedContentRepositoryProvider.get());
                    case 90:
                        return new RoomDetailPendingActionStore();
                    case 91:
                        // Reads both the session holder and the session data source, plus the
                        // default preferences, popups and the string helper.
                        return new MassRedactionManager((ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), (ActiveSessionDataSource) this.singletonCImpl.activeSessionDataSourceProvider.get(), (SharedPreferences) this.singletonCImpl.providesDefaultSharedPreferencesProvider.get(), (PopupAlertManager) this.singletonCImpl.popupAlertManagerProvider.get(), this.singletonCImpl.stringProvider());
                    case 92:
                        // Resolves AvatarRenderer eagerly, so the first request here also runs
                        // cases 10 and 5 if they have not already been resolved.
                        return new LocationPinProvider(this.singletonCImpl.context(), this.singletonCImpl.dimensionConverter(), (AvatarRenderer) this.singletonCImpl.avatarRendererProvider.get(), (MatrixItemColorProvider) this.singletonCImpl.matrixItemColorProvider.get());
                    case 93:
                        // The notice formatter is obtained from a singletonCImpl helper on each
                        // call.
                        return new ProcessBodyOfReplyToEventUseCase((ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), this.singletonCImpl.stringProvider(), this.singletonCImpl.noticeEventFormatter(), this.singletonCImpl.colorProvider());
                    case 94:
                        // Like the reveal manager, this restorer defers the session holder through
                        // a Lazy.
                        return new RedactedContentRestorer((RedactedContentRevealManager) this.singletonCImpl.redactedContentRevealManagerProvider.get(), (RedactedContentRepository) this.singletonCImpl.redactedContentRepositoryProvider.get(), DoubleCheck.lazy(this.singletonCImpl.activeSessionHolderProvider));
                    case 95:
                        return new MentionFrequencyDataSource((ActiveSessionDataSource) this.singletonCImpl.activeSessionDataSourceProvider.get());
                    case 96:
                        // A different class from the image pack ImagePackDiskCache of case 19,
                        // despite the shared simple name.
                        return new im.vector.app.features.imagepack.edit.ImagePackDiskCache((Context) this.singletonCImpl.applicationContextModule.buildMeta);
                    case 97:
                        // Receives an interceptor from the vpnGateInterceptor() helper, as
                        // TranslationClient and NllbModelStore do.
                        return new TelegramBotApi(this.singletonCImpl.stringProvider(), this.singletonCImpl.vpnGateInterceptor());
                    case 98:
                        return new RecentStickerDataSource((ActiveSessionDataSource) this.singletonCImpl.activeSessionDataSourceProvider.get());
                    case 99:
                        // Resolves the session holder eagerly, so requesting this data source also
                        // runs case 5 if it has not already been resolved.
                        return new ServerAdminStatusDataSource((ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get());
                    default:
                        // Reached only by negative ids in block 0, since every id from 0 to 99
                        // matches one of the cases above. AssertionError(int) carries the id as
                        // its message.
                        throw new AssertionError(this.id);
                }
            case 1:
                // Block 1 switches on the full id, not the remainder, so only 100 to 107 match;
                // 107 selects ProfileFieldsFormatter, and 108 to 199 fall to the default below.
                switch (this.id) {
                    case 100:
                        // No dependencies; ProfileFieldsFormatter in case 107 reads it through
                        // timezoneFormatterProvider.
                        return new TimezoneFormatter();
                    case 101:
                        // Gets the notification action ids the same way NotificationUtils does in
                        // case 36.
                        return new LiveLocationNotificationBuilder(this.singletonCImpl.context(), this.singletonCImpl.stringProvider(), (Clock) this.singletonCImpl.providesDefaultClockProvider.get(), this.singletonCImpl.notificationActionIds());
                    case 102:
                        // The ApplicationContextHolder is new on each call and is not shared with
                        // any other binding.
                        return new LocationTracker(this.singletonCImpl.context(), (ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get(), (BuildMeta) this.singletonCImpl.providesBuildMetaProvider.get(), new ApplicationContextHolder(this.singletonCImpl.context(), (byte) 0));
                    case 103:
                        return new ReAuthHelper();
                    case 104:
                        return new LocationSharingServiceConnection(this.singletonCImpl.context(), (ActiveSessionHolder) this.singletonCImpl.activeSessionHolderProvider.get());
                    case 105:
                        // Shares the PGP manager and key store providers with PgpDecryptor in case
                        // 20, and keeps the session holder provider unresolved.
                        return new PgpRoomEncryptor((PgpServiceManager) this.singletonCImpl.pgpServiceManagerProvider.get(), (PgpKeyStore) this.singletonCImpl.pgpKeyStoreProvider.get(), this.singletonCImpl.activeSessionHolderProvider);
                    case 106:
                        return new TagFilterStateHandlerImpl();
                    case 107:
                        return new ProfileFieldsFormatter((TimezoneFormatter) this.singletonCImpl.timezoneFormatterProvider.get());
                    default:
                        // Reached by ids 108 to 199, which share block 1 but match no case.
                        throw new AssertionError(this.id);
                }
            default:
                // Any id of 200 or more, or of -100 or less, gives a block other than 0 or 1; id
                // 250, for example, gives block 2 and ends here.
                throw new AssertionError(this.id);
        }
    }
}
