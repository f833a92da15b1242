package im.vector.app;

import com.google.android.exoplayer2.RendererCapabilities$_CC;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.Collections;
import java.util.Set;

import androidx.biometric.KeyguardUtils;
import dagger.internal.Preconditions;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import im.vector.app.core.di.HomeHiltMavericksEntryPoint;
import im.vector.app.core.di.MiscHiltMavericksEntryPoint;
import im.vector.app.core.di.RoomProfileHiltMavericksEntryPoint;
import im.vector.app.core.di.SettingsHiltMavericksEntryPoint;
import im.vector.app.core.di.SpacesHiltMavericksEntryPoint;
import im.vector.app.core.di.MetadataRepo;
import androidx.multidex.ZipUtil;

import im.vector.app.core.di.BinaryBitmap;
import im.vector.app.core.di.Matching;
import im.vector.app.core.utils.Alerter$Companion;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import im.vector.app.core.date.AbbrevDateFormatterProvider;
import im.vector.app.core.date.DefaultDateFormatterProvider;
import im.vector.app.core.date.VectorDateFormatter;
import im.vector.app.core.device.DefaultGetDeviceInfoUseCase;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.DebugModule$providesLeakDetector$1;
import im.vector.app.core.di.ImageManager;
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

import im.vector.app.core.di.Request$Builder;

import im.vector.app.core.di.Parser;
import org.gallarel.android.sdk.api.Matrix;
import org.gallarel.android.sdk.api.auth.AuthenticationService;
import org.gallarel.android.sdk.api.raw.RawService;
import org.gallarel.android.sdk.api.session.Session;
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage;
import org.gallarel.android.sdk.internal.auth.DefaultAuthenticationService;
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage;

