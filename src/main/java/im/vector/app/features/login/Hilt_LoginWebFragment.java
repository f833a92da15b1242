/*
 * Hilt wiring for the web login fragment: on attach it wraps the fragment's context in a
 * component-aware wrapper, then fills the fragment's injected fields once from the fragment
 * component. The component manager is created lazily under a lock and shared by generatedComponent
 * and inject, so inject depends on it. getContext, the layout inflater and the view-model factory
 * each hand out component-aware versions, so views and view models built from this fragment reach
 * the same dependency graph.
 */
package im.vector.app.features.login;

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

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.features.settings.useragent.UserAgentSpoofBuilder;

public abstract class Hilt_LoginWebFragment<VB extends ViewBinding> extends AbstractLoginFragment<VB> implements GeneratedComponentManager {

    /**
     * Set once by initializeComponentContext and kept afterwards; stays null until the first
     * attach or first getContext call on an attached fragment.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;

    /**
     * Guards inject so the fields are set only once, even though both onAttach overloads call it.
     */
    public boolean injected = false;
    public final Object componentManagerLock = new Object();
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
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
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Read here so that getContext can decide whether a detached fragment still returns
            // the old wrapper.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached, with the flag false, null is returned instead of the stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // The component from generatedComponent is cast to the injector interface and then to
            // its concrete class, so the two fields can be filled straight from the activity-level
            // and singleton-level graphs.
            LoginWebFragment_GeneratedInjector injector = (LoginWebFragment_GeneratedInjector) generatedComponent();
            LoginWebFragment fragment = (LoginWebFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            fragment.assetReader = fragmentImpl.activityCImpl.assetReader();
            fragment.userAgentSpoofBuilder = (UserAgentSpoofBuilder) fragmentImpl.singletonCImpl.userAgentSpoofBuilderProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Context wrapping runs before inject, and both run only after the superclass has
        // attached.
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into the wrapper lets views inflated by this fragment reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models for this fragment can be built from its
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Deprecated
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if the fragment was already wrapped for a different
        // activity, which is the case the message describes for a reattached retained fragment.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
