/*
 * Injects the timeline fragment's dependencies when it attaches. Most of them come from the
 * singleton and activity components, and a TimelineEventController and its helper factories are
 * built by hand. The first injection that finds the static backgroundHandler null starts a
 * HandlerThread and stores its Handler there, and later controllers receive that same Handler.
 * Context wrapping, lazy component creation and ViewModel factory wrapping follow the same steps
 * as the other Hilt_ classes above. The subclass must be a TimelineFragment for the casts in
 * inject to succeed.
 */
package im.vector.app.features.home.room.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.date.VectorDateFormatter;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.SingleDependencyHolder;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.core.resources.StringProvider;
import im.vector.app.features.home.AvatarRenderer;
import im.vector.app.features.home.room.detail.timeline.TimelineEventController;
import im.vector.app.features.home.room.detail.timeline.factory.MergedHeaderItemFactory;
import im.vector.app.features.home.room.detail.timeline.factory.ReadReceiptsItemFactory;
import im.vector.app.features.home.room.detail.timeline.factory.TimelineItemFactory;
import im.vector.app.features.home.room.detail.timeline.helper.AvatarSizeProvider;
import im.vector.app.features.home.room.detail.timeline.helper.ContentDownloadStateTrackerBinder;
import im.vector.app.features.home.room.detail.timeline.helper.ContentUploadStateTrackerBinder;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.home.room.detail.timeline.helper.ReactionsSummaryFactory;
import im.vector.app.features.home.room.detail.timeline.helper.TimelineEventVisibilityHelper;
import im.vector.app.features.home.room.detail.timeline.helper.TimelineMediaSizeProvider;
import im.vector.app.features.home.room.detail.timeline.render.PermalinkEventResolver;
import im.vector.app.features.home.room.detail.timeline.render.ProcessBodyOfReplyToEventUseCase;
import im.vector.app.features.media.MediaContentRevealManager;
import im.vector.app.features.media.SendingMediaGate;
import im.vector.app.features.notifications.NotificationDrawerManager;
import im.vector.app.features.notifications.NotificationUtils;
import im.vector.app.features.pgp.PgpDecryptor;
import im.vector.app.features.pgp.PgpKeyStore;
import im.vector.app.features.redaction.preservation.RedactedContentRepository;
import im.vector.app.features.redaction.preservation.RedactedContentRestorer;
import im.vector.app.features.redaction.preservation.RedactedContentRevealManager;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.translation.MessageTranslationStore;
import im.vector.lib.core.utils.timer.Clock;

import im.vector.app.core.di.FiveDependencyHolder;

import org.gallarel.android.sdk.api.session.Session;
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage;

