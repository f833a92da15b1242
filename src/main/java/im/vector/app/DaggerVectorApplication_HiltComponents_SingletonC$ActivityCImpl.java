/*
 * Acts as the Hilt activity-level component: one object built around a single Activity, with links
 * to the singleton and activity-retained components. Its constructor creates 27 SwitchingProviders
 * with ids 0 to 26. The first twenty stay unwrapped, and viewModelFactory gathers them into a
 * class-keyed map. The last seven are wrapped in SingleCheck or DoubleCheck, so each yields one
 * cached instance per component. The other methods build helper objects on demand, mostly from the
 * singleton component's providers, and hand out fragment and view component builders.
 */
package im.vector.app;

import dagger.hilt.android.components.ActivityComponent;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;
import im.vector.app.core.di.TwoDependencyHolder;
import im.vector.app.core.di.ContextHelper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import java.util.Collections;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.ActivityEntryPoint;
import im.vector.app.core.di.ApplicationContextHolder;
import im.vector.app.core.di.VectorStaticModule_ProvidesCoroutineDispatchersFactory;
import im.vector.app.core.di.VectorViewModelFactory;
import im.vector.app.core.platform.ConfigurationViewModel;
import im.vector.app.core.session.LastActiveSessionStore;
import im.vector.app.core.session.SwitchAccountUseCase;
import im.vector.app.features.MainActivity_GeneratedInjector;
import im.vector.app.features.attachments.editor.audio.AudioEditorActivity_GeneratedInjector;
import im.vector.app.features.attachments.editor.image.ImageEditorActivity_GeneratedInjector;
import im.vector.app.features.attachments.editor.video.VideoEditorActivity_GeneratedInjector;
import im.vector.app.features.attachments.preview.AttachmentsPreviewActivity_GeneratedInjector;
import im.vector.app.features.auth.ReAuthActivity_GeneratedInjector;
import im.vector.app.features.createdirect.CreateDirectRoomActivity_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreActivity_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreFromKeyViewModel;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreFromPassphraseViewModel;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreSharedViewModel;
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupManageActivity_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupActivity_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupSharedViewModel;
import im.vector.app.features.crypto.quads.SharedSecureStorageActivity_GeneratedInjector;
import im.vector.app.features.devtools.RoomDevToolActivity_GeneratedInjector;
import im.vector.app.features.discovery.DiscoverySharedViewModel;
import im.vector.app.features.home.HomeActivity_GeneratedInjector;
import im.vector.app.features.home.HomeSharedActionViewModel;
import im.vector.app.features.home.room.detail.RoomDetailActivity_GeneratedInjector;
import im.vector.app.features.home.room.detail.RoomDetailSharedActionViewModel;
import im.vector.app.features.home.room.detail.search.SearchActivity_GeneratedInjector;
import im.vector.app.features.home.room.detail.timeline.MessageColorProvider;
import im.vector.app.features.home.room.detail.timeline.action.MessageSharedActionViewModel;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.home.room.filtered.FilteredRoomsActivity_GeneratedInjector;
import im.vector.app.features.home.room.list.actions.RoomListQuickActionsSharedActionViewModel;
import im.vector.app.features.home.room.list.actions.RoomListSharedActionViewModel;
import im.vector.app.features.home.room.list.home.invites.InvitesActivity_GeneratedInjector;
import im.vector.app.features.home.room.threads.ThreadsActivity_GeneratedInjector;
import im.vector.app.features.imagepack.EmojiShortNames;
import im.vector.app.features.imagepack.ImagePackProvider;
import im.vector.app.features.imagepack.edit.ImagePackEditActivity_GeneratedInjector;
import im.vector.app.features.imagepack.edit.ImagePackListActivity_GeneratedInjector;
import im.vector.app.features.invite.InviteUsersToRoomActivity_GeneratedInjector;
import im.vector.app.features.link.LinkHandlerActivity_GeneratedInjector;
import im.vector.app.features.location.LocationSharingActivity_GeneratedInjector;
import im.vector.app.features.location.live.map.LiveLocationMapViewActivity_GeneratedInjector;
import im.vector.app.features.login.LoginActivity_GeneratedInjector;
import im.vector.app.features.login.SSORedirectRouterActivity_GeneratedInjector;
import im.vector.app.features.media.VectorAttachmentViewerActivity_GeneratedInjector;
import im.vector.app.features.mentions.MentionsActivity_GeneratedInjector;
import im.vector.app.features.onboarding.OnboardingActivity_GeneratedInjector;
import im.vector.app.features.pin.PinActivity_GeneratedInjector;
import im.vector.app.features.poll.create.CreatePollActivity_GeneratedInjector;
import im.vector.app.features.qrcode.QrCodeScannerActivity_GeneratedInjector;
import im.vector.app.features.reactions.EmojiChooserViewModel;
import im.vector.app.features.reactions.EmojiPickerSectionFactory;
import im.vector.app.features.reactions.EmojiReactionPickerActivity_GeneratedInjector;
import im.vector.app.features.reactions.data.EmojiCatalogCache;
import im.vector.app.features.reactions.data.EmojiDataSource;
import im.vector.app.features.reactions.data.RecentEmojiDataSource;
import im.vector.app.features.reactions.data.RecentEmoteDataSource;
import im.vector.app.features.roomdirectory.RoomDirectoryActivity_GeneratedInjector;
import im.vector.app.features.roomdirectory.RoomDirectorySharedActionViewModel;
import im.vector.app.features.roomdirectory.createroom.CreateRoomActivity_GeneratedInjector;
import im.vector.app.features.roomdirectory.pendingrequests.PendingJoinRequestsActivity_GeneratedInjector;
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewActivity_GeneratedInjector;
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity_GeneratedInjector;
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsActivity_GeneratedInjector;
import im.vector.app.features.roomprofile.RoomProfileActivity_GeneratedInjector;
import im.vector.app.features.roomprofile.RoomProfileSharedActionViewModel;
import im.vector.app.features.roomprofile.alias.detail.RoomAliasBottomSheetSharedActionViewModel;
import im.vector.app.features.roomprofile.polls.detail.ui.RoomPollDetailActivity_GeneratedInjector;
import im.vector.app.features.roomprofile.settings.historyvisibility.RoomHistoryVisibilitySharedActionViewModel;
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleActivity_GeneratedInjector;
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleSharedActionViewModel;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.VectorSettingsActivity_GeneratedInjector;
import im.vector.app.features.settings.font.FontScaleSettingActivity_GeneratedInjector;
import im.vector.app.features.settings.reactions.QuickReactionsSettingsActivity_GeneratedInjector;
import im.vector.app.features.settings.useragent.PreLoginSettingsActivity_GeneratedInjector;
import im.vector.app.features.share.IncomingShareActivity_GeneratedInjector;
import im.vector.app.features.signout.hard.SignedOutActivity_GeneratedInjector;
import im.vector.app.features.signout.soft.SoftLogoutActivity_GeneratedInjector;
import im.vector.app.features.spaces.SpaceExploreActivity_GeneratedInjector;
import im.vector.app.features.spaces.SpacePreviewActivity_GeneratedInjector;
import im.vector.app.features.spaces.SpacePreviewSharedActionViewModel;
import im.vector.app.features.spaces.leave.SpaceLeaveAdvancedActivity_GeneratedInjector;
import im.vector.app.features.spaces.manage.SpaceManageActivity_GeneratedInjector;
import im.vector.app.features.spaces.people.SpacePeopleActivity_GeneratedInjector;
import im.vector.app.features.spaces.people.SpacePeopleSharedActionViewModel;
import im.vector.app.features.terms.ReviewTermsActivity_GeneratedInjector;
import im.vector.app.features.userdirectory.UserListSharedActionViewModel;
import im.vector.app.features.vpn.VpnWarningActivity_GeneratedInjector;
import im.vector.app.features.webview.VectorWebViewActivity_GeneratedInjector;
import im.vector.app.features.widgets.WidgetActivity_GeneratedInjector;

