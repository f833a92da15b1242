/*
 * Base class for the edit-history bottom sheet that connects it to Hilt. It creates a fragment
 * component manager on first use, wraps the fragment's context and layout inflater so lookups go
 * through that component, and on attach fills the sheet's epoxy controller, attachment provider
 * factory and navigator. Each onAttach overload runs initializeComponentContext before inject.
 * inject reaches the singleton and activity graphs through generatedComponent. The injected flag
 * keeps a second attach from building the dependencies again.
 */
package im.vector.app.features.home.room.detail.timeline.edithistory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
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
import im.vector.app.core.platform.VectorBaseBottomSheetDialogFragment;
import im.vector.app.features.home.room.detail.timeline.helper.StubTimelineEventCallback;
import im.vector.app.features.html.EventHtmlRenderer;
import im.vector.app.features.media.AttachmentProviderFactory;
import im.vector.app.features.navigation.Navigator;
import im.vector.app.features.redaction.preservation.PreservedAttachmentResolver;
import im.vector.lib.core.utils.timer.Clock;

public abstract class Hilt_ViewEditHistoryBottomSheet<VB extends ViewBinding> extends VectorBaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check of
     * generatedComponent also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager, not its later use.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set before the dependencies are built, so a re-entrant or repeated inject call returns
     * without touching the fields.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: after creation this check skips the lock, and the second check
        // inside the lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag, so a later attach keeps both
        // values from the first one.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, so this returns null and the sheet still reads
        // as detached. When FragmentGetContextFix.isFragmentGetContextFixDisabled gave true at first
        // initialization, a wrapper is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's fragment factory helper, and that helper's result
        // becomes the default factory for view models requested by this sheet.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // Passes on the first attach, when there is no wrapper yet, or when the wrapper's activity
        // is the one now attaching. A different activity means the same fragment instance moved
        // between activities, and the state check throws with this message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this path does not check whether an earlier wrapper
        // belongs to the same activity.
        initializeComponentContext();
        inject();
    }

    // Fills the sheet's dependencies from the generated components, only once.
    public final void inject() {
        if (!injected) {
            injected = true;
            // Both casts depend on generatedComponent returning the fragment component; any other
            // object throws ClassCastException here.
            ViewEditHistoryBottomSheet_GeneratedInjector injector = (ViewEditHistoryBottomSheet_GeneratedInjector) generatedComponent();
            ViewEditHistoryBottomSheet sheet = (ViewEditHistoryBottomSheet) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentCImpl.singletonCImpl;
            // Mixes singleton-scoped providers with the fragment component's timeline item and
            // retriever factories, and gives each injection its own StubTimelineEventCallback.
            sheet.epoxyController = new ViewEditHistoryEpoxyController(singletonCImpl.stringProvider(), singletonCImpl.colorProvider(),
                    (EventHtmlRenderer) singletonCImpl.eventHtmlRendererProvider.get(),
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(singletonCImpl),
                    (Clock) singletonCImpl.providesDefaultClockProvider.get(),
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl),
                    fragmentCImpl.timelineItemFactory(), fragmentCImpl.timelineRetrieversFactory(), new StubTimelineEventCallback());
            // The attachment factory takes its singleton graph through the fragment's activity
            // component rather than straight from fragmentCImpl.
            DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl = fragmentCImpl.activityCImpl;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl activitySingletonCImpl = activityCImpl.singletonCImpl;
            sheet.attachmentProviderFactory = new AttachmentProviderFactory(activitySingletonCImpl.imageContentRenderer(),
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(activitySingletonCImpl),
                    activitySingletonCImpl.stringProvider(),
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(activitySingletonCImpl),
                    (PreservedAttachmentResolver) activitySingletonCImpl.preservedAttachmentResolverProvider.get());
            // The navigator comes from the fragment-path singleton provider and is cast to
            // Navigator.
            sheet.navigator = (Navigator) singletonCImpl.defaultNavigatorProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Clones the parent inflater with a context wrapper, so views inflated for the sheet see
        // the fragment component through their context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }
}
