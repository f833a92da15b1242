/*
 * Serves the context-available callback for many activity types, choosing its work from an integer
 * fixed at construction: id 0 prepares the AppCompat delegate, and the other ids fill one
 * activity's dependency fields from the generated Hilt component graph. When the callback fires,
 * onContextAvailable downcasts the owner to the type its id names and checks that activity's
 * injected flag. If the flag is still false, it reaches the singleton component through the
 * activity's generated component and assigns each field from a provider, a component method or a
 * new object. LoginActivity's id hands the work to that activity's own inject method. Besides its
 * two final fields the listener keeps no state, and the injected flag on each activity is what
 * persists between dispatches.
 */
package im.vector.app;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.savedstate.SavedStateRegistry;

import im.vector.app.core.utils.StatelessDependency;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.EmojiCompatFontProvider;
import im.vector.app.SpaceStateHandler;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.glide.MediaCache;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.resources.StringArrayProvider;
import im.vector.app.core.session.AccountInfoCache;
import im.vector.app.core.vpn.VpnGate;
import im.vector.app.core.vpn.VpnGateState;
import im.vector.app.features.MainActivity;
import im.vector.app.features.MainActivity_GeneratedInjector;
import im.vector.app.features.attachments.editor.audio.AudioEditorActivity;
import im.vector.app.features.attachments.editor.audio.AudioEditorActivity_GeneratedInjector;
import im.vector.app.features.attachments.editor.image.ImageEditorActivity;
import im.vector.app.features.attachments.editor.image.ImageEditorActivity_GeneratedInjector;
import im.vector.app.features.attachments.preview.AttachmentsPreviewActivity;
import im.vector.app.features.attachments.preview.AttachmentsPreviewActivity_GeneratedInjector;
import im.vector.app.features.auth.ReAuthActivity;
import im.vector.app.features.auth.ReAuthActivity_GeneratedInjector;
import im.vector.app.features.createdirect.CreateDirectRoomActivity;
import im.vector.app.features.createdirect.CreateDirectRoomActivity_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreActivity;
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreActivity_GeneratedInjector;
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupManageActivity;
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupManageActivity_GeneratedInjector;
import im.vector.app.features.crypto.quads.SharedSecureStorageActivity;
import im.vector.app.features.crypto.quads.SharedSecureStorageActivity_GeneratedInjector;
import im.vector.app.features.home.AvatarRenderer;
import im.vector.app.features.home.HomeActivity;
import im.vector.app.features.home.HomeActivity_GeneratedInjector;
import im.vector.app.features.home.HomeScreenVisibility;
import im.vector.app.features.home.InitSyncStepFormatter;
import im.vector.app.features.home.ShortcutsHandler;
import im.vector.app.features.home.room.detail.RoomDetailActivity;
import im.vector.app.features.home.room.detail.RoomDetailActivity_GeneratedInjector;
import im.vector.app.features.home.room.detail.search.SearchActivity;
import im.vector.app.features.home.room.detail.search.SearchActivity_GeneratedInjector;
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.home.room.filtered.FilteredRoomsActivity;
import im.vector.app.features.home.room.filtered.FilteredRoomsActivity_GeneratedInjector;
import im.vector.app.features.home.room.list.home.invites.InvitesActivity;
import im.vector.app.features.home.room.list.home.invites.InvitesActivity_GeneratedInjector;
import im.vector.app.features.home.room.threads.ThreadsActivity;
import im.vector.app.features.home.room.threads.ThreadsActivity_GeneratedInjector;
import im.vector.app.features.imagepack.edit.ImagePackEditActivity;
import im.vector.app.features.imagepack.edit.ImagePackEditActivity_GeneratedInjector;
import im.vector.app.features.imagepack.edit.ImagePackListActivity;
import im.vector.app.features.imagepack.edit.ImagePackListActivity_GeneratedInjector;
import im.vector.app.features.invite.InviteUsersToRoomActivity;
import im.vector.app.features.invite.InviteUsersToRoomActivity_GeneratedInjector;
import im.vector.app.features.link.LinkHandlerActivity;
import im.vector.app.features.link.LinkHandlerActivity_GeneratedInjector;
import im.vector.app.features.location.LocationSharingActivity;
import im.vector.app.features.location.LocationSharingActivity_GeneratedInjector;
import im.vector.app.features.location.live.map.LiveLocationMapViewActivity;
import im.vector.app.features.location.live.map.LiveLocationMapViewActivity_GeneratedInjector;
import im.vector.app.features.login.LoginActivity;
import im.vector.app.features.login.SSORedirectRouterActivity;
import im.vector.app.features.login.SSORedirectRouterActivity_GeneratedInjector;
import im.vector.app.features.mdm.MdmService;
import im.vector.app.features.mentions.MentionsActivity;
import im.vector.app.features.mentions.MentionsActivity_GeneratedInjector;
import im.vector.app.features.navigation.Navigator;
import im.vector.app.features.notifications.NotificationDrawerManager;
import im.vector.app.features.onboarding.OnboardingActivity;
import im.vector.app.features.onboarding.OnboardingActivity_GeneratedInjector;
import im.vector.app.features.pin.PinActivity;
import im.vector.app.features.pin.PinActivity_GeneratedInjector;
import im.vector.app.features.pin.PinLocker;
import im.vector.app.features.pin.SharedPrefPinCodeStore;
import im.vector.app.features.pin.lockscreen.crypto.LockScreenKeyRepository;
import im.vector.app.features.pin.lockscreen.pincode.PinCodeHelper;
import im.vector.app.features.poll.create.CreatePollActivity;
import im.vector.app.features.poll.create.CreatePollActivity_GeneratedInjector;
import im.vector.app.features.popup.PopupAlertManager;
import im.vector.app.features.qrcode.QrCodeScannerActivity;
import im.vector.app.features.qrcode.QrCodeScannerActivity_GeneratedInjector;
import im.vector.app.features.rageshake.BugReporter;
import im.vector.app.features.rageshake.VectorUncaughtExceptionHandler;
import im.vector.app.features.reactions.EmojiReactionPickerActivity;
import im.vector.app.features.reactions.EmojiReactionPickerActivity_GeneratedInjector;
import im.vector.app.features.redaction.preservation.RedactionCacheCleaner;
import im.vector.app.features.redaction.preservation.RedactionPreservationService;
import im.vector.app.features.session.SessionListener;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.useragent.UserAgentSettings;

import im.vector.app.core.di.FiveDependencyHolder;