import org.gallarel.android.sdk.api.util.RoomOpenTrace;

/**
 * The class implements Hilt's activity entry-point and builder entry-point interfaces alongside
 * the per-activity injector interfaces, so Hilt runtime code can cast one component object to
 * whichever interface it needs. One instance wraps exactly the Activity passed to its constructor.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, ActivityEntryPoint, MainActivity_GeneratedInjector, AudioEditorActivity_GeneratedInjector, ImageEditorActivity_GeneratedInjector, VideoEditorActivity_GeneratedInjector, AttachmentsPreviewActivity_GeneratedInjector, ReAuthActivity_GeneratedInjector, CreateDirectRoomActivity_GeneratedInjector, KeysBackupRestoreActivity_GeneratedInjector, KeysBackupManageActivity_GeneratedInjector, KeysBackupSetupActivity_GeneratedInjector, SharedSecureStorageActivity_GeneratedInjector, RoomDevToolActivity_GeneratedInjector, HomeActivity_GeneratedInjector, RoomDetailActivity_GeneratedInjector, SearchActivity_GeneratedInjector, FilteredRoomsActivity_GeneratedInjector, InvitesActivity_GeneratedInjector, ThreadsActivity_GeneratedInjector, ImagePackEditActivity_GeneratedInjector, ImagePackListActivity_GeneratedInjector, InviteUsersToRoomActivity_GeneratedInjector, LinkHandlerActivity_GeneratedInjector, LocationSharingActivity_GeneratedInjector, LiveLocationMapViewActivity_GeneratedInjector, LoginActivity_GeneratedInjector, SSORedirectRouterActivity_GeneratedInjector, VectorAttachmentViewerActivity_GeneratedInjector, MentionsActivity_GeneratedInjector, OnboardingActivity_GeneratedInjector, PinActivity_GeneratedInjector, CreatePollActivity_GeneratedInjector, QrCodeScannerActivity_GeneratedInjector, EmojiReactionPickerActivity_GeneratedInjector, RoomDirectoryActivity_GeneratedInjector, CreateRoomActivity_GeneratedInjector, PendingJoinRequestsActivity_GeneratedInjector, RoomPreviewActivity_GeneratedInjector, RoomMemberProfileActivity_GeneratedInjector, MutualRoomsActivity_GeneratedInjector, RoomProfileActivity_GeneratedInjector, RoomPollDetailActivity_GeneratedInjector, RoomJoinRuleActivity_GeneratedInjector, VectorSettingsActivity_GeneratedInjector, FontScaleSettingActivity_GeneratedInjector, QuickReactionsSettingsActivity_GeneratedInjector, PreLoginSettingsActivity_GeneratedInjector, IncomingShareActivity_GeneratedInjector, SignedOutActivity_GeneratedInjector, SoftLogoutActivity_GeneratedInjector, SpaceExploreActivity_GeneratedInjector, SpacePreviewActivity_GeneratedInjector, SpaceLeaveAdvancedActivity_GeneratedInjector, SpaceManageActivity_GeneratedInjector, SpacePeopleActivity_GeneratedInjector, ReviewTermsActivity_GeneratedInjector, VpnWarningActivity_GeneratedInjector, VectorWebViewActivity_GeneratedInjector, WidgetActivity_GeneratedInjector {
  // This field initializer runs before the constructor body, so it is already set when
  // fragmentComponentBuilder passes it on. It always refers to the same object as this.
  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl = this;

  // This parent component is read by nearly every method here. It is assigned first in the
  // constructor so it is set before this component is handed to any SwitchingProvider.
  public final DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  // This reference is kept only to be forwarded to fragment component builders. View component
  // builders do not receive it.
  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public final Activity activity;

  // This and the next nineteen fields hold unwrapped SwitchingProviders with ids 0 to 19. They are
  // exactly the values viewModelFactory puts into its class-keyed map. No SingleCheck or
  // DoubleCheck sits around them, so this component adds no caching to them.
  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider emojiChooserViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider keysBackupRestoreFromKeyViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider keysBackupRestoreSharedViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider keysBackupRestoreFromPassphraseViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider keysBackupSetupSharedViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider configurationViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider userListSharedActionViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider homeSharedActionViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider messageSharedActionViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider roomListQuickActionsSharedActionViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider roomAliasBottomSheetSharedActionViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider roomHistoryVisibilitySharedActionViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider roomJoinRuleSharedActionViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider roomDirectorySharedActionViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider roomDetailSharedActionViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider roomProfileSharedActionViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider discoverySharedViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider spacePreviewSharedActionViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider spacePeopleSharedActionViewModelProvider;

  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider roomListSharedActionViewModelProvider;

  // This and the following six providers (ids 20 to 26) are typed as raw Provider, so callers must
  // cast the result of get(). Each is wrapped so it yields a single instance for the life of this
  // component. SingleCheck is used for the first and last; DoubleCheck for the five between.
  public final Provider factoryProvider;

  public final Provider reactionsSummaryFactoryProvider;

  public final Provider contentUploadStateTrackerBinderProvider;

  public final Provider contentDownloadStateTrackerBinderProvider;

  public final Provider timelineMediaSizeProvider;

  public final Provider providesSharedViewPoolProvider;

  public final Provider provideFragmentActivityProvider;

  // Builds a new EmojiPickerSectionFactory on every call. The method is static and takes the
  // component as an argument, but it reads only impl.singletonCImpl. The given component must
  // therefore be non-null and already constructed. Seven arguments come from the singleton
  // component's providers and one from its stringProvider() method. Whether those are shared or
  // fresh is decided by the singleton component, not here.
  public static EmojiPickerSectionFactory _$$Nest$memojiPickerSectionFactory(
      DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl impl) {
    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = impl.singletonCImpl;
    // The constructor arguments are positional. Their order must match EmojiPickerSectionFactory's
    // parameter order; only the casts show which provider feeds which slot.
    return new EmojiPickerSectionFactory((EmojiDataSource) singletonCImpl.emojiDataSourceProvider.get(), (ImagePackProvider) singletonCImpl.imagePackProvider.get(), (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get(), (RecentEmojiDataSource) singletonCImpl.recentEmojiDataSourceProvider.get(), (RecentEmoteDataSource) singletonCImpl.recentEmoteDataSourceProvider.get(), (EmojiCatalogCache) singletonCImpl.emojiCatalogCacheProvider.get(), singletonCImpl.stringProvider(), (EmojiShortNames) singletonCImpl.emojiShortNamesProvider.get());
  }

  // Like the emoji picker helper above, this builds a fresh MessageColorProvider per call from
  // singleton-level dependencies. It uses colorProvider() plus the shared MatrixItemColorProvider
  // and VectorPreferences providers, and never touches this component's own fields.
  public static MessageColorProvider _$$Nest$mmessageColorProvider(
      DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl impl) {
    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = impl.singletonCImpl;
    return new MessageColorProvider(singletonCImpl.colorProvider(), (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get(), (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get());
  }

  // The three parent and Activity references are stored before any provider is created. All 27
  // providers receive this component and a distinct integer id, and that id is what tells one
  // SwitchingProvider apart from another. A field's id must therefore stay paired with the binding
  // it is meant to produce; swapping two ids swaps what those fields hand out. The trailing 0 is
  // identical for every provider.
  public DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl(
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerVectorApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      Activity activityParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activity = activityParam;
    // The ids 0 to 19 here run in the same order as the keys later put into the view-model map,
    // from EmojiChooserViewModel to RoomListSharedActionViewModel.
    emojiChooserViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 0, 0);
    keysBackupRestoreFromKeyViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 1, 0);
    keysBackupRestoreSharedViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 2, 0);
    keysBackupRestoreFromPassphraseViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 3, 0);
    keysBackupSetupSharedViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 4, 0);
    configurationViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 5, 0);
    userListSharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 6, 0);
    homeSharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 7, 0);
    messageSharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 8, 0);
    roomListQuickActionsSharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 9, 0);
    roomAliasBottomSheetSharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 10, 0);
    roomHistoryVisibilitySharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 11, 0);
    roomJoinRuleSharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 12, 0);
    roomDirectorySharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 13, 0);
    roomDetailSharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 14, 0);
    roomProfileSharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 15, 0);
    discoverySharedViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 16, 0);
    spacePreviewSharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 17, 0);
    spacePeopleSharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 18, 0);
    roomListSharedActionViewModelProvider = new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 19, 0);
    // SingleCheck memoizes the first result with plain lazy initialization and no lock. The second
    // get() returns the stored object, but two threads racing on the very first get() could each
    // run the delegate.
    factoryProvider = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 20, 0));
    // DoubleCheck memoizes under double-checked locking. The first get() from any thread builds
    // the object once, and every later get() on this component returns that same instance.
    reactionsSummaryFactoryProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 21, 0));
    contentUploadStateTrackerBinderProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 22, 0));
    contentDownloadStateTrackerBinderProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 23, 0));
    timelineMediaSizeProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 24, 0));
    providesSharedViewPoolProvider = DoubleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 25, 0));
    // This is the second provider wrapped in SingleCheck rather than DoubleCheck, with the same
    // unlocked first-call behaviour as factoryProvider.
    provideFragmentActivityProvider = SingleCheck.provider(new DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider(singletonCImpl, this, 26, 0));
  }

  // This returns a new ContextHelper on each call. It is built from the application context from
  // the singleton component, not from this activity.
  public final ContextHelper assetReader() {
    return new ContextHelper(singletonCImpl.context());
  }

  // Each call creates a new TwoDependencyHolder around a new RoomOpenTrace. Only the
  // VectorPreferences argument is fetched from the singleton component's provider.
  public final TwoDependencyHolder notificationPermissionManager() {
    return new TwoDependencyHolder(new RoomOpenTrace(), (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get());
  }

  // A new SwitchAccountUseCase and a new ApplicationContextHolder are made per call. The session
  // holder, last-session store and active-session source are the singleton-wide instances. The
  // dispatchers come straight from the static module method and are not cached by this component.
  public final SwitchAccountUseCase switchAccountUseCase() {
    // authenticationService(), unifiedPushHelper(), stringProvider() and context() are methods of
    // the singleton component. Whether they return fresh or shared objects is decided there, not
    // by this method.
    return new SwitchAccountUseCase(singletonCImpl.authenticationService(), (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get(), (LastActiveSessionStore) singletonCImpl.lastActiveSessionStoreProvider.get(), VectorStaticModule_ProvidesCoroutineDispatchersFactory.providesCoroutineDispatchers(), (ActiveSessionDataSource) singletonCImpl.activeSessionDataSourceProvider.get(), singletonCImpl.unifiedPushHelper(), singletonCImpl.stringProvider(), new ApplicationContextHolder(singletonCImpl.context(), (byte) 0));
  }

  // Every call builds a new ImmutableMap and a new VectorViewModelFactory. The provider values are
  // this component's fields, though, so all factories from one component share the same twenty
  // providers.
  public final VectorViewModelFactory viewModelFactory() {
    // The size hint of 20 matches the twenty put calls; it only presizes the builder and does not
    // cap it. buildOrThrow throws IllegalArgumentException if any class key is put twice. Adding a
    // view model therefore needs a new, unique class key; a 21st entry with the hint left at 20
    // still works, merely without exact presizing.
    return new VectorViewModelFactory(((ImmutableMap.Builder) ImmutableMap.builderWithExpectedSize(20)).put(EmojiChooserViewModel.class, ((Provider) emojiChooserViewModelProvider)).put(KeysBackupRestoreFromKeyViewModel.class, ((Provider) keysBackupRestoreFromKeyViewModelProvider)).put(KeysBackupRestoreSharedViewModel.class, ((Provider) keysBackupRestoreSharedViewModelProvider)).put(KeysBackupRestoreFromPassphraseViewModel.class, ((Provider) keysBackupRestoreFromPassphraseViewModelProvider)).put(KeysBackupSetupSharedViewModel.class, ((Provider) keysBackupSetupSharedViewModelProvider)).put(ConfigurationViewModel.class, ((Provider) configurationViewModelProvider)).put(UserListSharedActionViewModel.class, ((Provider) userListSharedActionViewModelProvider)).put(HomeSharedActionViewModel.class, ((Provider) homeSharedActionViewModelProvider)).put(MessageSharedActionViewModel.class, ((Provider) messageSharedActionViewModelProvider)).put(RoomListQuickActionsSharedActionViewModel.class, ((Provider) roomListQuickActionsSharedActionViewModelProvider)).put(RoomAliasBottomSheetSharedActionViewModel.class, ((Provider) roomAliasBottomSheetSharedActionViewModelProvider)).put(RoomHistoryVisibilitySharedActionViewModel.class, ((Provider) roomHistoryVisibilitySharedActionViewModelProvider)).put(RoomJoinRuleSharedActionViewModel.class, ((Provider) roomJoinRuleSharedActionViewModelProvider)).put(RoomDirectorySharedActionViewModel.class, ((Provider) roomDirectorySharedActionViewModelProvider)).put(RoomDetailSharedActionViewModel.class, ((Provider) roomDetailSharedActionViewModelProvider)).put(RoomProfileSharedActionViewModel.class, ((Provider) roomProfileSharedActionViewModelProvider)).put(DiscoverySharedViewModel.class, ((Provider) discoverySharedViewModelProvider)).put(SpacePreviewSharedActionViewModel.class, ((Provider) spacePreviewSharedActionViewModelProvider)).put(SpacePeopleSharedActionViewModel.class, ((Provider) spacePeopleSharedActionViewModelProvider)).put(RoomListSharedActionViewModel.class, ((Provider) roomListSharedActionViewModelProvider)).buildOrThrow());
  }

  // The app declares no Hilt view models, so no key marks one and every view model comes from the
  // activity's own default factory.
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // A new ViewModelCBuilder is created on each call, constructed with no reference to this
    // component or its parents. The empty map means the key check finds no class marked.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.<Class<?>, Boolean>emptyMap(), new DaggerVectorApplication_HiltComponents_SingletonC$ViewModelCBuilder());
  }

  // The builder receives all three component references, including this activity component.
  // Components it creates can therefore reach the activity-scoped providers above, and the
  // DoubleCheck-cached objects are shared by every fragment component built from this activity
  // component.
  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return new DaggerVectorApplication_HiltComponents_SingletonC$FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }

  // Only the singleton component is passed here. View components built this way cannot reach this
  // activity component, its retained parent or the stored Activity through this builder.
  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    return new DaggerVectorApplication_HiltComponents_SingletonC$ViewCBuilder(singletonCImpl);
  }
}
