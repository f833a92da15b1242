/*
 * Hilt base class for the search fragment: it wraps the fragment's context in a Hilt context,
 * builds the fragment component lazily, and fills SearchFragment's fields on first attach. Both
 * onAttach overloads run the same sequence: initializeComponentContext first, then inject. Inject
 * needs that order because it reads generatedComponent, which builds its component manager from
 * this fragment. getContext and onGetLayoutInflater hand out the wrapped context so views and
 * callers see the Hilt context.
 */
package im.vector.app.features.home.room.detail.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.utils.StatelessDependency;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.di.ApplicationContextHolder;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.features.home.room.detail.composer.AudioMessageHelper;
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker;
import im.vector.app.features.home.room.detail.timeline.helper.StubTimelineEventCallback;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.translation.MessageTranslationStore;
import im.vector.app.features.voice.VoiceRecorderProvider;
import im.vector.lib.core.utils.timer.Clock;

import org.gallarel.android.sdk.api.util.RoomOpenTrace;

public abstract class Hilt_SearchFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Created once by initializeComponentContext and never cleared, so a later attach to another
     * activity would still point at the first one.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the real context at the same time componentContext is created; until then it stays
     * false.
     */
    public boolean disableGetContextFix;
    /**
     * Guards inject so fields are set only once per instance, even though both onAttach overloads
     * call it.
     */
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A fragment attached earlier to activity A and now to activity B fails the check below,
        // because its wrapper still belongs to A.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the locked test stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // A detached fragment returns null like a plain Fragment, unless the flag read at first
        // initialization disables that, in which case the earlier wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The null test makes repeat calls from getContext and each onAttach cheap and keeps the
        // first wrapper.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
        }
    }

    public final void inject() {
        if (!this.injected) {
            // Set before any field is assigned, so a second onAttach in the same attach finds it
            // true and skips the work.
            this.injected = true;
            // Field injection of SearchFragment from the Hilt fragment and singleton components
            SearchFragment_GeneratedInjector injector = (SearchFragment_GeneratedInjector) generatedComponent();
            SearchFragment fragment = (SearchFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentComponent = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonComponent = fragmentComponent.singletonCImpl;
            // The result controller gets session, strings, date formatting, clock, timeline
            // factories and preferences from the components, plus a fresh stub callback in place
            // of a real timeline callback.
            fragment.controller = new SearchResultController(
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonComponent),
                    singletonComponent.stringProvider(),
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(singletonComponent),
                    (Clock) singletonComponent.providesDefaultClockProvider.get(),
                    fragmentComponent.timelineItemFactory(),
                    fragmentComponent.timelineRetrieversFactory(),
                    new StubTimelineEventCallback(),
                    (VectorPreferences) singletonComponent.vectorPreferencesProvider.get());
            fragment.session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonComponent);
            // Every injection builds a new VoiceRecorderProvider and ApplicationContextHolder for
            // this helper.
            fragment.audioMessageHelper = new AudioMessageHelper(singletonComponent.context(),
                    (AudioMessagePlaybackTracker) singletonComponent.audioMessagePlaybackTrackerProvider.get(),
                    (BuildMeta) singletonComponent.providesBuildMetaProvider.get(),
                    (VectorPreferences) singletonComponent.vectorPreferencesProvider.get(),
                    new VoiceRecorderProvider(singletonComponent.context(), new StatelessDependency(), new RoomOpenTrace(),
                            new ApplicationContextHolder(singletonComponent.context(), (byte) 0)));
            // Read from the same provider as the tracker passed to audioMessageHelper above.
            fragment.playbackTracker = (AudioMessagePlaybackTracker) singletonComponent.audioMessagePlaybackTrackerProvider.get();
            fragment.colorProvider = singletonComponent.colorProvider();
            fragment.messageTranslationStore = (MessageTranslationStore) singletonComponent.messageTranslationStoreProvider.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