// One listener class shared by several activities: classId selects either the AppCompat
// delegate setup (0) or the Hilt member injection for a specific activity type.
public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * The value is fixed at construction. 0 selects the delegate setup, and 1 to 28 each name one
     * activity type. Any other value falls to the default branch and is treated as an
     * EmojiReactionPickerActivity.
     */
    public final int classId;
    /**
     * This is the activity the listener serves. Every branch except 0 downcasts it, so its runtime
     * type has to agree with classId, or the cast throws ClassCastException once the context
     * becomes available.
     */
    public final AppCompatActivity owner;

    /**
     * The pairing of activity and classId is not checked here. A mismatch only shows up later, as
     * a ClassCastException inside onContextAvailable.
     */
    public ActivityContextListener(AppCompatActivity appCompatActivity, int classId) {
        // Both arguments are stored unchecked and final, so what this listener does on every later
        // dispatch is settled here. Serving a different activity or branch takes a new listener.
        this.classId = classId;
        // A null owner is accepted here. Casting null does not throw in Java, so the failure comes
        // later as a NullPointerException at the first member access in whichever branch runs: at
        // getDelegate() for id 0, for example, or at the injected read for id 5.
        this.owner = appCompatActivity;
    }

    /**
     * This runs while the activity's onCreate is in progress, once the context is available.
     * Fields assigned here are therefore already set when the activity's own onCreate code
     * continues after super.onCreate. Each call takes exactly one branch and returns from it.
     */
    @Override
    public final void onContextAvailable(android.content.Context context) {
        // The two fields are copied to locals once on entry. Every branch works from owner and
        // from components reached through it, so the Context argument plays no part in which
        // fields get set.
        int id = this.classId;
        AppCompatActivity appCompatActivity = this.owner;
        // Each case ends in its own return, so no branch falls through into the next. For example,
        // classId 10 runs only the HomeActivity body, and classId 22 runs only the single inject()
        // call.
        switch (id) {
            // Branch 0 performs no injection. It sets up the AppCompat delegate for any
            // AppCompatActivity, so owner needs no narrower type here. It has no injected flag, so
            // every dispatch with this id installs the factory and calls onCreate again.
            case 0:
                // The delegate is fetched once and used for both calls below, so the factory and
                // onCreate act on the same delegate.
                AppCompatDelegate delegate = appCompatActivity.getDelegate();
                // The view factory goes in before the delegate's onCreate. This matches the order
                // AppCompatActivity uses itself, so the AppCompat view substitutions are active
                // before any layout is inflated. The next statement reads the saved state under
                // "androidx:appcompat". SavedStateRegistry only allows that read after the
                // registry has been restored, and that holds here because context-available
                // listeners fire from the activity's onCreate. Consuming a key also removes it, so
                // a second read of the same key returns null.
                delegate.installViewFactory();
                // When nothing was saved under this key, for example on a first launch with no
                // earlier instance state, the read gives null, and that null is what the
                // delegate's onCreate receives below.
                android.os.Bundle savedState = appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                // This call comes after installViewFactory and after the saved-state read, keeping
                // AppCompatActivity's own order. Moving it ahead of the factory call would let the
                // delegate set itself up before the factory is in place.
                delegate.onCreate(savedState);
                // Leaving here means a listener built with id 0 never touches an injected flag or
                // assigns any field, whatever the owner's concrete type. This listener therefore
                // adds no injected fields to its owner.
                return;
            // classId 1 pairs with MainActivity. After the shared set it assigns thirteen more
            // fields, the most of any branch.
            case 1:
                // The downcast comes before the flag test, so a classId 1 listener whose owner is
                // not a MainActivity throws here and never reads or sets any injected flag.
                MainActivity mainActivity = (MainActivity) appCompatActivity;
                // The flag makes injection one-shot per activity instance, so a second dispatch on
                // the same object leaves every field as it is. The flag is set before any provider
                // is called. If a provider throws partway through, the flag stays true, no later
                // dispatch tries again, and the fields after the failing one keep their default
                // null.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    // MainActivity keeps the activity component in a local, not just its
                    // singletonCImpl, because switchAccountUseCase is taken from the activity
                    // component.
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl mainActivityComponent = (DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((MainActivity_GeneratedInjector) mainActivity.generatedComponent());
                    // mainSingleton is the singletonCImpl field of the component kept in
                    // mainActivityComponent. The mediaCache line further down reads that same
                    // field again through mainActivityComponent, so both paths lead to the same
                    // singleton component.
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl mainSingleton = mainActivityComponent.singletonCImpl;
                    // The run from sessionListener through debugReceiver forms the shared set:
                    // twelve assignments plus the vectorLocaleProvider call. It repeats in the
                    // same order in every branch from 1 to the default, except 22 and 23. A field
                    // added to this set has to be added to each of those branches, or the
                    // activities that miss it keep null.
                    mainActivity.sessionListener = (SessionListener) mainSingleton.sessionListenerProvider.get();
                    // pinLocker is the only pin-related member MainActivity shares with the other
                    // activities. pinCodeHelper and lockScreenKeyRepository further down are
                    // filled for MainActivity alone.
                    mainActivity.pinLocker = (PinLocker) mainSingleton.pinLockerProvider.get();
                    mainActivity.vpnGateState = (VpnGateState) mainSingleton.vpnGateStateProvider.get();
                    // The provider names carry prefixes the fields lack. buildMeta is fed by
                    // providesBuildMetaProvider, navigator by defaultNavigatorProvider and
                    // mdmService by defaultMdmServiceProvider, so searching the singleton for a
                    // field's own name does not always find its source.
                    mainActivity.buildMeta = (BuildMeta) mainSingleton.providesBuildMetaProvider.get();
                    // fontScalePreferences comes from a method on the singleton rather than from a
                    // Provider field. The same applies to errorFormatter and uiStateRepository
                    // further down. Each injection gets whatever that method returns on that call.
                    mainActivity.fontScalePreferences = mainSingleton.fontScalePreferencesImpl();
                    mainActivity.matrixItemColorProvider = (MatrixItemColorProvider) mainSingleton.matrixItemColorProvider.get();
                    mainSingleton.vectorLocaleProvider();
                    mainActivity.navigator = (Navigator) mainSingleton.defaultNavigatorProvider.get();
                    mainActivity.activeSessionHolder = (ActiveSessionHolder) mainSingleton.activeSessionHolderProvider.get();
                    mainActivity.vectorPreferences = (VectorPreferences) mainSingleton.vectorPreferencesProvider.get();
                    mainActivity.errorFormatter = mainSingleton.defaultErrorFormatter();
                    mainActivity.mdmService = (MdmService) mainSingleton.defaultMdmServiceProvider.get();
                    // A new StatelessDependency is made for each activity instead of being taken
                    // from the graph, so no two activities share this object.
                    mainActivity.debugReceiver = new StatelessDependency();
                    // MainActivity's extras begin here. notificationDrawerManager,
                    // popupAlertManager and shortcutsHandler are also filled for HomeActivity
                    // (classId 10) from the same three providers, so a change to any of those
                    // providers reaches both activities.
                    mainActivity.notificationDrawerManager = (NotificationDrawerManager) mainSingleton.notificationDrawerManagerProvider.get();
                    mainActivity.uiStateRepository = mainSingleton.sharedPreferencesUiStateRepository();
                    mainActivity.shortcutsHandler = (ShortcutsHandler) mainSingleton.shortcutsHandlerProvider.get();
                    // PinCodeHelper is put together here from two singleton providers rather than
                    // fetched whole. A change to its constructor has to be matched at this call.
                    mainActivity.pinCodeHelper = new PinCodeHelper((LockScreenKeyRepository) mainSingleton.lockScreenKeyRepositoryProvider.get(), (SharedPrefPinCodeStore) mainSingleton.sharedPrefPinCodeStoreProvider.get());
                    mainActivity.popupAlertManager = (PopupAlertManager) mainSingleton.popupAlertManagerProvider.get();
                    // redactionCacheCleaner and the redactionPreservationService on the next line
                    // are assigned in no other branch, so only MainActivity receives them from
                    // this listener.
                    mainActivity.redactionCacheCleaner = (RedactionCacheCleaner) mainSingleton.redactionCacheCleanerProvider.get();
                    mainActivity.redactionPreservationService = (RedactionPreservationService) mainSingleton.redactionPreservationServiceProvider.get();
                    // This uses the same provider that fed pinCodeHelper above. Whether the helper
                    // and this field end up holding one shared repository depends on how that
                    // provider is scoped.
                    mainActivity.lockScreenKeyRepository = (LockScreenKeyRepository) mainSingleton.lockScreenKeyRepositoryProvider.get();
                    // authenticationService comes from a singleton method rather than a Provider
                    // field. OnboardingActivity (classId 25) fills a field of the same name from
                    // this same method.
                    mainActivity.authenticationService = mainSingleton.authenticationService();
                    // This is the one field in this branch drawn from the activity component
                    // rather than the singleton, so it follows that component's lifetime.
                    mainActivity.switchAccountUseCase = mainActivityComponent.switchAccountUseCase();
                    // accountInfoCache, like switchAccountUseCase, mediaCache, uiStateRepository
                    // and vpnGate, appears in no other branch, so MainActivity is the only
                    // activity this listener equips with them.
                    mainActivity.accountInfoCache = (AccountInfoCache) mainSingleton.accountInfoCacheProvider.get();
                    // A new MediaCache is built for each injection around the singleton
                    // component's context(), so the cache object is not shared between activities.
                    mainActivity.mediaCache = new MediaCache(mainActivityComponent.singletonCImpl.context());
                    // vpnGate comes from vpnGateProvider, a different provider from the
                    // vpnGateStateProvider that filled vpnGateState in the shared set, so
                    // MainActivity ends up holding both objects.
                    mainActivity.vpnGate = (VpnGate) mainSingleton.vpnGateProvider.get();
                    // This return is reached only when every one of the twenty-five assignments
                    // above has completed without throwing.
                    return;
                }
                // This outer return is the path for a repeat dispatch. injected is already true,
                // so the call ends without reading the component or changing any field.
                return;
            // classId 2 pairs with AudioEditorActivity. This is the plain shape most branches
            // repeat: a downcast, the one-shot flag, then the shared set and nothing more.
            case 2:
                // The body after this cast matches branches 3 and 4 line for line apart from the
                // receiver and the generated injector type. Among those ids, the cast is the step
                // that tells them apart.
                AudioEditorActivity audioEditorActivity = (AudioEditorActivity) appCompatActivity;
                // A boolean field starts false unless the activity sets it otherwise, so the first
                // dispatch on a fresh AudioEditorActivity enters this block. For example, dispatch
                // one sets twelve fields, and dispatch two finds the flag true and returns below
                // without effect.
                if (!audioEditorActivity.injected) {
                    // The flag is set as the first statement inside the block. A dispatch on this
                    // same AudioEditorActivity that arrived while the fields below were still
                    // being filled would therefore already see true and skip.
                    audioEditorActivity.injected = true;
                    // Only singletonCImpl is needed in this branch, so the activity component is
                    // not kept in a local.
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl audioEditorSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((AudioEditorActivity_GeneratedInjector) audioEditorActivity.generatedComponent())).singletonCImpl;
                    audioEditorActivity.sessionListener = (SessionListener) audioEditorSingleton.sessionListenerProvider.get();
                    audioEditorActivity.pinLocker = (PinLocker) audioEditorSingleton.pinLockerProvider.get();
                    audioEditorActivity.vpnGateState = (VpnGateState) audioEditorSingleton.vpnGateStateProvider.get();
                    audioEditorActivity.buildMeta = (BuildMeta) audioEditorSingleton.providesBuildMetaProvider.get();
                    audioEditorActivity.fontScalePreferences = audioEditorSingleton.fontScalePreferencesImpl();
                    audioEditorActivity.matrixItemColorProvider = (MatrixItemColorProvider) audioEditorSingleton.matrixItemColorProvider.get();
                    audioEditorSingleton.vectorLocaleProvider();
                    audioEditorActivity.navigator = (Navigator) audioEditorSingleton.defaultNavigatorProvider.get();
                    audioEditorActivity.activeSessionHolder = (ActiveSessionHolder) audioEditorSingleton.activeSessionHolderProvider.get();
                    audioEditorActivity.vectorPreferences = (VectorPreferences) audioEditorSingleton.vectorPreferencesProvider.get();
                    audioEditorActivity.errorFormatter = audioEditorSingleton.defaultErrorFormatter();
                    audioEditorActivity.mdmService = (MdmService) audioEditorSingleton.defaultMdmServiceProvider.get();
                    audioEditorActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 3 pairs with ImageEditorActivity. The fields it assigns are the shared set
            // only.
            case 3:
                // ImageEditorActivity has its own id even though its field list equals
                // AudioEditorActivity's. Each branch names a different generated injector
                // interface in its component cast, so the bodies cannot be merged by type alone.
                ImageEditorActivity imageEditorActivity = (ImageEditorActivity) appCompatActivity;
                if (!imageEditorActivity.injected) {
                    imageEditorActivity.injected = true;
                    // generatedComponent() is cast twice in a row, first to
                    // ImageEditorActivity_GeneratedInjector and then to the ActivityCImpl class,
                    // and both casts have to succeed. If either fails, ClassCastException is
                    // thrown after injected is already true, so the activity keeps every shared
                    // field null.
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl imageEditorSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((ImageEditorActivity_GeneratedInjector) imageEditorActivity.generatedComponent())).singletonCImpl;
                    imageEditorActivity.sessionListener = (SessionListener) imageEditorSingleton.sessionListenerProvider.get();
                    imageEditorActivity.pinLocker = (PinLocker) imageEditorSingleton.pinLockerProvider.get();
                    imageEditorActivity.vpnGateState = (VpnGateState) imageEditorSingleton.vpnGateStateProvider.get();
                    imageEditorActivity.buildMeta = (BuildMeta) imageEditorSingleton.providesBuildMetaProvider.get();
                    imageEditorActivity.fontScalePreferences = imageEditorSingleton.fontScalePreferencesImpl();
                    imageEditorActivity.matrixItemColorProvider = (MatrixItemColorProvider) imageEditorSingleton.matrixItemColorProvider.get();
                    imageEditorSingleton.vectorLocaleProvider();
                    imageEditorActivity.navigator = (Navigator) imageEditorSingleton.defaultNavigatorProvider.get();
                    imageEditorActivity.activeSessionHolder = (ActiveSessionHolder) imageEditorSingleton.activeSessionHolderProvider.get();
                    imageEditorActivity.vectorPreferences = (VectorPreferences) imageEditorSingleton.vectorPreferencesProvider.get();
                    imageEditorActivity.errorFormatter = imageEditorSingleton.defaultErrorFormatter();
                    imageEditorActivity.mdmService = (MdmService) imageEditorSingleton.defaultMdmServiceProvider.get();
                    imageEditorActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 4 pairs with AttachmentsPreviewActivity. The fields it assigns are the
            // shared set only.
            case 4:
                AttachmentsPreviewActivity attachmentsPreviewActivity = (AttachmentsPreviewActivity) appCompatActivity;
                if (!attachmentsPreviewActivity.injected) {
                    attachmentsPreviewActivity.injected = true;
                    // AttachmentsPreviewActivity keeps no reference to its activity component. The
                    // component is only an intermediate step on the way to singletonCImpl, and
                    // nothing else is read from it.
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl attachmentsPreviewSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((AttachmentsPreviewActivity_GeneratedInjector) attachmentsPreviewActivity.generatedComponent())).singletonCImpl;
                    attachmentsPreviewActivity.sessionListener = (SessionListener) attachmentsPreviewSingleton.sessionListenerProvider.get();
                    attachmentsPreviewActivity.pinLocker = (PinLocker) attachmentsPreviewSingleton.pinLockerProvider.get();
                    attachmentsPreviewActivity.vpnGateState = (VpnGateState) attachmentsPreviewSingleton.vpnGateStateProvider.get();
                    attachmentsPreviewActivity.buildMeta = (BuildMeta) attachmentsPreviewSingleton.providesBuildMetaProvider.get();
                    attachmentsPreviewActivity.fontScalePreferences = attachmentsPreviewSingleton.fontScalePreferencesImpl();
                    // The singleton member read here is named matrixItemColorProvider, the same as
                    // the activity field. The other provider fields in this set instead add a
                    // Provider suffix to the field name, as sessionListenerProvider does for
                    // sessionListener.
                    attachmentsPreviewActivity.matrixItemColorProvider = (MatrixItemColorProvider) attachmentsPreviewSingleton.matrixItemColorProvider.get();
                    attachmentsPreviewSingleton.vectorLocaleProvider();
                    attachmentsPreviewActivity.navigator = (Navigator) attachmentsPreviewSingleton.defaultNavigatorProvider.get();
                    attachmentsPreviewActivity.activeSessionHolder = (ActiveSessionHolder) attachmentsPreviewSingleton.activeSessionHolderProvider.get();
                    attachmentsPreviewActivity.vectorPreferences = (VectorPreferences) attachmentsPreviewSingleton.vectorPreferencesProvider.get();
                    attachmentsPreviewActivity.errorFormatter = attachmentsPreviewSingleton.defaultErrorFormatter();
                    attachmentsPreviewActivity.mdmService = (MdmService) attachmentsPreviewSingleton.defaultMdmServiceProvider.get();
                    attachmentsPreviewActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 5 pairs with ReAuthActivity. The fields it assigns are the shared set only.
            case 5:
                // The cast ties classId 5 to ReAuthActivity. An id of 5 on an owner of another
                // type throws here, before the component is looked up or the flag is read.
                ReAuthActivity reAuthActivity = (ReAuthActivity) appCompatActivity;
                if (!reAuthActivity.injected) {
                    reAuthActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl reAuthSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((ReAuthActivity_GeneratedInjector) reAuthActivity.generatedComponent())).singletonCImpl;
                    // The assignments run one after another with no try block. An exception from
                    // any provider in this list propagates out of onContextAvailable into the
                    // activity's onCreate, which is running at that moment.
                    reAuthActivity.sessionListener = (SessionListener) reAuthSingleton.sessionListenerProvider.get();
                    reAuthActivity.pinLocker = (PinLocker) reAuthSingleton.pinLockerProvider.get();
                    reAuthActivity.vpnGateState = (VpnGateState) reAuthSingleton.vpnGateStateProvider.get();
                    reAuthActivity.buildMeta = (BuildMeta) reAuthSingleton.providesBuildMetaProvider.get();
                    reAuthActivity.fontScalePreferences = reAuthSingleton.fontScalePreferencesImpl();
                    reAuthActivity.matrixItemColorProvider = (MatrixItemColorProvider) reAuthSingleton.matrixItemColorProvider.get();
                    reAuthSingleton.vectorLocaleProvider();
                    reAuthActivity.navigator = (Navigator) reAuthSingleton.defaultNavigatorProvider.get();
                    reAuthActivity.activeSessionHolder = (ActiveSessionHolder) reAuthSingleton.activeSessionHolderProvider.get();
                    reAuthActivity.vectorPreferences = (VectorPreferences) reAuthSingleton.vectorPreferencesProvider.get();
                    reAuthActivity.errorFormatter = reAuthSingleton.defaultErrorFormatter();
                    reAuthActivity.mdmService = (MdmService) reAuthSingleton.defaultMdmServiceProvider.get();
                    reAuthActivity.debugReceiver = new StatelessDependency();
                    reAuthSingleton.authenticationService();
                    return;
                }
                return;
            // classId 6 pairs with CreateDirectRoomActivity. The fields it assigns are the shared
            // set only.
            case 6:
                CreateDirectRoomActivity createDirectRoomActivity = (CreateDirectRoomActivity) appCompatActivity;
                if (!createDirectRoomActivity.injected) {
                    createDirectRoomActivity.injected = true;
                    // Only the singleton component is used for CreateDirectRoomActivity, so
                    // bindings that exist only on the activity component play no part in its
                    // fields.
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl createDirectRoomSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((CreateDirectRoomActivity_GeneratedInjector) createDirectRoomActivity.generatedComponent())).singletonCImpl;
                    createDirectRoomActivity.sessionListener = (SessionListener) createDirectRoomSingleton.sessionListenerProvider.get();
                    createDirectRoomActivity.pinLocker = (PinLocker) createDirectRoomSingleton.pinLockerProvider.get();
                    createDirectRoomActivity.vpnGateState = (VpnGateState) createDirectRoomSingleton.vpnGateStateProvider.get();
                    createDirectRoomActivity.buildMeta = (BuildMeta) createDirectRoomSingleton.providesBuildMetaProvider.get();
                    createDirectRoomActivity.fontScalePreferences = createDirectRoomSingleton.fontScalePreferencesImpl();
                    createDirectRoomActivity.matrixItemColorProvider = (MatrixItemColorProvider) createDirectRoomSingleton.matrixItemColorProvider.get();
                    createDirectRoomSingleton.vectorLocaleProvider();
                    // navigator is the one field that every flag-guarded branch assigns, including
                    // the single-field SSORedirectRouterActivity branch. Code shared across those
                    // activities can rely on navigator after injection, but not on the rest of the
                    // shared set.
                    createDirectRoomActivity.navigator = (Navigator) createDirectRoomSingleton.defaultNavigatorProvider.get();
                    createDirectRoomActivity.activeSessionHolder = (ActiveSessionHolder) createDirectRoomSingleton.activeSessionHolderProvider.get();
                    createDirectRoomActivity.vectorPreferences = (VectorPreferences) createDirectRoomSingleton.vectorPreferencesProvider.get();
                    createDirectRoomActivity.errorFormatter = createDirectRoomSingleton.defaultErrorFormatter();
                    createDirectRoomActivity.mdmService = (MdmService) createDirectRoomSingleton.defaultMdmServiceProvider.get();
                    createDirectRoomActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 7 pairs with KeysBackupRestoreActivity. The fields it assigns are the shared
            // set only.
            case 7:
                // Ids 7 and 8 sit next to each other and lead to identical field lists. Swapping
                // them changes nothing except which type the owner has to have at this cast.
                KeysBackupRestoreActivity keysBackupRestoreActivity = (KeysBackupRestoreActivity) appCompatActivity;
                // The flag is read and written without any lock. The guard assumes that dispatches
                // for one activity instance do not run at the same time.
                if (!keysBackupRestoreActivity.injected) {
                    keysBackupRestoreActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl keysBackupRestoreSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((KeysBackupRestoreActivity_GeneratedInjector) keysBackupRestoreActivity.generatedComponent())).singletonCImpl;
                    keysBackupRestoreActivity.sessionListener = (SessionListener) keysBackupRestoreSingleton.sessionListenerProvider.get();
                    keysBackupRestoreActivity.pinLocker = (PinLocker) keysBackupRestoreSingleton.pinLockerProvider.get();
                    keysBackupRestoreActivity.vpnGateState = (VpnGateState) keysBackupRestoreSingleton.vpnGateStateProvider.get();
                    keysBackupRestoreActivity.buildMeta = (BuildMeta) keysBackupRestoreSingleton.providesBuildMetaProvider.get();
                    keysBackupRestoreActivity.fontScalePreferences = keysBackupRestoreSingleton.fontScalePreferencesImpl();
                    keysBackupRestoreActivity.matrixItemColorProvider = (MatrixItemColorProvider) keysBackupRestoreSingleton.matrixItemColorProvider.get();
                    keysBackupRestoreSingleton.vectorLocaleProvider();
                    keysBackupRestoreActivity.navigator = (Navigator) keysBackupRestoreSingleton.defaultNavigatorProvider.get();
                    keysBackupRestoreActivity.activeSessionHolder = (ActiveSessionHolder) keysBackupRestoreSingleton.activeSessionHolderProvider.get();
                    keysBackupRestoreActivity.vectorPreferences = (VectorPreferences) keysBackupRestoreSingleton.vectorPreferencesProvider.get();
                    keysBackupRestoreActivity.errorFormatter = keysBackupRestoreSingleton.defaultErrorFormatter();
                    keysBackupRestoreActivity.mdmService = (MdmService) keysBackupRestoreSingleton.defaultMdmServiceProvider.get();
                    keysBackupRestoreActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 8 pairs with KeysBackupManageActivity. The fields it assigns are the shared
            // set only.
            case 8:
                KeysBackupManageActivity keysBackupManageActivity = (KeysBackupManageActivity) appCompatActivity;
                if (!keysBackupManageActivity.injected) {
                    keysBackupManageActivity.injected = true;
                    // The singleton reference lives in a local only for the duration of this
                    // block, and nothing is cached on the listener. A listener for another
                    // KeysBackupManageActivity instance repeats the lookup through that instance's
                    // own generatedComponent().
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl keysBackupManageSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((KeysBackupManageActivity_GeneratedInjector) keysBackupManageActivity.generatedComponent())).singletonCImpl;
                    keysBackupManageActivity.sessionListener = (SessionListener) keysBackupManageSingleton.sessionListenerProvider.get();
                    keysBackupManageActivity.pinLocker = (PinLocker) keysBackupManageSingleton.pinLockerProvider.get();
                    keysBackupManageActivity.vpnGateState = (VpnGateState) keysBackupManageSingleton.vpnGateStateProvider.get();
                    keysBackupManageActivity.buildMeta = (BuildMeta) keysBackupManageSingleton.providesBuildMetaProvider.get();
                    keysBackupManageActivity.fontScalePreferences = keysBackupManageSingleton.fontScalePreferencesImpl();
                    keysBackupManageActivity.matrixItemColorProvider = (MatrixItemColorProvider) keysBackupManageSingleton.matrixItemColorProvider.get();
                    keysBackupManageSingleton.vectorLocaleProvider();
                    keysBackupManageActivity.navigator = (Navigator) keysBackupManageSingleton.defaultNavigatorProvider.get();
                    keysBackupManageActivity.activeSessionHolder = (ActiveSessionHolder) keysBackupManageSingleton.activeSessionHolderProvider.get();
                    keysBackupManageActivity.vectorPreferences = (VectorPreferences) keysBackupManageSingleton.vectorPreferencesProvider.get();
                    keysBackupManageActivity.errorFormatter = keysBackupManageSingleton.defaultErrorFormatter();
                    keysBackupManageActivity.mdmService = (MdmService) keysBackupManageSingleton.defaultMdmServiceProvider.get();
                    keysBackupManageActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 9 pairs with SharedSecureStorageActivity. The fields it assigns are the
            // shared set only.
            case 9:
                SharedSecureStorageActivity sharedSecureStorageActivity = (SharedSecureStorageActivity) appCompatActivity;
                if (!sharedSecureStorageActivity.injected) {
                    sharedSecureStorageActivity.injected = true;
                    // The generated injector interface differs per branch, here
                    // SharedSecureStorageActivity_GeneratedInjector. Every branch then casts to
                    // the same ActivityCImpl class, so each activity reaches its singleton through
                    // the same kind of component.
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl sharedSecureStorageSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((SharedSecureStorageActivity_GeneratedInjector) sharedSecureStorageActivity.generatedComponent())).singletonCImpl;
                    sharedSecureStorageActivity.sessionListener = (SessionListener) sharedSecureStorageSingleton.sessionListenerProvider.get();
                    sharedSecureStorageActivity.pinLocker = (PinLocker) sharedSecureStorageSingleton.pinLockerProvider.get();
                    sharedSecureStorageActivity.vpnGateState = (VpnGateState) sharedSecureStorageSingleton.vpnGateStateProvider.get();
                    sharedSecureStorageActivity.buildMeta = (BuildMeta) sharedSecureStorageSingleton.providesBuildMetaProvider.get();
                    sharedSecureStorageActivity.fontScalePreferences = sharedSecureStorageSingleton.fontScalePreferencesImpl();
                    sharedSecureStorageActivity.matrixItemColorProvider = (MatrixItemColorProvider) sharedSecureStorageSingleton.matrixItemColorProvider.get();
                    sharedSecureStorageSingleton.vectorLocaleProvider();
                    sharedSecureStorageActivity.navigator = (Navigator) sharedSecureStorageSingleton.defaultNavigatorProvider.get();
                    sharedSecureStorageActivity.activeSessionHolder = (ActiveSessionHolder) sharedSecureStorageSingleton.activeSessionHolderProvider.get();
                    sharedSecureStorageActivity.vectorPreferences = (VectorPreferences) sharedSecureStorageSingleton.vectorPreferencesProvider.get();
                    sharedSecureStorageActivity.errorFormatter = sharedSecureStorageSingleton.defaultErrorFormatter();
                    sharedSecureStorageActivity.mdmService = (MdmService) sharedSecureStorageSingleton.defaultMdmServiceProvider.get();
                    sharedSecureStorageActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 10 pairs with HomeActivity. After the shared set it assigns twelve more
            // fields.
            case 10:
                // HomeActivity's branch fills twenty-four fields in all, the twelve shared ones
                // followed by twelve extras. That is second only to MainActivity's twenty-five.
                HomeActivity homeActivity = (HomeActivity) appCompatActivity;
                if (!homeActivity.injected) {
                    homeActivity.injected = true;
                    // HomeActivity keeps its activity component because
                    // notificationPermissionManager is taken from it. Every other field in this
                    // branch comes from the singleton component.
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl homeActivityComponent = (DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((HomeActivity_GeneratedInjector) homeActivity.generatedComponent());
                    // homeSingleton is read from the kept component, so the singleton fields and
                    // the notificationPermissionManager at the end of this branch both come from
                    // one generatedComponent() result.
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl homeSingleton = homeActivityComponent.singletonCImpl;
                    homeActivity.sessionListener = (SessionListener) homeSingleton.sessionListenerProvider.get();
                    homeActivity.pinLocker = (PinLocker) homeSingleton.pinLockerProvider.get();
                    homeActivity.vpnGateState = (VpnGateState) homeSingleton.vpnGateStateProvider.get();
                    homeActivity.buildMeta = (BuildMeta) homeSingleton.providesBuildMetaProvider.get();
                    homeActivity.fontScalePreferences = homeSingleton.fontScalePreferencesImpl();
                    homeActivity.matrixItemColorProvider = (MatrixItemColorProvider) homeSingleton.matrixItemColorProvider.get();
                    homeSingleton.vectorLocaleProvider();
                    homeActivity.navigator = (Navigator) homeSingleton.defaultNavigatorProvider.get();
                    homeActivity.activeSessionHolder = (ActiveSessionHolder) homeSingleton.activeSessionHolderProvider.get();
                    homeActivity.vectorPreferences = (VectorPreferences) homeSingleton.vectorPreferencesProvider.get();
                    homeActivity.errorFormatter = homeSingleton.defaultErrorFormatter();
                    homeActivity.mdmService = (MdmService) homeSingleton.defaultMdmServiceProvider.get();
                    homeActivity.debugReceiver = new StatelessDependency();
                    // HomeActivity's extra fields start here, after the shared set. If one of
                    // these providers throws, the shared fields are already assigned and the
                    // remaining extras stay null.
                    homeActivity.vectorUncaughtExceptionHandler = (VectorUncaughtExceptionHandler) homeSingleton.vectorUncaughtExceptionHandlerProvider.get();
                    // vectorUncaughtExceptionHandler on the line above, homeScreenVisibility here
                    // and bugReporter next are assigned in no other branch, so HomeActivity alone
                    // receives them through this listener.
                    homeActivity.homeScreenVisibility = (HomeScreenVisibility) homeSingleton.homeScreenVisibilityProvider.get();
                    homeActivity.bugReporter = (BugReporter) homeSingleton.bugReporterProvider.get();
                    homeActivity.notificationDrawerManager = (NotificationDrawerManager) homeSingleton.notificationDrawerManagerProvider.get();
                    homeActivity.popupAlertManager = (PopupAlertManager) homeSingleton.popupAlertManagerProvider.get();
                    homeActivity.shortcutsHandler = (ShortcutsHandler) homeSingleton.shortcutsHandlerProvider.get();
                    // permalinkHandler comes from a singleton method rather than a Provider field.
                    // HomeActivity is the only activity here whose permalinkHandler field is
                    // filled.
                    homeActivity.permalinkHandler = homeSingleton.permalinkHandler();
                    // avatarRenderer is also filled for SearchActivity (classId 12) from the same
                    // avatarRendererProvider.
                    homeActivity.avatarRenderer = (AvatarRenderer) homeSingleton.avatarRendererProvider.get();
                    // InitSyncStepFormatter is built fresh for each injection around the
                    // singleton's stringProvider(), rather than taken from a Provider.
                    homeActivity.initSyncStepFormatter = new InitSyncStepFormatter(homeSingleton.stringProvider());
                    SpaceStateHandler spaceStateHandler = (SpaceStateHandler) homeSingleton.spaceStateHandlerImplProvider.get();
                    // unifiedPushHelper comes from a singleton method, so what HomeActivity holds
                    // depends on what that method returns on this call, not on a Provider's scope.
                    homeActivity.unifiedPushHelper = homeSingleton.unifiedPushHelper();
                    // nightlyProxy gets its own new StatelessDependency, separate from the one
                    // assigned to debugReceiver in this same branch.
                    homeActivity.nightlyProxy = new StatelessDependency();
                    // As the last assignment, notificationPermissionManager is left null if any
                    // earlier provider, method or constructor in this branch throws, including the
                    // InitSyncStepFormatter construction above.
                    homeActivity.notificationPermissionManager = homeActivityComponent.notificationPermissionManager();
                    return;
                }
                return;
            // classId 11 pairs with RoomDetailActivity. Its only extra field is playbackTracker.
            case 11:
                // RoomDetailActivity ends up with thirteen fields: the twelve shared ones plus
                // playbackTracker.
                RoomDetailActivity roomDetailActivity = (RoomDetailActivity) appCompatActivity;
                if (!roomDetailActivity.injected) {
                    roomDetailActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl roomDetailSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((RoomDetailActivity_GeneratedInjector) roomDetailActivity.generatedComponent())).singletonCImpl;
                    roomDetailActivity.sessionListener = (SessionListener) roomDetailSingleton.sessionListenerProvider.get();
                    roomDetailActivity.pinLocker = (PinLocker) roomDetailSingleton.pinLockerProvider.get();
                    roomDetailActivity.vpnGateState = (VpnGateState) roomDetailSingleton.vpnGateStateProvider.get();
                    roomDetailActivity.buildMeta = (BuildMeta) roomDetailSingleton.providesBuildMetaProvider.get();
                    roomDetailActivity.fontScalePreferences = roomDetailSingleton.fontScalePreferencesImpl();
                    roomDetailActivity.matrixItemColorProvider = (MatrixItemColorProvider) roomDetailSingleton.matrixItemColorProvider.get();
                    roomDetailSingleton.vectorLocaleProvider();
                    roomDetailActivity.navigator = (Navigator) roomDetailSingleton.defaultNavigatorProvider.get();
                    roomDetailActivity.activeSessionHolder = (ActiveSessionHolder) roomDetailSingleton.activeSessionHolderProvider.get();
                    roomDetailActivity.vectorPreferences = (VectorPreferences) roomDetailSingleton.vectorPreferencesProvider.get();
                    roomDetailActivity.errorFormatter = roomDetailSingleton.defaultErrorFormatter();
                    roomDetailActivity.mdmService = (MdmService) roomDetailSingleton.defaultMdmServiceProvider.get();
                    roomDetailActivity.debugReceiver = new StatelessDependency();
                    // playbackTracker is assigned last, so it is the one field left unset if an
                    // earlier provider in this branch throws.
                    roomDetailActivity.playbackTracker = (AudioMessagePlaybackTracker) roomDetailSingleton.audioMessagePlaybackTrackerProvider.get();
                    return;
                }
                return;
            // classId 12 pairs with SearchActivity. It adds session and avatarRenderer after the
            // shared set.
            case 12:
                // SearchActivity ends up with fourteen fields: the twelve shared ones, then
                // session, then avatarRenderer.
                SearchActivity searchActivity = (SearchActivity) appCompatActivity;
                if (!searchActivity.injected) {
                    searchActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl searchSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((SearchActivity_GeneratedInjector) searchActivity.generatedComponent())).singletonCImpl;
                    searchActivity.sessionListener = (SessionListener) searchSingleton.sessionListenerProvider.get();
                    searchActivity.pinLocker = (PinLocker) searchSingleton.pinLockerProvider.get();
                    searchActivity.vpnGateState = (VpnGateState) searchSingleton.vpnGateStateProvider.get();
                    searchActivity.buildMeta = (BuildMeta) searchSingleton.providesBuildMetaProvider.get();
                    searchActivity.fontScalePreferences = searchSingleton.fontScalePreferencesImpl();
                    searchActivity.matrixItemColorProvider = (MatrixItemColorProvider) searchSingleton.matrixItemColorProvider.get();
                    searchSingleton.vectorLocaleProvider();
                    searchActivity.navigator = (Navigator) searchSingleton.defaultNavigatorProvider.get();
                    searchActivity.activeSessionHolder = (ActiveSessionHolder) searchSingleton.activeSessionHolderProvider.get();
                    searchActivity.vectorPreferences = (VectorPreferences) searchSingleton.vectorPreferencesProvider.get();
                    searchActivity.errorFormatter = searchSingleton.defaultErrorFormatter();
                    searchActivity.mdmService = (MdmService) searchSingleton.defaultMdmServiceProvider.get();
                    searchActivity.debugReceiver = new StatelessDependency();
                    // session comes through the singleton's static accessor rather than through a
                    // Provider field. The field keeps whatever the accessor returned at injection
                    // time, and this listener never refreshes it.
                    searchActivity.session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(searchSingleton);
                    // avatarRenderer is assigned after session. If the session accessor throws,
                    // avatarRenderer is left null while the shared fields above are already set.
                    searchActivity.avatarRenderer = (AvatarRenderer) searchSingleton.avatarRendererProvider.get();
                    return;
                }
                return;
            // classId 13 pairs with FilteredRoomsActivity. The fields it assigns are the shared
            // set only.
            case 13:
                // FilteredRoomsActivity's branch has the plain shape: one downcast, the flag
                // guard, the singleton lookup and the twelve shared fields, with nothing added.
                FilteredRoomsActivity filteredRoomsActivity = (FilteredRoomsActivity) appCompatActivity;
                if (!filteredRoomsActivity.injected) {
                    filteredRoomsActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl filteredRoomsSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((FilteredRoomsActivity_GeneratedInjector) filteredRoomsActivity.generatedComponent())).singletonCImpl;
                    filteredRoomsActivity.sessionListener = (SessionListener) filteredRoomsSingleton.sessionListenerProvider.get();
                    filteredRoomsActivity.pinLocker = (PinLocker) filteredRoomsSingleton.pinLockerProvider.get();
                    filteredRoomsActivity.vpnGateState = (VpnGateState) filteredRoomsSingleton.vpnGateStateProvider.get();
                    filteredRoomsActivity.buildMeta = (BuildMeta) filteredRoomsSingleton.providesBuildMetaProvider.get();
                    filteredRoomsActivity.fontScalePreferences = filteredRoomsSingleton.fontScalePreferencesImpl();
                    filteredRoomsActivity.matrixItemColorProvider = (MatrixItemColorProvider) filteredRoomsSingleton.matrixItemColorProvider.get();
                    filteredRoomsSingleton.vectorLocaleProvider();
                    filteredRoomsActivity.navigator = (Navigator) filteredRoomsSingleton.defaultNavigatorProvider.get();
                    filteredRoomsActivity.activeSessionHolder = (ActiveSessionHolder) filteredRoomsSingleton.activeSessionHolderProvider.get();
                    filteredRoomsActivity.vectorPreferences = (VectorPreferences) filteredRoomsSingleton.vectorPreferencesProvider.get();
                    filteredRoomsActivity.errorFormatter = filteredRoomsSingleton.defaultErrorFormatter();
                    filteredRoomsActivity.mdmService = (MdmService) filteredRoomsSingleton.defaultMdmServiceProvider.get();
                    filteredRoomsActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 14 pairs with InvitesActivity. The fields it assigns are the shared set
            // only.
            case 14:
                // This listener writes the injected flag and each field directly rather than
                // through setters. InvitesActivity, like every type cast to here, has to expose
                // them as members that this class can assign.
                InvitesActivity invitesActivity = (InvitesActivity) appCompatActivity;
                if (!invitesActivity.injected) {
                    invitesActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl invitesSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((InvitesActivity_GeneratedInjector) invitesActivity.generatedComponent())).singletonCImpl;
                    invitesActivity.sessionListener = (SessionListener) invitesSingleton.sessionListenerProvider.get();
                    invitesActivity.pinLocker = (PinLocker) invitesSingleton.pinLockerProvider.get();
                    invitesActivity.vpnGateState = (VpnGateState) invitesSingleton.vpnGateStateProvider.get();
                    invitesActivity.buildMeta = (BuildMeta) invitesSingleton.providesBuildMetaProvider.get();
                    invitesActivity.fontScalePreferences = invitesSingleton.fontScalePreferencesImpl();
                    invitesActivity.matrixItemColorProvider = (MatrixItemColorProvider) invitesSingleton.matrixItemColorProvider.get();
                    invitesSingleton.vectorLocaleProvider();
                    invitesActivity.navigator = (Navigator) invitesSingleton.defaultNavigatorProvider.get();
                    invitesActivity.activeSessionHolder = (ActiveSessionHolder) invitesSingleton.activeSessionHolderProvider.get();
                    invitesActivity.vectorPreferences = (VectorPreferences) invitesSingleton.vectorPreferencesProvider.get();
                    invitesActivity.errorFormatter = invitesSingleton.defaultErrorFormatter();
                    invitesActivity.mdmService = (MdmService) invitesSingleton.defaultMdmServiceProvider.get();
                    invitesActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 15 pairs with ThreadsActivity. The fields it assigns are the shared set
            // only.
            case 15:
                // The flag guard means a second onContextAvailable on the same ThreadsActivity
                // instance, for example from a second listener built with id 15 for it, changes
                // nothing.
                ThreadsActivity threadsActivity = (ThreadsActivity) appCompatActivity;
                if (!threadsActivity.injected) {
                    threadsActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl threadsSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((ThreadsActivity_GeneratedInjector) threadsActivity.generatedComponent())).singletonCImpl;
                    threadsActivity.sessionListener = (SessionListener) threadsSingleton.sessionListenerProvider.get();
                    threadsActivity.pinLocker = (PinLocker) threadsSingleton.pinLockerProvider.get();
                    threadsActivity.vpnGateState = (VpnGateState) threadsSingleton.vpnGateStateProvider.get();
                    threadsActivity.buildMeta = (BuildMeta) threadsSingleton.providesBuildMetaProvider.get();
                    threadsActivity.fontScalePreferences = threadsSingleton.fontScalePreferencesImpl();
                    threadsActivity.matrixItemColorProvider = (MatrixItemColorProvider) threadsSingleton.matrixItemColorProvider.get();
                    threadsSingleton.vectorLocaleProvider();
                    threadsActivity.navigator = (Navigator) threadsSingleton.defaultNavigatorProvider.get();
                    threadsActivity.activeSessionHolder = (ActiveSessionHolder) threadsSingleton.activeSessionHolderProvider.get();
                    threadsActivity.vectorPreferences = (VectorPreferences) threadsSingleton.vectorPreferencesProvider.get();
                    threadsActivity.errorFormatter = threadsSingleton.defaultErrorFormatter();
                    threadsActivity.mdmService = (MdmService) threadsSingleton.defaultMdmServiceProvider.get();
                    threadsActivity.debugReceiver = new StatelessDependency();
                    AvatarRenderer avatarRenderer = (AvatarRenderer) threadsSingleton.avatarRendererProvider.get();
                    return;
                }
                return;
            // classId 16 pairs with ImagePackEditActivity. The fields it assigns are the shared
            // set only.
            case 16:
                ImagePackEditActivity imagePackEditActivity = (ImagePackEditActivity) appCompatActivity;
                if (!imagePackEditActivity.injected) {
                    imagePackEditActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl imagePackEditSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((ImagePackEditActivity_GeneratedInjector) imagePackEditActivity.generatedComponent())).singletonCImpl;
                    // sessionListener is assigned first, straight after the singleton lookup. The
                    // order of these twelve assignments is also the order in which their providers
                    // are first asked for objects during this activity's creation, which decides
                    // what is built first if a provider creates its object lazily.
                    imagePackEditActivity.sessionListener = (SessionListener) imagePackEditSingleton.sessionListenerProvider.get();
                    imagePackEditActivity.pinLocker = (PinLocker) imagePackEditSingleton.pinLockerProvider.get();
                    imagePackEditActivity.vpnGateState = (VpnGateState) imagePackEditSingleton.vpnGateStateProvider.get();
                    imagePackEditActivity.buildMeta = (BuildMeta) imagePackEditSingleton.providesBuildMetaProvider.get();
                    imagePackEditActivity.fontScalePreferences = imagePackEditSingleton.fontScalePreferencesImpl();
                    imagePackEditActivity.matrixItemColorProvider = (MatrixItemColorProvider) imagePackEditSingleton.matrixItemColorProvider.get();
                    imagePackEditSingleton.vectorLocaleProvider();
                    imagePackEditActivity.navigator = (Navigator) imagePackEditSingleton.defaultNavigatorProvider.get();
                    imagePackEditActivity.activeSessionHolder = (ActiveSessionHolder) imagePackEditSingleton.activeSessionHolderProvider.get();
                    imagePackEditActivity.vectorPreferences = (VectorPreferences) imagePackEditSingleton.vectorPreferencesProvider.get();
                    imagePackEditActivity.errorFormatter = imagePackEditSingleton.defaultErrorFormatter();
                    imagePackEditActivity.mdmService = (MdmService) imagePackEditSingleton.defaultMdmServiceProvider.get();
                    imagePackEditActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 17 pairs with ImagePackListActivity. The fields it assigns are the shared
            // set only.
            case 17:
                ImagePackListActivity imagePackListActivity = (ImagePackListActivity) appCompatActivity;
                // The guard works per instance. If the activity is recreated, the new
                // ImagePackListActivity has its own injected flag starting false, so this branch
                // runs in full again for it.
                if (!imagePackListActivity.injected) {
                    imagePackListActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl imagePackListSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((ImagePackListActivity_GeneratedInjector) imagePackListActivity.generatedComponent())).singletonCImpl;
                    imagePackListActivity.sessionListener = (SessionListener) imagePackListSingleton.sessionListenerProvider.get();
                    imagePackListActivity.pinLocker = (PinLocker) imagePackListSingleton.pinLockerProvider.get();
                    imagePackListActivity.vpnGateState = (VpnGateState) imagePackListSingleton.vpnGateStateProvider.get();
                    imagePackListActivity.buildMeta = (BuildMeta) imagePackListSingleton.providesBuildMetaProvider.get();
                    imagePackListActivity.fontScalePreferences = imagePackListSingleton.fontScalePreferencesImpl();
                    imagePackListActivity.matrixItemColorProvider = (MatrixItemColorProvider) imagePackListSingleton.matrixItemColorProvider.get();
                    imagePackListSingleton.vectorLocaleProvider();
                    imagePackListActivity.navigator = (Navigator) imagePackListSingleton.defaultNavigatorProvider.get();
                    imagePackListActivity.activeSessionHolder = (ActiveSessionHolder) imagePackListSingleton.activeSessionHolderProvider.get();
                    imagePackListActivity.vectorPreferences = (VectorPreferences) imagePackListSingleton.vectorPreferencesProvider.get();
                    imagePackListActivity.errorFormatter = imagePackListSingleton.defaultErrorFormatter();
                    imagePackListActivity.mdmService = (MdmService) imagePackListSingleton.defaultMdmServiceProvider.get();
                    imagePackListActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 18 pairs with InviteUsersToRoomActivity. The fields it assigns are the
            // shared set only.
            case 18:
                InviteUsersToRoomActivity inviteUsersToRoomActivity = (InviteUsersToRoomActivity) appCompatActivity;
                if (!inviteUsersToRoomActivity.injected) {
                    // The flag is set before generatedComponent() is called. An exception from the
                    // component lookup itself therefore also leaves InviteUsersToRoomActivity
                    // flagged but with all its fields null.
                    inviteUsersToRoomActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl inviteUsersToRoomSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((InviteUsersToRoomActivity_GeneratedInjector) inviteUsersToRoomActivity.generatedComponent())).singletonCImpl;
                    inviteUsersToRoomActivity.sessionListener = (SessionListener) inviteUsersToRoomSingleton.sessionListenerProvider.get();
                    inviteUsersToRoomActivity.pinLocker = (PinLocker) inviteUsersToRoomSingleton.pinLockerProvider.get();
                    inviteUsersToRoomActivity.vpnGateState = (VpnGateState) inviteUsersToRoomSingleton.vpnGateStateProvider.get();
                    inviteUsersToRoomActivity.buildMeta = (BuildMeta) inviteUsersToRoomSingleton.providesBuildMetaProvider.get();
                    inviteUsersToRoomActivity.fontScalePreferences = inviteUsersToRoomSingleton.fontScalePreferencesImpl();
                    inviteUsersToRoomActivity.matrixItemColorProvider = (MatrixItemColorProvider) inviteUsersToRoomSingleton.matrixItemColorProvider.get();
                    inviteUsersToRoomSingleton.vectorLocaleProvider();
                    inviteUsersToRoomActivity.navigator = (Navigator) inviteUsersToRoomSingleton.defaultNavigatorProvider.get();
                    inviteUsersToRoomActivity.activeSessionHolder = (ActiveSessionHolder) inviteUsersToRoomSingleton.activeSessionHolderProvider.get();
                    inviteUsersToRoomActivity.vectorPreferences = (VectorPreferences) inviteUsersToRoomSingleton.vectorPreferencesProvider.get();
                    inviteUsersToRoomActivity.errorFormatter = inviteUsersToRoomSingleton.defaultErrorFormatter();
                    inviteUsersToRoomActivity.mdmService = (MdmService) inviteUsersToRoomSingleton.defaultMdmServiceProvider.get();
                    inviteUsersToRoomActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 19 pairs with LinkHandlerActivity. The fields it assigns are the shared set
            // only.
            case 19:
                LinkHandlerActivity linkHandlerActivity = (LinkHandlerActivity) appCompatActivity;
                if (!linkHandlerActivity.injected) {
                    linkHandlerActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl linkHandlerSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((LinkHandlerActivity_GeneratedInjector) linkHandlerActivity.generatedComponent())).singletonCImpl;
                    linkHandlerActivity.sessionListener = (SessionListener) linkHandlerSingleton.sessionListenerProvider.get();
                    linkHandlerActivity.pinLocker = (PinLocker) linkHandlerSingleton.pinLockerProvider.get();
                    linkHandlerActivity.vpnGateState = (VpnGateState) linkHandlerSingleton.vpnGateStateProvider.get();
                    linkHandlerActivity.buildMeta = (BuildMeta) linkHandlerSingleton.providesBuildMetaProvider.get();
                    linkHandlerActivity.fontScalePreferences = linkHandlerSingleton.fontScalePreferencesImpl();
                    linkHandlerActivity.matrixItemColorProvider = (MatrixItemColorProvider) linkHandlerSingleton.matrixItemColorProvider.get();
                    linkHandlerSingleton.vectorLocaleProvider();
                    linkHandlerActivity.navigator = (Navigator) linkHandlerSingleton.defaultNavigatorProvider.get();
                    linkHandlerActivity.activeSessionHolder = (ActiveSessionHolder) linkHandlerSingleton.activeSessionHolderProvider.get();
                    linkHandlerActivity.vectorPreferences = (VectorPreferences) linkHandlerSingleton.vectorPreferencesProvider.get();
                    linkHandlerActivity.errorFormatter = linkHandlerSingleton.defaultErrorFormatter();
                    linkHandlerActivity.mdmService = (MdmService) linkHandlerSingleton.defaultMdmServiceProvider.get();
                    // debugReceiver is the last field set for LinkHandlerActivity. The further
                    // singleton call after it runs only once all twelve fields are in place, so an
                    // exception there would surface with the shared set already filled.
                    linkHandlerActivity.debugReceiver = new StatelessDependency();
                    linkHandlerSingleton.permalinkHandler();
                    return;
                }
                return;
            // classId 20 pairs with LocationSharingActivity. The fields it assigns are the shared
            // set only.
            case 20:
                // The cast is checked only at run time. Because owner is typed as
                // AppCompatActivity, classId 20 paired with an owner of an unrelated type compiles
                // and fails here.
                LocationSharingActivity locationSharingActivity = (LocationSharingActivity) appCompatActivity;
                if (!locationSharingActivity.injected) {
                    locationSharingActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl locationSharingSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((LocationSharingActivity_GeneratedInjector) locationSharingActivity.generatedComponent())).singletonCImpl;
                    locationSharingActivity.sessionListener = (SessionListener) locationSharingSingleton.sessionListenerProvider.get();
                    locationSharingActivity.pinLocker = (PinLocker) locationSharingSingleton.pinLockerProvider.get();
                    locationSharingActivity.vpnGateState = (VpnGateState) locationSharingSingleton.vpnGateStateProvider.get();
                    locationSharingActivity.buildMeta = (BuildMeta) locationSharingSingleton.providesBuildMetaProvider.get();
                    locationSharingActivity.fontScalePreferences = locationSharingSingleton.fontScalePreferencesImpl();
                    locationSharingActivity.matrixItemColorProvider = (MatrixItemColorProvider) locationSharingSingleton.matrixItemColorProvider.get();
                    locationSharingSingleton.vectorLocaleProvider();
                    locationSharingActivity.navigator = (Navigator) locationSharingSingleton.defaultNavigatorProvider.get();
                    locationSharingActivity.activeSessionHolder = (ActiveSessionHolder) locationSharingSingleton.activeSessionHolderProvider.get();
                    locationSharingActivity.vectorPreferences = (VectorPreferences) locationSharingSingleton.vectorPreferencesProvider.get();
                    locationSharingActivity.errorFormatter = locationSharingSingleton.defaultErrorFormatter();
                    locationSharingActivity.mdmService = (MdmService) locationSharingSingleton.defaultMdmServiceProvider.get();
                    locationSharingActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 21 pairs with LiveLocationMapViewActivity. The fields it assigns are the
            // shared set only.
            case 21:
                LiveLocationMapViewActivity liveLocationMapViewActivity = (LiveLocationMapViewActivity) appCompatActivity;
                if (!liveLocationMapViewActivity.injected) {
                    liveLocationMapViewActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl liveLocationMapViewSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((LiveLocationMapViewActivity_GeneratedInjector) liveLocationMapViewActivity.generatedComponent())).singletonCImpl;
                    liveLocationMapViewActivity.sessionListener = (SessionListener) liveLocationMapViewSingleton.sessionListenerProvider.get();
                    // Each provider result is cast to its field's type. A provider that yields
                    // another type throws ClassCastException at that assignment, after the fields
                    // before it, here sessionListener, have been set.
                    liveLocationMapViewActivity.pinLocker = (PinLocker) liveLocationMapViewSingleton.pinLockerProvider.get();
                    liveLocationMapViewActivity.vpnGateState = (VpnGateState) liveLocationMapViewSingleton.vpnGateStateProvider.get();
                    liveLocationMapViewActivity.buildMeta = (BuildMeta) liveLocationMapViewSingleton.providesBuildMetaProvider.get();
                    liveLocationMapViewActivity.fontScalePreferences = liveLocationMapViewSingleton.fontScalePreferencesImpl();
                    liveLocationMapViewActivity.matrixItemColorProvider = (MatrixItemColorProvider) liveLocationMapViewSingleton.matrixItemColorProvider.get();
                    liveLocationMapViewSingleton.vectorLocaleProvider();
                    liveLocationMapViewActivity.navigator = (Navigator) liveLocationMapViewSingleton.defaultNavigatorProvider.get();
                    liveLocationMapViewActivity.activeSessionHolder = (ActiveSessionHolder) liveLocationMapViewSingleton.activeSessionHolderProvider.get();
                    liveLocationMapViewActivity.vectorPreferences = (VectorPreferences) liveLocationMapViewSingleton.vectorPreferencesProvider.get();
                    liveLocationMapViewActivity.errorFormatter = liveLocationMapViewSingleton.defaultErrorFormatter();
                    liveLocationMapViewActivity.mdmService = (MdmService) liveLocationMapViewSingleton.defaultMdmServiceProvider.get();
                    liveLocationMapViewActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // LoginActivity does its own injection. No downcast-and-flag check happens in this
            // listener, so inject() is called on every dispatch, and any guard against repeats is
            // left to that method.
            case 22:
                ((LoginActivity) appCompatActivity).inject();
                // Nothing follows the inject() call, so an exception it throws leaves this
                // listener with no partial work of its own. The activity's fields are whatever
                // inject() had set before it failed.
                return;
            // classId 23 pairs with SSORedirectRouterActivity. It keeps the one-shot flag but has
            // a much smaller field list than the others.
            case 23:
                // With only one field to fill, this branch does the component lookup, the provider
                // call and the assignment in the single statement below the flag.
                SSORedirectRouterActivity ssoRedirectRouterActivity = (SSORedirectRouterActivity) appCompatActivity;
                // Although it guards a single assignment, the flag still makes this branch
                // one-shot. A second dispatch leaves navigator as first set, even if the provider
                // would now give another object.
                if (!ssoRedirectRouterActivity.injected) {
                    ssoRedirectRouterActivity.injected = true;
                    // SSORedirectRouterActivity receives only navigator. None of the shared fields
                    // the other branches fill are set for it, so its code cannot count on this
                    // listener having assigned them.
                    ssoRedirectRouterActivity.navigator = (Navigator) ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((SSORedirectRouterActivity_GeneratedInjector) ssoRedirectRouterActivity.generatedComponent())).singletonCImpl.defaultNavigatorProvider.get();
                    return;
                }
                return;
            // classId 24 pairs with MentionsActivity. The fields it assigns are the shared set
            // only.
            case 24:
                // MentionsActivity has the plain shape. This branch and the ones for ids 26 to 28
                // differ only in the activity and generated injector types they name.
                MentionsActivity mentionsActivity = (MentionsActivity) appCompatActivity;
                if (!mentionsActivity.injected) {
                    mentionsActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl mentionsSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((MentionsActivity_GeneratedInjector) mentionsActivity.generatedComponent())).singletonCImpl;
                    mentionsActivity.sessionListener = (SessionListener) mentionsSingleton.sessionListenerProvider.get();
                    mentionsActivity.pinLocker = (PinLocker) mentionsSingleton.pinLockerProvider.get();
                    mentionsActivity.vpnGateState = (VpnGateState) mentionsSingleton.vpnGateStateProvider.get();
                    mentionsActivity.buildMeta = (BuildMeta) mentionsSingleton.providesBuildMetaProvider.get();
                    mentionsActivity.fontScalePreferences = mentionsSingleton.fontScalePreferencesImpl();
                    mentionsActivity.matrixItemColorProvider = (MatrixItemColorProvider) mentionsSingleton.matrixItemColorProvider.get();
                    mentionsSingleton.vectorLocaleProvider();
                    mentionsActivity.navigator = (Navigator) mentionsSingleton.defaultNavigatorProvider.get();
                    mentionsActivity.activeSessionHolder = (ActiveSessionHolder) mentionsSingleton.activeSessionHolderProvider.get();
                    mentionsActivity.vectorPreferences = (VectorPreferences) mentionsSingleton.vectorPreferencesProvider.get();
                    mentionsActivity.errorFormatter = mentionsSingleton.defaultErrorFormatter();
                    mentionsActivity.mdmService = (MdmService) mentionsSingleton.defaultMdmServiceProvider.get();
                    mentionsActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 25 pairs with OnboardingActivity. It adds onboardingVariantFactory,
            // authenticationService and userAgentSettings after the shared set.
            case 25:
                // OnboardingActivity ends up with fifteen fields: the twelve shared ones plus its
                // three extras.
                OnboardingActivity onboardingActivity = (OnboardingActivity) appCompatActivity;
                if (!onboardingActivity.injected) {
                    onboardingActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl onboardingSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((OnboardingActivity_GeneratedInjector) onboardingActivity.generatedComponent())).singletonCImpl;
                    onboardingActivity.sessionListener = (SessionListener) onboardingSingleton.sessionListenerProvider.get();
                    onboardingActivity.pinLocker = (PinLocker) onboardingSingleton.pinLockerProvider.get();
                    onboardingActivity.vpnGateState = (VpnGateState) onboardingSingleton.vpnGateStateProvider.get();
                    onboardingActivity.buildMeta = (BuildMeta) onboardingSingleton.providesBuildMetaProvider.get();
                    onboardingActivity.fontScalePreferences = onboardingSingleton.fontScalePreferencesImpl();
                    onboardingActivity.matrixItemColorProvider = (MatrixItemColorProvider) onboardingSingleton.matrixItemColorProvider.get();
                    onboardingSingleton.vectorLocaleProvider();
                    onboardingActivity.navigator = (Navigator) onboardingSingleton.defaultNavigatorProvider.get();
                    onboardingActivity.activeSessionHolder = (ActiveSessionHolder) onboardingSingleton.activeSessionHolderProvider.get();
                    onboardingActivity.vectorPreferences = (VectorPreferences) onboardingSingleton.vectorPreferencesProvider.get();
                    onboardingActivity.errorFormatter = onboardingSingleton.defaultErrorFormatter();
                    onboardingActivity.mdmService = (MdmService) onboardingSingleton.defaultMdmServiceProvider.get();
                    onboardingActivity.debugReceiver = new StatelessDependency();
                    // onboardingVariantFactory is built new for each injection from three parts: a
                    // fresh StatelessDependency, a StringArrayProvider over the singleton's
                    // resources(), and BuildMeta. providesBuildMetaProvider.get() is called here a
                    // second time in this branch, and whether it returns the same object as the
                    // buildMeta field above depends on that provider's scope.
                    onboardingActivity.onboardingVariantFactory = new FiveDependencyHolder(new StatelessDependency(), new StringArrayProvider(onboardingSingleton.resources()), (BuildMeta) onboardingSingleton.providesBuildMetaProvider.get());
                    // This runs after onboardingVariantFactory is built. A failure in resources(),
                    // StringArrayProvider or the factory constructor leaves both
                    // authenticationService and userAgentSettings null.
                    onboardingActivity.authenticationService = onboardingSingleton.authenticationService();
                    // userAgentSettings is assigned in no other branch, so only OnboardingActivity
                    // receives it from this listener.
                    onboardingActivity.userAgentSettings = (UserAgentSettings) onboardingSingleton.userAgentSettingsProvider.get();
                    return;
                }
                return;
            // classId 26 pairs with PinActivity. The fields it assigns are the shared set only.
            case 26:
                // PinActivity gets pinLocker through the shared set, as does every other guarded
                // activity except SSORedirectRouterActivity. This branch adds no fields of its
                // own.
                PinActivity pinActivity = (PinActivity) appCompatActivity;
                if (!pinActivity.injected) {
                    pinActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl pinSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((PinActivity_GeneratedInjector) pinActivity.generatedComponent())).singletonCImpl;
                    pinActivity.sessionListener = (SessionListener) pinSingleton.sessionListenerProvider.get();
                    pinActivity.pinLocker = (PinLocker) pinSingleton.pinLockerProvider.get();
                    pinActivity.vpnGateState = (VpnGateState) pinSingleton.vpnGateStateProvider.get();
                    pinActivity.buildMeta = (BuildMeta) pinSingleton.providesBuildMetaProvider.get();
                    pinActivity.fontScalePreferences = pinSingleton.fontScalePreferencesImpl();
                    pinActivity.matrixItemColorProvider = (MatrixItemColorProvider) pinSingleton.matrixItemColorProvider.get();
                    pinSingleton.vectorLocaleProvider();
                    pinActivity.navigator = (Navigator) pinSingleton.defaultNavigatorProvider.get();
                    pinActivity.activeSessionHolder = (ActiveSessionHolder) pinSingleton.activeSessionHolderProvider.get();
                    pinActivity.vectorPreferences = (VectorPreferences) pinSingleton.vectorPreferencesProvider.get();
                    pinActivity.errorFormatter = pinSingleton.defaultErrorFormatter();
                    pinActivity.mdmService = (MdmService) pinSingleton.defaultMdmServiceProvider.get();
                    pinActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 27 pairs with CreatePollActivity. The fields it assigns are the shared set
            // only.
            case 27:
                // For id 27 the flow is: cast to CreatePollActivity, read injected, set it, cast
                // the generated component, then twelve assignments and a return. A second dispatch
                // stops after the flag read.
                CreatePollActivity createPollActivity = (CreatePollActivity) appCompatActivity;
                if (!createPollActivity.injected) {
                    createPollActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl createPollSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((CreatePollActivity_GeneratedInjector) createPollActivity.generatedComponent())).singletonCImpl;
                    createPollActivity.sessionListener = (SessionListener) createPollSingleton.sessionListenerProvider.get();
                    createPollActivity.pinLocker = (PinLocker) createPollSingleton.pinLockerProvider.get();
                    createPollActivity.vpnGateState = (VpnGateState) createPollSingleton.vpnGateStateProvider.get();
                    createPollActivity.buildMeta = (BuildMeta) createPollSingleton.providesBuildMetaProvider.get();
                    createPollActivity.fontScalePreferences = createPollSingleton.fontScalePreferencesImpl();
                    createPollActivity.matrixItemColorProvider = (MatrixItemColorProvider) createPollSingleton.matrixItemColorProvider.get();
                    createPollSingleton.vectorLocaleProvider();
                    createPollActivity.navigator = (Navigator) createPollSingleton.defaultNavigatorProvider.get();
                    createPollActivity.activeSessionHolder = (ActiveSessionHolder) createPollSingleton.activeSessionHolderProvider.get();
                    createPollActivity.vectorPreferences = (VectorPreferences) createPollSingleton.vectorPreferencesProvider.get();
                    createPollActivity.errorFormatter = createPollSingleton.defaultErrorFormatter();
                    createPollActivity.mdmService = (MdmService) createPollSingleton.defaultMdmServiceProvider.get();
                    createPollActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // classId 28 pairs with QrCodeScannerActivity. It is the highest id with its own case;
            // anything above it goes to the default branch.
            case 28:
                QrCodeScannerActivity qrCodeScannerActivity = (QrCodeScannerActivity) appCompatActivity;
                if (!qrCodeScannerActivity.injected) {
                    qrCodeScannerActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl qrCodeScannerSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((QrCodeScannerActivity_GeneratedInjector) qrCodeScannerActivity.generatedComponent())).singletonCImpl;
                    qrCodeScannerActivity.sessionListener = (SessionListener) qrCodeScannerSingleton.sessionListenerProvider.get();
                    qrCodeScannerActivity.pinLocker = (PinLocker) qrCodeScannerSingleton.pinLockerProvider.get();
                    qrCodeScannerActivity.vpnGateState = (VpnGateState) qrCodeScannerSingleton.vpnGateStateProvider.get();
                    qrCodeScannerActivity.buildMeta = (BuildMeta) qrCodeScannerSingleton.providesBuildMetaProvider.get();
                    qrCodeScannerActivity.fontScalePreferences = qrCodeScannerSingleton.fontScalePreferencesImpl();
                    qrCodeScannerActivity.matrixItemColorProvider = (MatrixItemColorProvider) qrCodeScannerSingleton.matrixItemColorProvider.get();
                    qrCodeScannerSingleton.vectorLocaleProvider();
                    qrCodeScannerActivity.navigator = (Navigator) qrCodeScannerSingleton.defaultNavigatorProvider.get();
                    qrCodeScannerActivity.activeSessionHolder = (ActiveSessionHolder) qrCodeScannerSingleton.activeSessionHolderProvider.get();
                    qrCodeScannerActivity.vectorPreferences = (VectorPreferences) qrCodeScannerSingleton.vectorPreferencesProvider.get();
                    qrCodeScannerActivity.errorFormatter = qrCodeScannerSingleton.defaultErrorFormatter();
                    qrCodeScannerActivity.mdmService = (MdmService) qrCodeScannerSingleton.defaultMdmServiceProvider.get();
                    // debugReceiver closes the shared set here, as in every other branch that has
                    // it. It is therefore the field left null whenever any earlier step of the set
                    // throws.
                    qrCodeScannerActivity.debugReceiver = new StatelessDependency();
                    return;
                }
                return;
            // Any classId not matched above ends up here, including negative values and anything
            // from 29 up, so this branch also serves as the catch-all. For such an id the owner
            // has to be an EmojiReactionPickerActivity, or the cast throws ClassCastException. A
            // new activity type needs its own case above; an id without one is routed here.
            default:
                // Because default is the catch-all, a listener whose id was mistyped, for instance
                // 30 meant as 3, reaches this cast. With an owner that is not an
                // EmojiReactionPickerActivity, it throws instead of running another activity's
                // injection.
                EmojiReactionPickerActivity emojiReactionPickerActivity = (EmojiReactionPickerActivity) appCompatActivity;
                // For example, classId 29 and classId -1 both land here and both test this same
                // flag. Two listeners with different unmatched ids on one
                // EmojiReactionPickerActivity therefore inject it only once.
                if (!emojiReactionPickerActivity.injected) {
                    emojiReactionPickerActivity.injected = true;
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl emojiReactionPickerSingleton = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((EmojiReactionPickerActivity_GeneratedInjector) emojiReactionPickerActivity.generatedComponent())).singletonCImpl;
                    emojiReactionPickerActivity.sessionListener = (SessionListener) emojiReactionPickerSingleton.sessionListenerProvider.get();
                    emojiReactionPickerActivity.pinLocker = (PinLocker) emojiReactionPickerSingleton.pinLockerProvider.get();
                    emojiReactionPickerActivity.vpnGateState = (VpnGateState) emojiReactionPickerSingleton.vpnGateStateProvider.get();
                    emojiReactionPickerActivity.buildMeta = (BuildMeta) emojiReactionPickerSingleton.providesBuildMetaProvider.get();
                    emojiReactionPickerActivity.fontScalePreferences = emojiReactionPickerSingleton.fontScalePreferencesImpl();
                    emojiReactionPickerActivity.matrixItemColorProvider = (MatrixItemColorProvider) emojiReactionPickerSingleton.matrixItemColorProvider.get();
                    emojiReactionPickerSingleton.vectorLocaleProvider();
                    emojiReactionPickerActivity.navigator = (Navigator) emojiReactionPickerSingleton.defaultNavigatorProvider.get();
                    emojiReactionPickerActivity.activeSessionHolder = (ActiveSessionHolder) emojiReactionPickerSingleton.activeSessionHolderProvider.get();
                    emojiReactionPickerActivity.vectorPreferences = (VectorPreferences) emojiReactionPickerSingleton.vectorPreferencesProvider.get();
                    emojiReactionPickerActivity.errorFormatter = emojiReactionPickerSingleton.defaultErrorFormatter();
                    emojiReactionPickerActivity.mdmService = (MdmService) emojiReactionPickerSingleton.defaultMdmServiceProvider.get();
                    emojiReactionPickerActivity.debugReceiver = new StatelessDependency();
                    // emojiCompatFontProvider is the only field this branch adds to the shared
                    // set.
                    emojiReactionPickerActivity.emojiCompatFontProvider = (EmojiCompatFontProvider) emojiReactionPickerSingleton.emojiCompatFontProvider.get();
                    // This return is reached only once all thirteen fields are set. The outer
                    // return below covers every later dispatch on this instance.
                    return;
                }
                return;
        }
    }
}