/**
 * The application-wide component. Bindings that need to be shared live behind the provider fields
 * below. The plain builder methods further down create a fresh object on every call, so anything
 * that keeps state across callers has to be reached through a field instead.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl extends VectorApplication_HiltComponents$SingletonC {
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

  /**
   * Its buildMeta member is cast to Context by context() and by several builders below. Those
   * builders pass it on directly, without going through getApplicationContext() as context() does.
   */
  public final VersionProvider applicationContextModule;

  public final Provider providesDefaultClockProvider;

  public final Provider providesBuildMetaProvider;

  public final Provider providesDefaultSharedPreferencesProvider;

  /**
   * Unlike most providers here, this one is not wrapped in DoubleCheck or SingleCheck. Whether
   * get() returns the same VectorPreferences each time therefore depends on its own case, not on a
   * wrapper. The same holds for avatarRendererProvider and shortcutsHandlerProvider.
   */
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider vectorPreferencesProvider;

  public final Provider activeSessionDataSourceProvider;

  public final Provider popupAlertManagerProvider;

  public final Provider keyRequestHandlerProvider;

  /**
   * This field starts as an empty DelegateFactory and gets its real provider only near the end of
   * the constructor. The bindings created in between depend on the session holder, and the holder
   * depends on them. A get() before setDelegate has run fails.
   */
  public final DelegateFactory activeSessionHolderProvider;

  public final Provider matrixItemColorProvider;

  public final Provider twemojiProvider;

  public final Provider defaultAvatarFactoryProvider;

  public final Provider thumbnailVariantsProvider;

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

  public final Provider factoryProvider;

  public final Provider permalinkEventResolverProvider;

  public final Provider factoryProvider2;

  public final Provider notificationUtilsProvider;

  public final Provider notificationBitmapLoaderProvider;

  /**
   * Uses the same two-step setup as activeSessionHolderProvider: it is empty here, and the real
   * provider is set once the user agent providers exist.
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
   * Fails fast when the shared Matrix has no lightweightSettingsStorage yet, instead of handing
   * null to the caller.
   */
  public static LightweightSettingsStorage _$$Nest$mlightweightSettingsStorage(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    Matrix matrix = (Matrix) impl.providesMatrixProvider.get();
    DefaultLightweightSettingsStorage lightweightSettingsStorage = matrix.lightweightSettingsStorage;
    if (lightweightSettingsStorage == null) {
      ZipUtil.throwUninitializedPropertyAccessException("lightweightSettingsStorage");
      // If the helper above ever returns, throw null still raises a NullPointerException. The
      // method therefore never falls through with a null value. The same pattern guards rawService
      // and authenticationService.
      throw null;
    }
    return lightweightSettingsStorage;
  }

  public static RawService _$$Nest$mrawService(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    Matrix matrix = (Matrix) impl.providesMatrixProvider.get();
    RawService rawService = matrix.rawService;
    if (rawService == null) {
      ZipUtil.throwUninitializedPropertyAccessException("rawService");
      throw null;
    }
    return rawService;
  }

  /**
   * Asks the holder on every call, so the result is whichever session is active at that moment.
   * Nothing here caches the session.
   */
  public static Session _$$Nest$msession(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    ActiveSessionHolder holder = (ActiveSessionHolder) impl.activeSessionHolderProvider.get();
    return holder.getActiveSession();
  }

  /**
   * vectorPreferences is assigned only after the constructor returns, so ShortcutCreator's
   * constructor must not read it.
   */
  public static ShortcutCreator _$$Nest$mshortcutCreator(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    Context context = impl.context();
    AvatarRenderer renderer = (AvatarRenderer) impl.avatarRendererProvider.get();
    DimensionConverter converter = impl.dimensionConverter();
    BuildMeta meta = (BuildMeta) impl.providesBuildMetaProvider.get();
    ShortcutCreator creator = new ShortcutCreator(context, renderer, converter, meta);
    creator.vectorPreferences = (VectorPreferences) impl.vectorPreferencesProvider.get();
    return creator;
  }

  public static SupportedVerificationMethodsProvider _$$Nest$msupportedVerificationMethodsProvider(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    return new SupportedVerificationMethodsProvider(new ImageManager(impl.context(), (byte) 0));
  }

  public static UnregisterUnifiedPushUseCase _$$Nest$munregisterUnifiedPushUseCase(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    // Passes the stored context as is rather than context(). It also builds its own
    // UnifiedPushStore and UnifiedPushHelper, and each of those builds its own fdroidFcmHelper, so
    // nothing here is shared with other push objects.
    return new UnregisterUnifiedPushUseCase((Context) impl.applicationContextModule.buildMeta, (VectorPreferences) impl.vectorPreferencesProvider.get(), impl.unifiedPushStore(), impl.unifiedPushHelper(), impl.pushHealthCheckScheduler());
  }

  public static VectorDateFormatter _$$Nest$mvectorDateFormatter(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl impl) {
    // Every call creates a new formatter, and defaultLocaleProvider() runs three times. That gives
    // three separate providers, each over freshly fetched Resources.
    return new VectorDateFormatter(impl.context(), impl.defaultLocaleProvider(), new BinaryBitmap(new DefaultDateFormatterProvider(impl.context(), impl.defaultLocaleProvider()), 22, new AbbrevDateFormatterProvider(impl.defaultLocaleProvider()), false), (Clock) impl.providesDefaultClockProvider.get());
  }

  /**
   * No get() is called in the constructor itself, so the order of assignments matters mainly for
   * the two DelegateFactory fields. Each must receive its delegate before anything calls get() on
   * it. Dependencies are generally assigned before the fields that need them (twemoji 13 before
   * 12, imagePackDiskCache 19 before 18, pgp 21 and 22 before 20). This keeps each field set by
   * the time another provider could read it.
   */
  public DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl(VersionProvider applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    this.providesDefaultClockProvider = RendererCapabilities$_CC.m(this, 2);
    this.providesBuildMetaProvider = RendererCapabilities$_CC.m(this, 3);
    this.providesDefaultSharedPreferencesProvider = RendererCapabilities$_CC.m(this, 4);
    this.vectorPreferencesProvider = new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 1);
    this.activeSessionDataSourceProvider = RendererCapabilities$_CC.m(this, 6);
    this.popupAlertManagerProvider = RendererCapabilities$_CC.m(this, 8);
    this.keyRequestHandlerProvider = RendererCapabilities$_CC.m(this, 7);
    this.activeSessionHolderProvider = new DelegateFactory();
    this.matrixItemColorProvider = RendererCapabilities$_CC.m(this, 11);
    this.twemojiProvider = RendererCapabilities$_CC.m(this, 13);
    this.defaultAvatarFactoryProvider = RendererCapabilities$_CC.m(this, 12);
    this.thumbnailVariantsProvider = RendererCapabilities$_CC.m(this, 14);
    this.avatarRendererProvider = new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 10);
    this.providesApplicationCoroutineScopeProvider = RendererCapabilities$_CC.m(this, 15);
    this.incomingVerificationRequestHandlerProvider = RendererCapabilities$_CC.m(this, 9);
    this.eventHtmlRendererProvider = RendererCapabilities$_CC.m(this, 17);
    this.imagePackDiskCacheProvider = RendererCapabilities$_CC.m(this, 19);
    this.imagePackProvider = RendererCapabilities$_CC.m(this, 18);
    this.pgpServiceManagerProvider = RendererCapabilities$_CC.m(this, 21);
    this.pgpKeyStoreProvider = RendererCapabilities$_CC.m(this, 22);
    this.pgpDecryptorProvider = RendererCapabilities$_CC.m(this, 20);
    this.translationSettingsProvider = RendererCapabilities$_CC.m(this, 25);
    this.vpnGateStateProvider = RendererCapabilities$_CC.m(this, 28);
    this.lastActiveSessionStoreProvider = RendererCapabilities$_CC.m(this, 29);
    this.vpnGateProvider = RendererCapabilities$_CC.m(this, 30);
    this.nllbModelStoreProvider = RendererCapabilities$_CC.m(this, 27);
    this.nllbTranslatorProvider = RendererCapabilities$_CC.m(this, 26);
    this.translationClientProvider = RendererCapabilities$_CC.m(this, 24);
    this.messageTranslationStoreProvider = RendererCapabilities$_CC.m(this, 23);
    this.pillItemResolverProvider = RendererCapabilities$_CC.m(this, 32);
    // SingleCheck caches the first result but takes no lock. Two threads that call get() for the
    // first time may each build a factory, so these factories must not rely on being unique. The
    // same applies to factoryProvider2 and factoryProvider3.
    this.factoryProvider = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 31));
    this.permalinkEventResolverProvider = RendererCapabilities$_CC.m(this, 34);
    this.factoryProvider2 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 33));
    this.notificationUtilsProvider = RendererCapabilities$_CC.m(this, 36);
    this.notificationBitmapLoaderProvider = RendererCapabilities$_CC.m(this, 37);
    this.providesMatrixProvider = new DelegateFactory();
    this.notificationDrawerManagerProvider = RendererCapabilities$_CC.m(this, 35);
    this.pushRuleTriggerListenerProvider = RendererCapabilities$_CC.m(this, 16);
    this.redactionPreservationSettingsProvider = RendererCapabilities$_CC.m(this, 39);
    this.preservedMediaStoreProvider = RendererCapabilities$_CC.m(this, 42);
    this.preservedMediaPreserverProvider = RendererCapabilities$_CC.m(this, 41);
    this.redactedContentRepositoryProvider = RendererCapabilities$_CC.m(this, 40);
    this.redactionPreservationServiceProvider = RendererCapabilities$_CC.m(this, 38);
    this.sharedPrefPinCodeStoreProvider = RendererCapabilities$_CC.m(this, 44);
    this.shortcutsHandlerProvider = new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 43);
    this.audioMessagePlaybackTrackerProvider = RendererCapabilities$_CC.m(this, 45);
    this.mediaContentRevealManagerProvider = RendererCapabilities$_CC.m(this, 46);
    this.sendingMediaGateProvider = RendererCapabilities$_CC.m(this, 47);
    this.sessionListenerProvider = RendererCapabilities$_CC.m(this, 48);
    this.notificationsSettingUpdaterProvider = RendererCapabilities$_CC.m(this, 50);
    this.pushRulesUpdaterProvider = RendererCapabilities$_CC.m(this, 51);
    this.accountInfoCacheProvider = RendererCapabilities$_CC.m(this, 52);
    this.quickReactionsDataSourceProvider = RendererCapabilities$_CC.m(this, 53);
    this.mediaPreviewConfigDataSourceProvider = RendererCapabilities$_CC.m(this, 54);
    this.configureAndStartSessionUseCaseProvider = RendererCapabilities$_CC.m(this, 49);
    // From this point activeSessionHolderProvider.get() works. DoubleCheck keeps the holder a
    // single instance even when first calls race.
    DelegateFactory.setDelegate(this.activeSessionHolderProvider, DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 5)));
    this.defaultMdmServiceProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 55));
    this.userAgentSettingsProvider = RendererCapabilities$_CC.m(this, 57);
    this.uaDataRepositoryProvider = RendererCapabilities$_CC.m(this, 58);
    this.userAgentSpoofBuilderProvider = RendererCapabilities$_CC.m(this, 56);
    // The same applies to Matrix: DoubleCheck gives one Matrix per component. Moving this line
    // below anything that resolves Matrix during construction would make that call throw.
    DelegateFactory.setDelegate(this.providesMatrixProvider, DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 0)));
    this.emojiCompatFontProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 59));
    this.customEmojiFontStoreProvider = RendererCapabilities$_CC.m(this, 61);
    this.emojiCompatWrapperProvider = RendererCapabilities$_CC.m(this, 60);
    this.vectorHtmlCompressorProvider = RendererCapabilities$_CC.m(this, 63);
    this.richMessageBodyRendererProvider = RendererCapabilities$_CC.m(this, 64);
    this.roomTopicRendererProvider = RendererCapabilities$_CC.m(this, 62);
    this.bugReporterProvider = RendererCapabilities$_CC.m(this, 66);
    this.vectorUncaughtExceptionHandlerProvider = RendererCapabilities$_CC.m(this, 65);
    this.spaceStateHandlerImplProvider = RendererCapabilities$_CC.m(this, 67);
    this.pinLockerProvider = RendererCapabilities$_CC.m(this, 68);
    this.homeserverMirrorRefresherProvider = RendererCapabilities$_CC.m(this, 69);
    this.invitesAcceptorProvider = RendererCapabilities$_CC.m(this, 70);
    this.vectorFileLoggerProvider = RendererCapabilities$_CC.m(this, 71);
    this.debugTagFileLoggerProvider = RendererCapabilities$_CC.m(this, 72);
    this.uaAutoUpgradeManagerProvider = RendererCapabilities$_CC.m(this, 73);
    this.vectorLocaleProvider = RendererCapabilities$_CC.m(this, 74);
    this.failedMediaTrackerProvider = RendererCapabilities$_CC.m(this, 75);
    this.defaultNavigatorProvider = RendererCapabilities$_CC.m(this, 76);
    this.pushRequestStoreProvider = RendererCapabilities$_CC.m(this, 77);
    this.fetchPushForegroundServiceManagerProvider = RendererCapabilities$_CC.m(this, 78);
    this.emojiDataSourceProvider = RendererCapabilities$_CC.m(this, 79);
    this.recentEmojiDataSourceProvider = RendererCapabilities$_CC.m(this, 80);
    this.recentEmoteDataSourceProvider = RendererCapabilities$_CC.m(this, 81);
    this.emojiCatalogCacheProvider = RendererCapabilities$_CC.m(this, 82);
    this.emojiShortNamesProvider = RendererCapabilities$_CC.m(this, 83);
    this.factoryProvider3 = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider(this, 85));
    this.lockScreenKeyRepositoryProvider = RendererCapabilities$_CC.m(this, 84);
    this.redactionCacheCleanerProvider = RendererCapabilities$_CC.m(this, 86);
    this.homeScreenVisibilityProvider = RendererCapabilities$_CC.m(this, 87);
    this.redactedContentRevealManagerProvider = RendererCapabilities$_CC.m(this, 89);
    this.preservedAttachmentResolverProvider = RendererCapabilities$_CC.m(this, 88);
    this.roomDetailPendingActionStoreProvider = RendererCapabilities$_CC.m(this, 90);
    this.massRedactionManagerProvider = RendererCapabilities$_CC.m(this, 91);
    this.locationPinProvider = RendererCapabilities$_CC.m(this, 92);
    this.processBodyOfReplyToEventUseCaseProvider = RendererCapabilities$_CC.m(this, 93);
    this.redactedContentRestorerProvider = RendererCapabilities$_CC.m(this, 94);
    this.mentionFrequencyDataSourceProvider = RendererCapabilities$_CC.m(this, 95);
    this.imagePackDiskCacheProvider2 = RendererCapabilities$_CC.m(this, 96);
    this.telegramBotApiProvider = RendererCapabilities$_CC.m(this, 97);
    this.recentStickerDataSourceProvider = RendererCapabilities$_CC.m(this, 98);
    this.serverAdminStatusDataSourceProvider = RendererCapabilities$_CC.m(this, 99);
    this.timezoneFormatterProvider = RendererCapabilities$_CC.m(this, 100);
    this.liveLocationNotificationBuilderProvider = RendererCapabilities$_CC.m(this, 101);
    this.locationTrackerProvider = RendererCapabilities$_CC.m(this, 102);
    this.reAuthHelperProvider = RendererCapabilities$_CC.m(this, 103);
    this.locationSharingServiceConnectionProvider = RendererCapabilities$_CC.m(this, 104);
    this.pgpRoomEncryptorProvider = RendererCapabilities$_CC.m(this, 105);
    this.tagFilterStateHandlerImplProvider = RendererCapabilities$_CC.m(this, 106);
    this.profileFieldsFormatterProvider = RendererCapabilities$_CC.m(this, 107);
  }

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  @Override
  public final AvatarRenderer avatarRenderer() {
    return (AvatarRenderer) avatarRendererProvider.get();
  }

  public final ActiveSessionHolder activeSessionHolder() {
    return (ActiveSessionHolder) activeSessionHolderProvider.get();
  }

  /**
   * Throws when Matrix's authenticationService is unset. pushHandler() calls this, so building a
   * push handler requires it to be set.
   */
  public final AuthenticationService authenticationService() {
    Matrix matrix = (Matrix) providesMatrixProvider.get();
    DefaultAuthenticationService authenticationService = matrix.authenticationService;
    if (authenticationService == null) {
      ZipUtil.throwUninitializedPropertyAccessException("authenticationService");
      throw null;
    }
    return authenticationService;
  }

  /**
   * Returns a new object on each call. fdroidFcmHelper() builds one of these every time it runs,
   * and unifiedPushStore() and unifiedPushHelper() each call fdroidFcmHelper().
   */
  public final MetadataRepo backgroundSyncStarter() {
    return new MetadataRepo(context(), (VectorPreferences) vectorPreferencesProvider.get(), (Clock) providesDefaultClockProvider.get(), (VpnGateState) vpnGateStateProvider.get());
  }

  public final ColorProvider colorProvider() {
    return new ColorProvider(context());
  }

  /**
   * Long-lived singletons keep what this returns, so it is the application-wide context from
   * getApplicationContext(), not an Activity's. The lookup and the null check both run on every
   * call.
   */
  public final Context context() {
    Context application = KeyguardUtils.getApplication((Context) applicationContextModule.buildMeta);
    Preconditions.checkNotNullFromProvides(application);
    Context applicationContext = application.getApplicationContext();
    return applicationContext;
  }

  public final DefaultErrorFormatter defaultErrorFormatter() {
    return new DefaultErrorFormatter(stringProvider());
  }

  public final StringArrayProvider defaultLocaleProvider() {
    return new StringArrayProvider(resources());
  }

  public final DimensionConverter dimensionConverter() {
    return new DimensionConverter(resources());
  }

  public final DisplayableEventFormatter displayableEventFormatter() {
    // eventHtmlRendererProvider is wrapped in DoubleCheck.lazy, so building this formatter does
    // not build the renderer. It is created on first use and then reused by this formatter. Every
    // other collaborator built by a method call here is new per formatter.
    return new DisplayableEventFormatter(stringProvider(), colorProvider(), drawableProvider(), noticeEventFormatter(), reactionFormatter(), DoubleCheck.lazy(eventHtmlRendererProvider), (PgpDecryptor) pgpDecryptorProvider.get(), (VectorPreferences) vectorPreferencesProvider.get(), (MatrixItemColorProvider) matrixItemColorProvider.get(), (MessageTranslationStore) messageTranslationStoreProvider.get(), (PillsPostProcessor.Factory) factoryProvider.get(), (EventTextRenderer.Factory) factoryProvider2.get());
  }

  public final DrawableProvider drawableProvider() {
    return new DrawableProvider(context());
  }

  public final FdroidFcmHelper fdroidFcmHelper() {
    return new FdroidFcmHelper(context(), backgroundSyncStarter());
  }

  public final MetadataRepo fontScalePreferencesImpl() {
    return new MetadataRepo((SharedPreferences) providesDefaultSharedPreferencesProvider.get(), new ImageManager(context(), (byte) 0));
  }

  public final Matching guardServiceStarter() {
    VectorPreferences preferences = (VectorPreferences) vectorPreferencesProvider.get();
    Context context = context();
    return new Matching(preferences, 26, context);
  }

  public final ImageContentRenderer imageContentRenderer() {
    // The first argument is the stored context cast directly, while the ImageManager gets
    // context(). Both therefore come from applicationContextModule, but only one passes through
    // getApplicationContext().
    return new ImageContentRenderer((Context) applicationContextModule.buildMeta, new ImageManager(context(), (byte) 0), (ActiveSessionHolder) activeSessionHolderProvider.get(), dimensionConverter(), (VectorPreferences) vectorPreferencesProvider.get(), (FailedMediaTracker) failedMediaTrackerProvider.get());
  }

  /**
   * This is field injection: the receiver's fields stay null until this method runs, so it must
   * run before the receiver reads any of them. Only actionIds is built fresh; the rest come from
   * shared providers.
   */
  public final void injectNotificationBroadcastReceiver(NotificationBroadcastReceiver receiver) {
    receiver.notificationDrawerManager = (NotificationDrawerManager) notificationDrawerManagerProvider.get();
    receiver.activeSessionHolder = (ActiveSessionHolder) activeSessionHolderProvider.get();
    receiver.clock = (Clock) providesDefaultClockProvider.get();
    receiver.actionIds = notificationActionIds();
    receiver.vectorPreferences = (VectorPreferences) vectorPreferencesProvider.get();
  }

  /**
   * Fields are assigned in the order shown. A provider get() here may be the first to construct
   * that singleton, so reordering these lines changes when each object is first created. Every
   * field of the application stays null until this method returns.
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
    // Creates a new EnsureSessionSyncingUseCase for each injection, using the stored context
    // rather than context().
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
    application.matrix = (Matrix) providesMatrixProvider.get();
    application.fcmHelper = fdroidFcmHelper();
    application.buildMeta = (BuildMeta) providesBuildMetaProvider.get();
    application.vpnGate = (VpnGate) vpnGateProvider.get();
    application.vpnGateState = (VpnGateState) vpnGateStateProvider.get();
    application.uaAutoUpgradeManager = (UaAutoUpgradeManager) uaAutoUpgradeManagerProvider.get();
    application.leakDetector = new DebugModule$providesLeakDetector$1();
    new Alerter$Companion();
    application.vectorLocale = (VectorLocale) vectorLocaleProvider.get();
  }

  /**
   * Every call builds a new PushersManager, VectorPushHandler, UnifiedPushStore, UnifiedPushHelper
   * and PushParser. Only the provider-backed fields are shared with other receivers and the rest
   * of the app.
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

  public final NoticeEventFormatter noticeEventFormatter() {
    // stringProvider() is called three times here and yields three separate StringProvider objects
    // over the same Resources. reactionFormatter() also builds its own.
    return new NoticeEventFormatter((ActiveSessionDataSource) activeSessionDataSourceProvider.get(), new RoomHistoryVisibilityFormatter(stringProvider()), new RoleFormatter(stringProvider()), (VectorPreferences) vectorPreferencesProvider.get(), colorProvider(), reactionFormatter(), stringProvider());
  }

  public final NotifiableEventResolver notifiableEventResolver() {
    // noticeEventFormatter() is built here and again inside displayableEventFormatter(), so this
    // resolver holds two different notice formatters.
    return new NotifiableEventResolver(stringProvider(), noticeEventFormatter(), displayableEventFormatter(), (Clock) providesDefaultClockProvider.get(), (BuildMeta) providesBuildMetaProvider.get());
  }

  public final NotificationActionIds notificationActionIds() {
    return new NotificationActionIds((BuildMeta) providesBuildMetaProvider.get());
  }

  public final PermalinkHandler permalinkHandler() {
    return new PermalinkHandler((ActiveSessionHolder) activeSessionHolderProvider.get(), userPreferencesProvider(), (Navigator) defaultNavigatorProvider.get());
  }

  public final VectorPushHandler pushHandler() {
    // Calls authenticationService(), so this throws when Matrix has not set it. It also calls
    // context() twice and stringProvider() through several paths, and each call returns its own
    // object.
    return new VectorPushHandler((NotificationDrawerManager) notificationDrawerManagerProvider.get(), notifiableEventResolver(), (ActiveSessionHolder) activeSessionHolderProvider.get(), (VectorPreferences) vectorPreferencesProvider.get(), new VectorDataStore(context()), notificationActionIds(), context(), (BuildMeta) providesBuildMetaProvider.get(), (VpnGateState) vpnGateStateProvider.get(), unifiedPushStore(), (PushRequestStore) pushRequestStoreProvider.get(), stringProvider(), authenticationService(), (Clock) providesDefaultClockProvider.get());
  }

  public final ImageManager pushHealthCheckScheduler() {
    // Uses the stored context directly, unlike the ImageManager instances built elsewhere from
    // context().
    return new ImageManager((Context) applicationContextModule.buildMeta, (byte) 0);
  }

  public final PushersManager pushersManager() {
    // Builds a separate UnifiedPushHelper and, through it, a separate store and fdroidFcmHelper.
    // State kept there is not visible to other callers.
    return new PushersManager(unifiedPushHelper(), (ActiveSessionHolder) activeSessionHolderProvider.get(), defaultLocaleProvider(), stringProvider(), new ImageManager(context(), (byte) 0), new DefaultGetDeviceInfoUseCase((ActiveSessionHolder) activeSessionHolderProvider.get(), 0));
  }

  public final Request$Builder reactionFormatter() {
    // The three lazies put off building the renderer, the image pack and the session holder until
    // first use. The session holder lazy also means no get() happens on the DelegateFactory when
    // the formatter is created.
    return new Request$Builder(stringProvider(), DoubleCheck.lazy(eventHtmlRendererProvider), DoubleCheck.lazy(imagePackProvider), DoubleCheck.lazy(activeSessionHolderProvider), (VectorPreferences) vectorPreferencesProvider.get());
  }

  public final Resources resources() {
    Resources resources = context().getResources();
    return resources;
  }

  public final Parser sharedPreferencesUiStateRepository() {
    // This is a named preferences file, separate from the default shared preferences used
    // elsewhere, so renaming it leaves stored UI state behind. Mode 0 is Context.MODE_PRIVATE.
    SharedPreferences sharedPreferences = context().getSharedPreferences("im.vector.riot", 0);
    VectorPreferences preferences = (VectorPreferences) vectorPreferencesProvider.get();
    return new Parser(sharedPreferences, preferences);
  }

  public final StringProvider stringProvider() {
    return new StringProvider(resources());
  }

  public final ThemeProvider themeProvider() {
    return new ThemeProvider(context());
  }

  public final UnifiedPushHelper unifiedPushHelper() {
    // activeSessionHolderProvider is passed as a provider, not resolved, so the helper reaches the
    // holder only when it asks for it. The Matrix passed to the gateway resolver, however, is
    // resolved right here.
    return new UnifiedPushHelper(context(), unifiedPushStore(), stringProvider(), new UnifiedPushGatewayResolver((Matrix) providesMatrixProvider.get()), fdroidFcmHelper(), (MdmService) defaultMdmServiceProvider.get(), (VectorPreferences) vectorPreferencesProvider.get(), activeSessionHolderProvider);
  }

  public final UnifiedPushStore unifiedPushStore() {
    // Builds its own fdroidFcmHelper, and with it a new backgroundSyncStarter, so each store gets
    // fresh ones.
    return new UnifiedPushStore(context(), fdroidFcmHelper(), (SharedPreferences) providesDefaultSharedPreferencesProvider.get());
  }

  public final PhotoOrVideoDialog userPreferencesProvider() {
    return new PhotoOrVideoDialog((VectorPreferences) vectorPreferencesProvider.get());
  }

  public final VectorConfiguration vectorConfiguration() {
    // fontScalePreferencesImpl() and vectorLocaleProvider() both read the SharedPreferences from
    // providesDefaultSharedPreferencesProvider, so a change made through one is visible to the
    // other.
    return new VectorConfiguration(context(), fontScalePreferencesImpl(), vectorLocaleProvider());
  }

  public final VectorLocaleProvider vectorLocaleProvider() {
    return new VectorLocaleProvider((SharedPreferences) providesDefaultSharedPreferencesProvider.get());
  }

  public final ImagePackProvider imagePackProvider() {
    return (ImagePackProvider) imagePackProvider.get();
  }

  public final RedactedContentRestorer redactedContentRestorer() {
    return (RedactedContentRestorer) redactedContentRestorerProvider.get();
  }

  public final VectorPreferences vectorPreferences() {
    return (VectorPreferences) vectorPreferencesProvider.get();
  }

  public final VersionProvider versionProvider() {
    return new VersionProvider((BuildMeta) providesBuildMetaProvider.get());
  }

  public final VpnGateInterceptor vpnGateInterceptor() {
    // vpnGateProvider is handed over unresolved, so the gate is built only when the interceptor
    // first asks for it. VpnGateState and LastActiveSessionStore, by contrast, are resolved here.
    return new VpnGateInterceptor((VpnGateState) vpnGateStateProvider.get(), new VpnDetector(context(), 0), (VectorPreferences) vectorPreferencesProvider.get(), (LastActiveSessionStore) lastActiveSessionStoreProvider.get(), vpnGateProvider);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(this);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new DaggerVectorApplication_HiltComponents_SingletonC$ServiceCBuilder(this);
  }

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
