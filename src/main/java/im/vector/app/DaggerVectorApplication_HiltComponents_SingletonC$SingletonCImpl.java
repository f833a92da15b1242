/*
 * Builds and holds the application-wide dependency graph. The constructor wires 108
 * SwitchingProvider instances, numbered 0 to 107, into provider fields: most are wrapped in
 * DoubleCheck so each resolves once and is then shared, three are wrapped in SingleCheck and three
 * have no caching wrapper. Two fields, the active session holder and the Matrix provider, start as
 * DelegateFactory placeholders and receive their real provider later in the constructor, so
 * bindings created in between can refer to them. The other methods either read a cached provider
 * or build a fresh object on every call from context(), resources() and those providers, and the
 * inject methods copy such values into application, receiver and push objects. Child builders and
 * view-model components receive this instance so they reach the same providers.
 */
package im.vector.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.internal.Contexts;
import dagger.internal.Preconditions;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import im.vector.app.core.di.DependencyPair;
import im.vector.app.core.di.HomeHiltMavericksEntryPoint;
import im.vector.app.core.di.MiscHiltMavericksEntryPoint;
import im.vector.app.core.di.RoomProfileHiltMavericksEntryPoint;
import im.vector.app.core.di.SettingsHiltMavericksEntryPoint;
import im.vector.app.core.di.SpacesHiltMavericksEntryPoint;
import im.vector.app.core.di.FourDependencyHolder;
import kotlin.jvm.internal.Intrinsics;

import im.vector.app.core.di.TwoDependencyHolder;
import im.vector.app.core.di.ContextHelper;
import im.vector.app.core.utils.StatelessDependency;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import im.vector.app.core.date.AbbrevDateFormatterProvider;
import im.vector.app.core.date.DefaultDateFormatterProvider;
import im.vector.app.core.date.VectorDateFormatter;
import im.vector.app.core.device.DefaultGetDeviceInfoUseCase;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.NoOpLeakDetector;
import im.vector.app.core.di.ApplicationContextHolder;
import im.vector.app.core.dialogs.PhotoOrVideoDialog;
import im.vector.app.core.error.DefaultErrorFormatter;
import im.vector.app.core.pushers.FetchPushForegroundServiceManager;
import im.vector.app.core.pushers.PushParser;
import im.vector.app.core.pushers.PushRequestStore;
import im.vector.app.core.pushers.PushersManager;
import im.vector.app.core.pushers.UnifiedPushGatewayResolver;
import im.vector.app.core.pushers.UnifiedPushHelper;
import im.vector.app.core.pushers.UnifiedPushStore;
import im.vector.app.core.pushers.UnregisterUnifiedPushUseCase;
import im.vector.app.core.pushers.VectorPushHandler;
import im.vector.app.core.pushers.VectorUnifiedPushMessagingReceiver;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.resources.ColorProvider;
import im.vector.app.core.resources.DrawableProvider;
import im.vector.app.core.resources.StringArrayProvider;
import im.vector.app.core.resources.StringProvider;
import im.vector.app.core.session.EnsureSessionSyncingUseCase;
import im.vector.app.core.session.HomeserverMirrorRefresher;
import im.vector.app.core.session.LastActiveSessionStore;
import im.vector.app.core.utils.DimensionConverter;
import im.vector.app.core.vpn.VpnDetector;
import im.vector.app.core.vpn.VpnGate;
import im.vector.app.core.vpn.VpnGateInterceptor;
import im.vector.app.core.vpn.VpnGateState;
import im.vector.app.features.configuration.VectorConfiguration;
import im.vector.app.features.crypto.verification.SupportedVerificationMethodsProvider;
import im.vector.app.features.emoji.TwemojiProvider;
import im.vector.app.features.home.AvatarRenderer;
import im.vector.app.features.home.ShortcutCreator;
import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter;
import im.vector.app.features.home.room.detail.timeline.format.NoticeEventFormatter;
import im.vector.app.features.home.room.detail.timeline.format.RoomHistoryVisibilityFormatter;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.home.room.detail.timeline.render.EventTextRenderer;
import im.vector.app.features.home.room.detail.timeline.tools.RoomTopicRenderer;
import im.vector.app.features.html.PillsPostProcessor;
import im.vector.app.features.imagepack.ImagePackProvider;
import im.vector.app.features.invite.InvitesAcceptor;
import im.vector.app.features.mdm.MdmService;
import im.vector.app.features.media.FailedMediaTracker;
import im.vector.app.features.media.ImageContentRenderer;
import im.vector.app.features.redaction.preservation.RedactedContentRestorer;
import im.vector.app.features.navigation.Navigator;
import im.vector.app.features.notifications.NotifiableEventResolver;
import im.vector.app.features.notifications.NotificationActionIds;
import im.vector.app.features.notifications.NotificationBroadcastReceiver;
import im.vector.app.features.notifications.NotificationDrawerManager;
import im.vector.app.features.notifications.NotificationUtils;
import im.vector.app.features.permalink.PermalinkHandler;
import im.vector.app.features.pgp.PgpDecryptor;
import im.vector.app.features.pin.PinLocker;
import im.vector.app.features.popup.PopupAlertManager;
import im.vector.app.features.rageshake.DebugTagFileLogger;
import im.vector.app.features.rageshake.VectorFileLogger;
import im.vector.app.features.rageshake.VectorUncaughtExceptionHandler;
import im.vector.app.features.roomprofile.permissions.RoleFormatter;
import im.vector.app.features.settings.VectorDataStore;
import im.vector.app.features.settings.VectorLocale;
import im.vector.app.features.settings.VectorLocaleProvider;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.useragent.UaAutoUpgradeManager;
import im.vector.app.features.themes.ThemeProvider;
import im.vector.app.features.translation.MessageTranslationStore;
import im.vector.app.features.version.VersionProvider;
import im.vector.app.push.fcm.FdroidFcmHelper;
import im.vector.lib.core.utils.timer.Clock;