public abstract class Hilt_TimelineFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    // The timeline building handler, shared by every timeline once the first one made it.
    public static Handler backgroundHandler;

    /**
     * Built once from the host context in initializeComponentContext; getContext returns this
     * wrapper rather than the raw context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Stays false until the wrapper is built; while false, getContext yields null for a detached
     * fragment.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile and written under componentManagerLock, so generatedComponent can test it without
     * locking.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Flipped at the start of inject. Both onAttach overloads call inject, and this flag makes
     * every call after the first do nothing.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists; the second, inside the lock,
        // stops two first callers from each making one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Both conditions are needed: with no host context and the fix active, null is returned
        // and no wrapper is created.
        if (super.getContext() == null && !disableGetContextFix) {
                    return null;
                }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // The wrapper and the flag are set together, from the same host context, only on the
            // first call.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
                    // The component object serves as TimelineFragment_GeneratedInjector and, after
                    // a second cast, as FragmentCImpl, whose singleton and activity components
                    // supply the providers below.
                    TimelineFragment_GeneratedInjector injector = (TimelineFragment_GeneratedInjector) generatedComponent();
                    TimelineFragment timelineFragment = (TimelineFragment)this;
                    DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
                    // Alias so that the many singleton lookups below share one reference.
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentCImpl.singletonCImpl;
                    // The session comes from the singleton component's session accessor, which
                    // later lines call again for the controller, the read receipts and the
                    // permalinks.
                    timelineFragment.session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    timelineFragment.avatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
                    timelineFragment.avatarSizeProvider = fragmentCImpl.avatarSizeProvider();
                    // The activity component supplies the reactions summary factory, the upload
                    // and download binders and the media size provider; the other values come from
                    // the singleton or fragment components.
                    DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl _activityCImpl = fragmentCImpl.activityCImpl;
                    timelineFragment.reactionsSummaryFactory = (ReactionsSummaryFactory) _activityCImpl.reactionsSummaryFactoryProvider.get();
                    timelineFragment.pgpDecryptor = (PgpDecryptor) singletonCImpl.pgpDecryptorProvider.get();
                    timelineFragment.messageTranslationStore = (MessageTranslationStore) singletonCImpl.messageTranslationStoreProvider.get();
                    timelineFragment.pgpKeyStore = (PgpKeyStore) singletonCImpl.pgpKeyStoreProvider.get();
                    // From here to the controller construction, the locals gather the
                    // TimelineEventController arguments in the order its constructor takes them.
                    VectorDateFormatter dateFormatter = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(singletonCImpl);
                    VectorPreferences controllerPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                    ContentUploadStateTrackerBinder uploadBinder = (ContentUploadStateTrackerBinder) _activityCImpl.contentUploadStateTrackerBinderProvider.get();
                    ContentDownloadStateTrackerBinder downloadBinder = (ContentDownloadStateTrackerBinder) _activityCImpl.contentDownloadStateTrackerBinderProvider.get();
                    TimelineItemFactory timelineItemFactory = fragmentCImpl.timelineItemFactory();
                    TimelineMediaSizeProvider mediaSizeProvider = (TimelineMediaSizeProvider) _activityCImpl.timelineMediaSizeProvider.get();
                    ActiveSessionHolder activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
                    AvatarRenderer headerAvatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
                    AvatarSizeProvider headerAvatarSizeProvider = fragmentCImpl.avatarSizeProvider();
                    TimelineEventVisibilityHelper headerVisibilityHelper = fragmentCImpl.timelineEventVisibilityHelper();
                    RedactedContentRestorer redactedContentRestorer = (RedactedContentRestorer) singletonCImpl.redactedContentRestorerProvider.get();
                    // A new MergedHeaderItemFactory is made on each injection. Its five arguments
                    // are fetched just above, separately from the values of the same types given
                    // to the controller and the fragment.
                    MergedHeaderItemFactory mergedHeaderItemFactory = new MergedHeaderItemFactory(activeSessionHolder, headerAvatarRenderer, headerAvatarSizeProvider, headerVisibilityHelper, redactedContentRestorer);
                    Session controllerSession = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    // Shared timeline building handler, created on first use
                    Handler backgroundHandler = Hilt_TimelineFragment.backgroundHandler;
                    // Only an injection that finds the static field null starts the thread, and
                    // later ones reuse its Handler. The check and the assignment run without a
                    // lock.
                    if (backgroundHandler == null) {
                        // The second argument, 10, is the thread priority that the HandlerThread
                        // constructor takes.
                        HandlerThread thread = new HandlerThread("Vector-Timeline_Building_Thread", 10);
                        // start must come before getLooper, which waits for the new thread's
                        // Looper and returns none for a thread that was never started.
                        thread.start();
                        Looper looper = thread.getLooper();
                        // Stored in both the static field and the local, so this injection uses
                        // the same Handler it publishes.
                        backgroundHandler = Hilt_TimelineFragment.backgroundHandler = new Handler(looper);
                    }
                    // A separate visibility helper for the controller, apart from
                    // headerVisibilityHelper given to the merged header factory.
                    TimelineEventVisibilityHelper visibilityHelper = fragmentCImpl.timelineEventVisibilityHelper();
                    AvatarRenderer receiptsAvatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
                    Session receiptsSession = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    VectorPreferences receiptsPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                    // Read receipts get their own factory on each injection, built from the
                    // renderer, session and preferences fetched just above.
                    ReadReceiptsItemFactory readReceiptsItemFactory = new ReadReceiptsItemFactory(receiptsAvatarRenderer, receiptsSession, receiptsPreferences);
                    ReactionsSummaryFactory reactionsSummaryFactory = (ReactionsSummaryFactory) _activityCImpl.reactionsSummaryFactoryProvider.get();
                    SendingMediaGate sendingMediaGate = (SendingMediaGate) singletonCImpl.sendingMediaGateProvider.get();
                    Clock controllerClock = (Clock) singletonCImpl.providesDefaultClockProvider.get();
                    AvatarRenderer controllerAvatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
                    PermalinkEventResolver permalinkEventResolver = (PermalinkEventResolver) singletonCImpl.permalinkEventResolverProvider.get();
                    MatrixItemColorProvider controllerColorProvider = (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get();
                    // The controller receives eighteen positional arguments, including the shared
                    // backgroundHandler and the two factories built above; their order must match
                    // the constructor's.
                    timelineFragment.timelineEventController = new TimelineEventController(dateFormatter, controllerPreferences, uploadBinder, downloadBinder, timelineItemFactory, mediaSizeProvider, mergedHeaderItemFactory, controllerSession, backgroundHandler, visibilityHelper, readReceiptsItemFactory, reactionsSummaryFactory, sendingMediaGate, controllerClock, controllerAvatarRenderer, permalinkEventResolver, controllerColorProvider, singletonCImpl.stringProvider());
                    // The remaining fields are assigned one by one from singleton or fragment
                    // component accessors.
                    timelineFragment.permalinkHandler = singletonCImpl.permalinkHandler();
                    timelineFragment.notificationDrawerManager = (NotificationDrawerManager) singletonCImpl.notificationDrawerManagerProvider.get();
                    singletonCImpl.eventHtmlRendererProvider.get();
                    timelineFragment.processBodyOfReplyToEventUseCase = (ProcessBodyOfReplyToEventUseCase) singletonCImpl.processBodyOfReplyToEventUseCaseProvider.get();
                    // The same preferences provider also feeds the controller and threadsManager
                    // through separate calls.
                    timelineFragment.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                    timelineFragment.redactedContentRevealManager = (RedactedContentRevealManager) singletonCImpl.redactedContentRevealManagerProvider.get();
                    timelineFragment.redactedContentRepository = (RedactedContentRepository) singletonCImpl.redactedContentRepositoryProvider.get();
                    VectorPreferences threadsPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
                    LightweightSettingsStorage lightweightSettingsStorage = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mlightweightSettingsStorage(singletonCImpl);
                    StringProvider stringProvider = singletonCImpl.stringProvider();
                    // threadsManager is a FiveDependencyHolder made here from preferences,
                    // lightweight settings storage and a string provider.
                    timelineFragment.threadsManager = new FiveDependencyHolder(threadsPreferences, lightweightSettingsStorage, stringProvider);
                    timelineFragment.colorProvider = singletonCImpl.colorProvider();
                    singletonCImpl.dimensionConverter();
                    timelineFragment.userPreferencesProvider = singletonCImpl.userPreferencesProvider();
                    timelineFragment.notificationUtils = (NotificationUtils) singletonCImpl.notificationUtilsProvider.get();
                    timelineFragment.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get();
                    timelineFragment.imageContentRenderer = singletonCImpl.imageContentRenderer();
                    timelineFragment.mediaContentRevealManager = (MediaContentRevealManager) singletonCImpl.mediaContentRevealManagerProvider.get();
                    timelineFragment.roomDetailPendingActionStore = (RoomDetailPendingActionStore) singletonCImpl.roomDetailPendingActionStoreProvider.get();
                    singletonCImpl.audioMessagePlaybackTrackerProvider.get();
                    fragmentCImpl.shareIntentHandler();
                    // The fragment's clock comes from the same default clock provider as
                    // controllerClock.
                    timelineFragment.clock = (Clock) singletonCImpl.providesDefaultClockProvider.get();
                    timelineFragment.galleryOrCameraDialogHelperFactory = fragmentCImpl.galleryOrCameraDialogHelperFactory();
                    Session permalinkSession = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
                    // permalinkFactory is a new SingleDependencyHolder around a freshly fetched
                    // session, with 8 passed as its second argument.
                    timelineFragment.permalinkFactory = new SingleDependencyHolder(permalinkSession, 8);
                    timelineFragment.displayableEventFormatter = singletonCImpl.displayableEventFormatter();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up first and injection runs second; both steps are guarded, so a
        // repeated attach redoes neither.
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper _contextWrapper = componentContext;
        // Stops one instance from attaching to two activities: an existing wrapper must belong to
        // the activity now attaching.
        boolean mustBeOnce = _contextWrapper == null || FragmentComponentManager.findActivity(_contextWrapper) == activity;
        Preconditions.checkState(mustBeOnce, "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment use a clone of the inflater whose context is a new
        // wrapper around the original inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested without an explicit factory go through this fragment factory, which
        // keeps the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
     }
}