import im.vector.app.core.di.ReactionFormatter;

import org.gallarel.android.sdk.api.Matrix;
import org.gallarel.android.sdk.api.auth.AuthenticationService;
import org.gallarel.android.sdk.api.raw.RawService;
import org.gallarel.android.sdk.api.session.Session;
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage;
import org.gallarel.android.sdk.internal.auth.DefaultAuthenticationService;
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage;

/**
 * Extends the SingletonC base and overrides its entry points. Every DoubleCheck field here holds
 * at most one object per instance of this component, so objects taken from those fields are shared
 * by every caller that goes through the same component.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl extends VectorApplication_HiltComponents$SingletonC {
  /**
   * Self-reference, so code that holds this component can reach it through this field as well as
   * directly.
   */
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

  /**
   * Its buildMeta field is the only Context source in this component. context() unwraps it, and
   * several factories cast and pass it directly.
   */
  public final VersionProvider applicationContextModule;

  /**
   * Each Provider field below is assigned exactly once in the constructor. Most hold a DoubleCheck
   * wrapper that builds its object on the first get() and returns that same object afterwards.
   */
  public final Provider providesDefaultClockProvider;

  public final Provider providesBuildMetaProvider;

  public final Provider providesDefaultSharedPreferencesProvider;

  /**
   * Declared as the bare SwitchingProvider type because the constructor gives it no caching
   * wrapper.
   */
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider vectorPreferencesProvider;

  public final Provider activeSessionDataSourceProvider;

  public final Provider popupAlertManagerProvider;

  public final Provider keyRequestHandlerProvider;

  /**
   * A DelegateFactory rather than a plain Provider, because the constructor has to hand it out
   * before its real provider exists.
   */
  public final DelegateFactory activeSessionHolderProvider;

  public final Provider matrixItemColorProvider;

  public final Provider twemojiProvider;

  public final Provider defaultAvatarFactoryProvider;

  public final Provider thumbnailVariantsProvider;

  /**
   * Another bare SwitchingProvider, so this component adds no cache in front of the avatar
   * renderer.
   */
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider avatarRendererProvider;

  public final Provider providesApplicationCoroutineScopeProvider;

  public final Provider incomingVerificationRequestHandlerProvider;

  public final Provider eventHtmlRendererProvider;

  public final Provider imagePackDiskCacheProvider;

  public final Provider imagePackProvider;

  public final Provider pgpServiceManagerProvider;

  public final Provider pgpKeyStoreProvider;

  public final Provider pgpDecryptorProvider;

  public final Provider translationSettingsProvider;

  public final Provider vpnGateStateProvider;

  public final Provider lastActiveSessionStoreProvider;

  public final Provider vpnGateProvider;

  public final Provider nllbModelStoreProvider;

  public final Provider nllbTranslatorProvider;

  public final Provider translationClientProvider;

  public final Provider messageTranslationStoreProvider;

  public final Provider pillItemResolverProvider;

  /**
   * Holds a SingleCheck wrapper. It is read back as PillsPostProcessor.Factory in
   * displayableEventFormatter().
   */
  public final Provider factoryProvider;

  public final Provider permalinkEventResolverProvider;

  public final Provider factoryProvider2;

  public final Provider notificationUtilsProvider;

  public final Provider notificationBitmapLoaderProvider;

  /**
   * Matrix placeholder, completed late in the constructor. Every Matrix read in this component
   * goes through it.
   */
  public final DelegateFactory providesMatrixProvider;

  public final Provider notificationDrawerManagerProvider;

  public final Provider pushRuleTriggerListenerProvider;

  public final Provider redactionPreservationSettingsProvider;

  public final Provider preservedMediaStoreProvider;

  public final Provider preservedMediaPreserverProvider;

  public final Provider redactedContentRepositoryProvider;

  public final Provider redactionPreservationServiceProvider;

  public final Provider sharedPrefPinCodeStoreProvider;

  /**
   * The third and last field left as a bare SwitchingProvider.
   */
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider shortcutsHandlerProvider;

  public final Provider audioMessagePlaybackTrackerProvider;

  public final Provider mediaContentRevealManagerProvider;

  public final Provider sendingMediaGateProvider;

  public final Provider sessionListenerProvider;

  public final Provider notificationsSettingUpdaterProvider;

  public final Provider pushRulesUpdaterProvider;

  public final Provider accountInfoCacheProvider;

  public final Provider quickReactionsDataSourceProvider;

  public final Provider mediaPreviewConfigDataSourceProvider;

  public final Provider configureAndStartSessionUseCaseProvider;

  public final Provider defaultMdmServiceProvider;

  public final Provider userAgentSettingsProvider;

  public final Provider uaDataRepositoryProvider;

  public final Provider userAgentSpoofBuilderProvider;

  public final Provider emojiCompatFontProvider;

  public final Provider customEmojiFontStoreProvider;

  public final Provider emojiCompatWrapperProvider;

  public final Provider vectorHtmlCompressorProvider;

  public final Provider richMessageBodyRendererProvider;

  public final Provider roomTopicRendererProvider;

  public final Provider bugReporterProvider;

  public final Provider vectorUncaughtExceptionHandlerProvider;

  public final Provider spaceStateHandlerImplProvider;

  public final Provider pinLockerProvider;

  public final Provider homeserverMirrorRefresherProvider;

  public final Provider invitesAcceptorProvider;

  public final Provider vectorFileLoggerProvider;

  public final Provider debugTagFileLoggerProvider;

  public final Provider uaAutoUpgradeManagerProvider;

  public final Provider vectorLocaleProvider;

  public final Provider failedMediaTrackerProvider;

  public final Provider defaultNavigatorProvider;

  public final Provider pushRequestStoreProvider;

  public final Provider fetchPushForegroundServiceManagerProvider;

  public final Provider emojiDataSourceProvider;

  public final Provider recentEmojiDataSourceProvider;

  public final Provider recentEmoteDataSourceProvider;

  public final Provider emojiCatalogCacheProvider;

  public final Provider emojiShortNamesProvider;

  public final Provider factoryProvider3;

  public final Provider lockScreenKeyRepositoryProvider;

  public final Provider redactionCacheCleanerProvider;

  public final Provider homeScreenVisibilityProvider;

  public final Provider redactedContentRevealManagerProvider;

  public final Provider preservedAttachmentResolverProvider;

  public final Provider roomDetailPendingActionStoreProvider;

  public final Provider massRedactionManagerProvider;

  public final Provider locationPinProvider;

  public final Provider processBodyOfReplyToEventUseCaseProvider;

  public final Provider redactedContentRestorerProvider;

  public final Provider mentionFrequencyDataSourceProvider;

  public final Provider imagePackDiskCacheProvider2;

  public final Provider telegramBotApiProvider;

  public final Provider recentStickerDataSourceProvider;

  public final Provider serverAdminStatusDataSourceProvider;

  public final Provider timezoneFormatterProvider;

  public final Provider liveLocationNotificationBuilderProvider;

  public final Provider locationTrackerProvider;

  public final Provider reAuthHelperProvider;

  public final Provider locationSharingServiceConnectionProvider;

  public final Provider pgpRoomEncryptorProvider;

  public final Provider tagFilterStateHandlerImplProvider;

  public final Provider profileFieldsFormatterProvider;

  /**
   * Resolves the shared Matrix and returns its lightweightSettingsStorage. The null check mirrors
   * a Kotlin lateinit read, so calling this before Matrix has set that property throws
   * UninitializedPropertyAccessException instead of returning null. The Intrinsics call always
   * throws, so the throw null after it never runs; it only leaves the method with no path that
   * falls through without a return.
   */
  public static LightweightSettingsStorage _$$Nest$mlightweightSettingsStorage(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    // providesMatrixProvider is a DelegateFactory, so this works only after the constructor has
    // set its delegate.
    Matrix matrix = (Matrix) impl.providesMatrixProvider.get();
    DefaultLightweightSettingsStorage lightweightSettingsStorage = matrix.lightweightSettingsStorage;
    if (lightweightSettingsStorage == null) {
      Intrinsics.throwUninitializedPropertyAccessException("lightweightSettingsStorage");
      throw null;
    }
    return lightweightSettingsStorage;
  }

  /**
   * Performs the same lateinit-style read for the Matrix rawService. The first get() may build
   * Matrix itself, and an unset rawService ends in UninitializedPropertyAccessException.
   */
  public static RawService _$$Nest$mrawService(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    Matrix matrix = (Matrix) impl.providesMatrixProvider.get();
    RawService rawService = matrix.rawService;
    if (rawService == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rawService");
      throw null;
    }
    return rawService;
  }

  /**
   * Looks up the ActiveSessionHolder singleton through its DelegateFactory and returns whatever
   * getActiveSession() gives. Nothing is cached here, so each call reflects the holder's current
   * state.
   */
  public static Session _$$Nest$msession(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    ActiveSessionHolder holder = (ActiveSessionHolder) impl.activeSessionHolderProvider.get();
    return holder.getActiveSession();
  }

  /**
   * Builds a new ShortcutCreator on every call from the application context, the avatar renderer,
   * a fresh DimensionConverter and the cached BuildMeta. It then sets vectorPreferences after
   * construction, so that field is still unset while the ShortcutCreator constructor runs.
   */
  public static ShortcutCreator _$$Nest$mshortcutCreator(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    Context context = impl.context();
    // avatarRendererProvider has no DoubleCheck wrapper, so whether this returns a shared renderer
    // depends on its SwitchingProvider, not on this component.
    AvatarRenderer renderer = (AvatarRenderer) impl.avatarRendererProvider.get();
    DimensionConverter converter = impl.dimensionConverter();
    BuildMeta meta = (BuildMeta) impl.providesBuildMetaProvider.get();
    ShortcutCreator creator = new ShortcutCreator(context, renderer, converter, meta);
    creator.vectorPreferences = (VectorPreferences) impl.vectorPreferencesProvider.get();
    return creator;
  }

  /**
   * Each call wraps a fresh application context in a new ApplicationContextHolder and a new
   * SupportedVerificationMethodsProvider, so no instance is reused between callers.
   */
  public static SupportedVerificationMethodsProvider _$$Nest$msupportedVerificationMethodsProvider(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    return new SupportedVerificationMethodsProvider(new ApplicationContextHolder(impl.context(), (byte) 0));
  }

  /**
   * Passes the raw stored context cast from applicationContextModule.buildMeta rather than
   * context(). unifiedPushHelper() builds its own UnifiedPushStore, so one call creates two
   * separate stores and three FdroidFcmHelper objects: one inside each store and one more in the
   * helper.
   */
  public static UnregisterUnifiedPushUseCase _$$Nest$munregisterUnifiedPushUseCase(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    return new UnregisterUnifiedPushUseCase((Context) impl.applicationContextModule.buildMeta, (VectorPreferences) impl.vectorPreferencesProvider.get(), impl.unifiedPushStore(), impl.unifiedPushHelper(), impl.pushHealthCheckScheduler());
  }

  /**
   * Builds a VectorDateFormatter from scratch on each call. context() runs twice and
   * defaultLocaleProvider() three times, so one formatter carries three distinct
   * StringArrayProvider objects: one of its own and one in each nested date formatter provider
   * inside the TwoDependencyHolder. Only the Clock is a shared singleton.
   */
  public static VectorDateFormatter _$$Nest$mvectorDateFormatter(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    return new VectorDateFormatter(impl.context(), impl.defaultLocaleProvider(), new TwoDependencyHolder(new DefaultDateFormatterProvider(impl.context(), impl.defaultLocaleProvider()), 22, new AbbrevDateFormatterProvider(impl.defaultLocaleProvider()), false), (Clock) impl.providesDefaultClockProvider.get());
  }

  /**
   * Assignment order in this constructor is the wiring contract. Final provider fields stay null
   * until assigned, DoubleCheck and SingleCheck only wrap without calling get(), and each
   * DelegateFactory must exist before any binding that captures it and must be completed before
   * anything asks it for a value. Nothing here calls get(), so no object in the graph is built
   * until first requested.
   */
  public DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl(VersionProvider applicationContextModule) {
    // Stored first, because context() and the direct casts of buildMeta depend on it and every
    // provider below receives this component.
    this.applicationContextModule = applicationContextModule;
    // DoubleCheck.provider caches the first value using double-checked locking, so concurrent
    // first calls still yield one shared Clock.
    this.providesDefaultClockProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 2));
    this.providesBuildMetaProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 3));
    this.providesDefaultSharedPreferencesProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 4));
    // Left as a bare SwitchingProvider, so this component adds no cache in front of
    // VectorPreferences; any reuse is up to that provider.
    this.vectorPreferencesProvider = new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 1);
    this.activeSessionDataSourceProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 6));
    this.popupAlertManagerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 8));
    this.keyRequestHandlerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 7));
    // Empty placeholder. It can be handed to other providers now, but any get() on it before
    // setDelegate below throws IllegalStateException, so no provider may be read during
    // construction.
    this.activeSessionHolderProvider = new DelegateFactory();
    this.matrixItemColorProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 11));
    this.twemojiProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 13));
    this.defaultAvatarFactoryProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 12));
    this.thumbnailVariantsProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 14));
    this.avatarRendererProvider = new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 10);
    this.providesApplicationCoroutineScopeProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 15));
    this.incomingVerificationRequestHandlerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 9));
    this.eventHtmlRendererProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 17));
    this.imagePackDiskCacheProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 19));
    this.imagePackProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 18));
    this.pgpServiceManagerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 21));
    this.pgpKeyStoreProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 22));
    this.pgpDecryptorProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 20));
    this.translationSettingsProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 25));
    this.vpnGateStateProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 28));
    this.lastActiveSessionStoreProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 29));
    this.vpnGateProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 30));
    this.nllbModelStoreProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 27));
    this.nllbTranslatorProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 26));
    this.translationClientProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 24));
    this.messageTranslationStoreProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 23));
    this.pillItemResolverProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 32));
    // SingleCheck also caches, but without locking, so two threads racing on the first get() may
    // each build a factory before one is kept. Use it only where a duplicate object does no harm.
    this.factoryProvider = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 31));
    this.permalinkEventResolverProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 34));
    // Second SingleCheck binding, read back as EventTextRenderer.Factory in
    // displayableEventFormatter(); the same no-lock caching rule applies.
    this.factoryProvider2 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 33));
    this.notificationUtilsProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 36));
    this.notificationBitmapLoaderProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 37));
    // Matrix placeholder, created here and completed further down. Providers created between the
    // two points can hold this factory as their Matrix source before it can supply a value.
    this.providesMatrixProvider = new DelegateFactory();
    this.notificationDrawerManagerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 35));
    this.pushRuleTriggerListenerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 16));
    this.redactionPreservationSettingsProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 39));
    this.preservedMediaStoreProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 42));
    this.preservedMediaPreserverProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 41));
    this.redactedContentRepositoryProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 40));
    this.redactionPreservationServiceProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 38));
    this.sharedPrefPinCodeStoreProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 44));
    this.shortcutsHandlerProvider = new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 43);
    this.audioMessagePlaybackTrackerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 45));
    this.mediaContentRevealManagerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 46));
    this.sendingMediaGateProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 47));
    this.sessionListenerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 48));
    this.notificationsSettingUpdaterProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 50));
    this.pushRulesUpdaterProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 51));
    this.accountInfoCacheProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 52));
    this.quickReactionsDataSourceProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 53));
    this.mediaPreviewConfigDataSourceProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 54));
    this.configureAndStartSessionUseCaseProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 49));
    // Completes the session-holder placeholder. From here on, get() on activeSessionHolderProvider
    // forwards to one DoubleCheck-cached ActiveSessionHolder. setDelegate may be called only once
    // per DelegateFactory; a second call throws.
    DelegateFactory.setDelegate(this.activeSessionHolderProvider, DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 5)));
    this.defaultMdmServiceProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 55));
    this.userAgentSettingsProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 57));
    this.uaDataRepositoryProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 58));
    this.userAgentSpoofBuilderProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 56));
    // Completes the Matrix placeholder the same way. After this, every reader of
    // providesMatrixProvider, including the unified push gateway resolver and the lateinit
    // accessors, gets one shared Matrix.
    DelegateFactory.setDelegate(this.providesMatrixProvider, DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 0)));
    this.emojiCompatFontProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 59));
    this.customEmojiFontStoreProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 61));
    this.emojiCompatWrapperProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 60));
    this.vectorHtmlCompressorProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 63));
    this.richMessageBodyRendererProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 64));
    this.roomTopicRendererProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 62));
    this.bugReporterProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 66));
    this.vectorUncaughtExceptionHandlerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 65));
    this.spaceStateHandlerImplProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 67));
    this.pinLockerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 68));
    this.homeserverMirrorRefresherProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 69));
    this.invitesAcceptorProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 70));
    this.vectorFileLoggerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 71));
    this.debugTagFileLoggerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 72));
    this.uaAutoUpgradeManagerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 73));
    this.vectorLocaleProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 74));
    this.failedMediaTrackerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 75));
    this.defaultNavigatorProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 76));
    this.pushRequestStoreProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 77));
    this.fetchPushForegroundServiceManagerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 78));
    this.emojiDataSourceProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 79));
    this.recentEmojiDataSourceProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 80));
    this.recentEmoteDataSourceProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 81));
    this.emojiCatalogCacheProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 82));
    this.emojiShortNamesProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 83));
    // Third and last SingleCheck binding; like the others, it caches without locking.
    this.factoryProvider3 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 85));
    this.lockScreenKeyRepositoryProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 84));
    this.redactionCacheCleanerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 86));
    this.homeScreenVisibilityProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 87));
    this.redactedContentRevealManagerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 89));
    this.preservedAttachmentResolverProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 88));
    this.roomDetailPendingActionStoreProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 90));
    this.massRedactionManagerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 91));
    this.locationPinProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 92));
    this.processBodyOfReplyToEventUseCaseProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 93));
    this.redactedContentRestorerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 94));
    this.mentionFrequencyDataSourceProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 95));
    this.imagePackDiskCacheProvider2 = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 96));
    this.telegramBotApiProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 97));
    this.recentStickerDataSourceProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 98));
    this.serverAdminStatusDataSourceProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 99));
    this.timezoneFormatterProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 100));
    this.liveLocationNotificationBuilderProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 101));
    this.locationTrackerProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 102));
    this.reAuthHelperProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 103));
    this.locationSharingServiceConnectionProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 104));
    this.pgpRoomEncryptorProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 105));
    this.tagFilterStateHandlerImplProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 106));
    // Last assignment. The ids passed across this constructor run from 0 to 107 with no repeats,
    // so a new binding needs an id not already passed here.
    this.profileFieldsFormatterProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 107));
  }

  /**
   * Returns an empty set, meaning no binding contributes a value for this flag.
   */
  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  /**
   * Goes through the bare SwitchingProvider, so unlike most accessors here it has no DoubleCheck
   * cache in front of it.
   */
  @Override
  public final AvatarRenderer avatarRenderer() {
    return (AvatarRenderer) avatarRendererProvider.get();
  }

  /**
   * Reads through the DelegateFactory, so it works only after the constructor has set the
   * delegate; before that it throws IllegalStateException.
   */
  public final ActiveSessionHolder activeSessionHolder() {
    return (ActiveSessionHolder) activeSessionHolderProvider.get();
  }

  /**
   * Performs the same lateinit-style read as the static Matrix accessors. It returns the
   * DefaultAuthenticationService held by Matrix as the AuthenticationService interface, or throws
   * UninitializedPropertyAccessException when Matrix has not set it.
   */
  public final AuthenticationService authenticationService() {
    Matrix matrix = (Matrix) providesMatrixProvider.get();
    DefaultAuthenticationService authenticationService = matrix.authenticationService;
    if (authenticationService == null) {
      Intrinsics.throwUninitializedPropertyAccessException("authenticationService");
      throw null;
    }
    return authenticationService;
  }

  /**
   * Returns a new FourDependencyHolder on each call, combining a fresh context with three cached
   * singletons. fdroidFcmHelper() calls this, so every FdroidFcmHelper gets its own holder.
   */
  public final FourDependencyHolder backgroundSyncStarter() {
    return new FourDependencyHolder(context(), (VectorPreferences) vectorPreferencesProvider.get(), (Clock) providesDefaultClockProvider.get(), (VpnGateState) vpnGateStateProvider.get());
  }

  /**
   * Creates a new ColorProvider over the application context on each call. Nothing is cached, so
   * each formatter below gets its own instance.
   */
  public final ColorProvider colorProvider() {
    return new ColorProvider(context());
  }

  /**
   * Gets the Application from the stored context and fails fast with a NullPointerException from
   * checkNotNullFromProvides if that lookup yields null. It then returns the application context.
   * Every context()-based factory in this component repeats this lookup on each call.
   */
  public final Context context() {
    Context application = Contexts.getApplication((Context) applicationContextModule.buildMeta);
    Preconditions.checkNotNullFromProvides(application);
    Context applicationContext = application.getApplicationContext();
    return applicationContext;
  }

  /**
   * Built fresh over a new StringProvider; no state is kept between calls.
   */
  public final DefaultErrorFormatter defaultErrorFormatter() {
    return new DefaultErrorFormatter(stringProvider());
  }

  /**
   * Wraps a fresh Resources lookup in a new StringArrayProvider. vectorDateFormatter and
   * pushersManager() both take it.
   */
  public final StringArrayProvider defaultLocaleProvider() {
    return new StringArrayProvider(resources());
  }

  /**
   * Creates a new DimensionConverter over the current Resources on every call.
   */
  public final DimensionConverter dimensionConverter() {
    return new DimensionConverter(resources());
  }

  /**
   * Builds the event formatter by calling other factory methods, so one call creates six
   * StringProvider objects: one here, four inside noticeEventFormatter() (three direct plus one
   * through its reactionFormatter()), and one in a second reactionFormatter(). The HTML renderer
   * arrives as a DoubleCheck.lazy wrapper and is resolved only on first use, while the other
   * providers are resolved immediately.
   */
  public final DisplayableEventFormatter displayableEventFormatter() {
    return new DisplayableEventFormatter(stringProvider(), colorProvider(), drawableProvider(), noticeEventFormatter(), reactionFormatter(), DoubleCheck.lazy(eventHtmlRendererProvider), (PgpDecryptor) pgpDecryptorProvider.get(), (VectorPreferences) vectorPreferencesProvider.get(), (MatrixItemColorProvider) matrixItemColorProvider.get(), (MessageTranslationStore) messageTranslationStoreProvider.get(), (PillsPostProcessor.Factory) factoryProvider.get(), (EventTextRenderer.Factory) factoryProvider2.get());
  }

  /**
   * Creates a new DrawableProvider over the application context on each call.
   */
  public final DrawableProvider drawableProvider() {
    return new DrawableProvider(context());
  }

  /**
   * Each call builds a new FdroidFcmHelper with its own backgroundSyncStarter().
   * unifiedPushStore() and unifiedPushHelper() both call this, so setting up push creates several
   * of them.
   */
  public final FdroidFcmHelper fdroidFcmHelper() {
    return new FdroidFcmHelper(context(), backgroundSyncStarter());
  }

  /**
   * Pairs the cached default SharedPreferences with a new ApplicationContextHolder; in this
   * component only vectorConfiguration() calls it.
   */
  public final FourDependencyHolder fontScalePreferencesImpl() {
    return new FourDependencyHolder((SharedPreferences) providesDefaultSharedPreferencesProvider.get(), new ApplicationContextHolder(context(), (byte) 0));
  }

  /**
   * Builds a ContextHelper from the cached preferences, the literal 26 and a fresh context, in
   * that argument order. The unified push receiver gets a new one on each injection.
   */
  public final ContextHelper guardServiceStarter() {
    VectorPreferences preferences = (VectorPreferences) vectorPreferencesProvider.get();
    Context context = context();
    return new ContextHelper(preferences, 26, context);
  }

  /**
   * Every call yields a new ImageContentRenderer. The session holder, preferences and
   * FailedMediaTracker are shared singletons, while the DimensionConverter is new.
   */
  public final ImageContentRenderer imageContentRenderer() {
    // The first argument is the stored context cast directly, while the ApplicationContextHolder
    // gets context(). Both therefore come from applicationContextModule, but only one passes
    // through getApplicationContext().
    return new ImageContentRenderer((Context) applicationContextModule.buildMeta, new ApplicationContextHolder(context(), (byte) 0), (ActiveSessionHolder) activeSessionHolderProvider.get(), dimensionConverter(), (VectorPreferences) vectorPreferencesProvider.get(), (FailedMediaTracker) failedMediaTrackerProvider.get());
  }

  /**
   * Field-injects a NotificationBroadcastReceiver. Four fields receive the shared singletons and
   * actionIds receives a new NotificationActionIds; each call overwrites whatever the receiver
   * held before.
   */
  public final void injectNotificationBroadcastReceiver(NotificationBroadcastReceiver receiver) {
    receiver.notificationDrawerManager = (NotificationDrawerManager) notificationDrawerManagerProvider.get();
    receiver.activeSessionHolder = (ActiveSessionHolder) activeSessionHolderProvider.get();
    receiver.clock = (Clock) providesDefaultClockProvider.get();
    receiver.actionIds = notificationActionIds();
    receiver.vectorPreferences = (VectorPreferences) vectorPreferencesProvider.get();
  }

  /**
   * Fills the application's fields. The discarded authenticationService() call runs first, so
   * Matrix is resolved, and an unset authenticationService throws, before any field is written.
   * Most values come from cached providers, while vectorConfiguration,
   * ensureSessionSyncingUseCase, versionProvider, fcmHelper and leakDetector are built new here.
   */
  @Override
  public final void injectVectorApplication(VectorApplication application) {
    authenticationService();
    application.vectorConfiguration = vectorConfiguration();
    application.emojiCompatFontProvider = (EmojiCompatFontProvider) emojiCompatFontProvider.get();
    application.emojiCompatWrapper = (EmojiCompatWrapper) emojiCompatWrapperProvider.get();
    application.roomTopicRenderer = (RoomTopicRenderer) roomTopicRendererProvider.get();
    application.twemojiProvider = (TwemojiProvider) twemojiProvider.get();
    application.vectorUncaughtExceptionHandler = (VectorUncaughtExceptionHandler) vectorUncaughtExceptionHandlerProvider.get();
    application.activeSessionHolder = (ActiveSessionHolder) activeSessionHolderProvider.get();
    // Takes the raw stored context cast from buildMeta, like unregisterUnifiedPushUseCase, rather
    // than the value from context().
    application.ensureSessionSyncingUseCase = new EnsureSessionSyncingUseCase((Context) applicationContextModule.buildMeta, (ActiveSessionHolder) activeSessionHolderProvider.get());
    NotificationDrawerManager manager = (NotificationDrawerManager) notificationDrawerManagerProvider.get();
    application.vectorPreferences = (VectorPreferences) vectorPreferencesProvider.get();
    application.versionProvider = versionProvider();
    application.notificationUtils = (NotificationUtils) notificationUtilsProvider.get();
    application.spaceStateHandler = (SpaceStateHandler) spaceStateHandlerImplProvider.get();
    application.popupAlertManager = (PopupAlertManager) popupAlertManagerProvider.get();
    application.pinLocker = (PinLocker) pinLockerProvider.get();
    application.homeserverMirrorRefresher = (HomeserverMirrorRefresher) homeserverMirrorRefresherProvider.get();
    application.invitesAcceptor = (InvitesAcceptor) invitesAcceptorProvider.get();
    application.vectorFileLogger = (VectorFileLogger) vectorFileLoggerProvider.get();
    application.debugTagFileLogger = (DebugTagFileLogger) debugTagFileLoggerProvider.get();
    // From here the application holds the same Matrix instance that the static accessors and
    // authenticationService() read.
    application.matrix = (Matrix) providesMatrixProvider.get();
    // A fresh FdroidFcmHelper, separate from any created for push stores or helpers.
    application.fcmHelper = fdroidFcmHelper();
    application.buildMeta = (BuildMeta) providesBuildMetaProvider.get();
    application.vpnGate = (VpnGate) vpnGateProvider.get();
    application.vpnGateState = (VpnGateState) vpnGateStateProvider.get();
    application.uaAutoUpgradeManager = (UaAutoUpgradeManager) uaAutoUpgradeManagerProvider.get();
    // Assigned directly rather than taken from a provider, so each injection creates a new
    // NoOpLeakDetector.
    application.leakDetector = new NoOpLeakDetector();
    new StatelessDependency();
    application.vectorLocale = (VectorLocale) vectorLocaleProvider.get();
  }

  /**
   * Field-injects the unified push receiver. pushersManager(), pushHandler() and
   * unifiedPushHelper() each build their own object graph, so the receiver's unifiedPushHelper is
   * a different instance from the one inside its pushersManager, and its unifiedPushStore is
   * separate from the stores those graphs create. Of the injected values, only the session holder,
   * preferences and foreground service manager come from cached providers.
   */
  public final void injectVectorUnifiedPushMessagingReceiver(VectorUnifiedPushMessagingReceiver receiver) {
    receiver.pushersManager = pushersManager();
    receiver.pushParser = new PushParser();
    receiver.activeSessionHolder = (ActiveSessionHolder) activeSessionHolderProvider.get();
    receiver.vectorPreferences = (VectorPreferences) vectorPreferencesProvider.get();
    receiver.vectorPushHandler = pushHandler();
    receiver.guardServiceStarter = guardServiceStarter();
    receiver.unifiedPushStore = unifiedPushStore();
    receiver.unifiedPushHelper = unifiedPushHelper();
    receiver.foregroundServiceManager = (FetchPushForegroundServiceManager) fetchPushForegroundServiceManagerProvider.get();
    receiver.pushHealthCheckScheduler = pushHealthCheckScheduler();
  }

  /**
   * Creates a new NoticeEventFormatter per call, with three separate StringProvider arguments plus
   * one more inside reactionFormatter(). The session data source and preferences are singletons.
   */
  public final NoticeEventFormatter noticeEventFormatter() {
    return new NoticeEventFormatter((ActiveSessionDataSource) activeSessionDataSourceProvider.get(), new RoomHistoryVisibilityFormatter(stringProvider()), new RoleFormatter(stringProvider()), (VectorPreferences) vectorPreferencesProvider.get(), colorProvider(), reactionFormatter(), stringProvider());
  }

  /**
   * Builds on both noticeEventFormatter() and displayableEventFormatter(), so one resolver carries
   * two independent NoticeEventFormatter graphs: the one passed directly and the one nested in the
   * displayable formatter.
   */
  public final NotifiableEventResolver notifiableEventResolver() {
    return new NotifiableEventResolver(stringProvider(), noticeEventFormatter(), displayableEventFormatter(), (Clock) providesDefaultClockProvider.get(), (BuildMeta) providesBuildMetaProvider.get());
  }

  /**
   * Creates a new NotificationActionIds from the cached BuildMeta. Both the broadcast receiver and
   * the push handler take one.
   */
  public final NotificationActionIds notificationActionIds() {
    return new NotificationActionIds((BuildMeta) providesBuildMetaProvider.get());
  }

  /**
   * Combines the session holder, a new PhotoOrVideoDialog from userPreferencesProvider() and the
   * cached navigator.
   */
  public final PermalinkHandler permalinkHandler() {
    return new PermalinkHandler((ActiveSessionHolder) activeSessionHolderProvider.get(), userPreferencesProvider(), (Navigator) defaultNavigatorProvider.get());
  }

  /**
   * Assembles the push handler from fourteen arguments. Each call builds a new notifiable event
   * resolver, VectorDataStore and unified push store and performs two context() lookups.
   * authenticationService() here throws UninitializedPropertyAccessException if Matrix has not set
   * that property.
   */
  public final VectorPushHandler pushHandler() {
    return new VectorPushHandler((NotificationDrawerManager) notificationDrawerManagerProvider.get(), notifiableEventResolver(), (ActiveSessionHolder) activeSessionHolderProvider.get(), (VectorPreferences) vectorPreferencesProvider.get(), new VectorDataStore(context()), notificationActionIds(), context(), (BuildMeta) providesBuildMetaProvider.get(), (VpnGateState) vpnGateStateProvider.get(), unifiedPushStore(), (PushRequestStore) pushRequestStoreProvider.get(), stringProvider(), authenticationService(), (Clock) providesDefaultClockProvider.get());
  }

  /**
   * Creates a new holder per call; both the unregister use case and the push receiver call this.
   */
  public final ApplicationContextHolder pushHealthCheckScheduler() {
    // Uses the stored context directly, unlike the ApplicationContextHolder instances built
    // elsewhere from context().
    return new ApplicationContextHolder((Context) applicationContextModule.buildMeta, (byte) 0);
  }

  /**
   * Creates a new PushersManager per call with its own UnifiedPushHelper. The session holder is
   * read twice, once directly and once for DefaultGetDeviceInfoUseCase, and both reads return the
   * same singleton.
   */
  public final PushersManager pushersManager() {
    return new PushersManager(unifiedPushHelper(), (ActiveSessionHolder) activeSessionHolderProvider.get(), defaultLocaleProvider(), stringProvider(), new ApplicationContextHolder(context(), (byte) 0), new DefaultGetDeviceInfoUseCase((ActiveSessionHolder) activeSessionHolderProvider.get(), 0));
  }

  /**
   * Three dependencies arrive as DoubleCheck.lazy wrappers, one of them over the session holder's
   * DelegateFactory. None is resolved until the formatter first calls get() on it, and each
   * wrapper then caches its value, so building a ReactionFormatter does not touch those providers
   * at all.
   */
  public final ReactionFormatter reactionFormatter() {
    return new ReactionFormatter(stringProvider(), DoubleCheck.lazy(eventHtmlRendererProvider), DoubleCheck.lazy(imagePackProvider), DoubleCheck.lazy(activeSessionHolderProvider), (VectorPreferences) vectorPreferencesProvider.get());
  }

  /**
   * Looks up Resources from a fresh context() on every call. stringProvider(),
   * dimensionConverter() and defaultLocaleProvider() all go through here.
   */
  public final Resources resources() {
    Resources resources = context().getResources();
    return resources;
  }

  /**
   * Opens the SharedPreferences file named im.vector.riot in mode 0, which is
   * Context.MODE_PRIVATE, and pairs it with the cached VectorPreferences in a new DependencyPair.
   */
  public final DependencyPair sharedPreferencesUiStateRepository() {
    SharedPreferences sharedPreferences = context().getSharedPreferences("im.vector.riot", 0);
    VectorPreferences preferences = (VectorPreferences) vectorPreferencesProvider.get();
    return new DependencyPair(sharedPreferences, preferences);
  }

  /**
   * Creates a new StringProvider over the current Resources. Most formatter and push factories
   * call it one or more times per build.
   */
  public final StringProvider stringProvider() {
    return new StringProvider(resources());
  }

  /**
   * Creates a new ThemeProvider over the application context on each call.
   */
  public final ThemeProvider themeProvider() {
    return new ThemeProvider(context());
  }

  /**
   * Passes activeSessionHolderProvider itself rather than its value, so the helper resolves the
   * holder only when it asks for it. It also builds a gateway resolver over the shared Matrix and,
   * through unifiedPushStore() plus its own call, two FdroidFcmHelper instances.
   */
  public final UnifiedPushHelper unifiedPushHelper() {
    return new UnifiedPushHelper(context(), unifiedPushStore(), stringProvider(), new UnifiedPushGatewayResolver((Matrix) providesMatrixProvider.get()), fdroidFcmHelper(), (MdmService) defaultMdmServiceProvider.get(), (VectorPreferences) vectorPreferencesProvider.get(), activeSessionHolderProvider);
  }

  /**
   * Creates a new store per call, pairing a fresh FdroidFcmHelper with the cached default
   * SharedPreferences, so separate stores still share that preferences object.
   */
  public final UnifiedPushStore unifiedPushStore() {
    return new UnifiedPushStore(context(), fdroidFcmHelper(), (SharedPreferences) providesDefaultSharedPreferencesProvider.get());
  }

  /**
   * Wraps the cached VectorPreferences in a new PhotoOrVideoDialog; permalinkHandler() calls it.
   */
  public final PhotoOrVideoDialog userPreferencesProvider() {
    return new PhotoOrVideoDialog((VectorPreferences) vectorPreferencesProvider.get());
  }

  /**
   * Builds the configuration from a fresh context, a font scale holder and a locale provider. The
   * application receives it in injectVectorApplication.
   */
  public final VectorConfiguration vectorConfiguration() {
    return new VectorConfiguration(context(), fontScalePreferencesImpl(), vectorLocaleProvider());
  }

  /**
   * Reads the cached default SharedPreferences, so all instances share one preferences object.
   */
  public final VectorLocaleProvider vectorLocaleProvider() {
    return new VectorLocaleProvider((SharedPreferences) providesDefaultSharedPreferencesProvider.get());
  }

  /**
   * Exposes the DoubleCheck-cached ImagePackProvider, the same instance that reactionFormatter()
   * reaches through its lazy wrapper.
   */
  public final ImagePackProvider imagePackProvider() {
    return (ImagePackProvider) imagePackProvider.get();
  }

  /**
   * Exposes the cached RedactedContentRestorer singleton.
   */
  public final RedactedContentRestorer redactedContentRestorer() {
    return (RedactedContentRestorer) redactedContentRestorerProvider.get();
  }

  /**
   * Reads the bare vectorPreferencesProvider, the same source the factories in this component use.
   */
  public final VectorPreferences vectorPreferences() {
    return (VectorPreferences) vectorPreferencesProvider.get();
  }

  /**
   * Creates a new VersionProvider over the cached BuildMeta on each call.
   */
  public final VersionProvider versionProvider() {
    return new VersionProvider((BuildMeta) providesBuildMetaProvider.get());
  }

  /**
   * Hands the interceptor vpnGateProvider itself, so it can obtain the shared VpnGate when needed
   * rather than at construction. VpnGateState and LastActiveSessionStore are resolved immediately,
   * and a new VpnDetector is built over a fresh context.
   */
  public final VpnGateInterceptor vpnGateInterceptor() {
    return new VpnGateInterceptor((VpnGateState) vpnGateStateProvider.get(), new VpnDetector(context(), 0), (VectorPreferences) vectorPreferencesProvider.get(), (LastActiveSessionStore) lastActiveSessionStoreProvider.get(), vpnGateProvider);
  }

  /**
   * Each call returns a new activity-retained builder bound to this component, so its child scopes
   * read the same singleton providers.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(this);
  }

  /**
   * Each call returns a new service component builder, tied to this singleton in the same way.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new DaggerVectorApplication_HiltComponents_SingletonC$ServiceCBuilder(this);
  }

  /**
   * Each create method returns a new view-model component holding this instance. The Home, Misc,
   * RoomProfile, Settings and Spaces variants differ only in the class they create.
   */
  @Override
  public HomeHiltMavericksEntryPoint createHomeMavericksViewModelComponent() {
    return new DaggerVectorApplication_HiltComponents_SingletonC$HomeMavericksViewModelCImpl(this);
  }

  @Override
  public MiscHiltMavericksEntryPoint createMiscMavericksViewModelComponent() {
    return new DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl(this);
  }

  @Override
  public RoomProfileHiltMavericksEntryPoint createRoomProfileMavericksViewModelComponent() {
    return new DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl(this);
  }

  @Override
  public SettingsHiltMavericksEntryPoint createSettingsMavericksViewModelComponent() {
    return new DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl(this);
  }

  @Override
  public SpacesHiltMavericksEntryPoint createSpacesMavericksViewModelComponent() {
    return new DaggerVectorApplication_HiltComponents_SingletonC$SpacesMavericksViewModelCImpl(this);
  }
}
