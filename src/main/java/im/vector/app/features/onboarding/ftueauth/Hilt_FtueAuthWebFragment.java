/*
 * Base for the web fragment that wires it into Hilt injection. On attach it wraps the host context
 * and then sets the subclass's asset reader and user agent builder once, using a fragment
 * component that is created lazily under a lock. The wrapper serves getContext and the cloned
 * inflater, and the component also backs the wrapped view model factory.
 */
package im.vector.app.features.onboarding.ftueauth;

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

public abstract class Hilt_FtueAuthWebFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
    /**
     * Host context wrapper. It is created once and then reused.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    /**
     * Keeps injection to a single run across both attach overloads.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
        // Returns null with no host context and the flag clear; otherwise returns the cached
        // wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context at the same moment the wrapper is first built.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Set first, so a reentrant call during lookup returns without injecting.
            injected = true;
            FtueAuthWebFragment_GeneratedInjector injector = (FtueAuthWebFragment_GeneratedInjector) generatedComponent();
            FtueAuthWebFragment fragment = (FtueAuthWebFragment) this;
            // The asset reader comes from the activity-level component, so it belongs to the
            // hosting activity. The user agent builder comes from a singleton-scope provider.
            fragment.assetReader = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).activityCImpl.assetReader();
            fragment.userAgentSpoofBuilder = (UserAgentSpoofBuilder) ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.userAgentSpoofBuilderProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super before the wrapper, so super.getContext() is already populated.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context that carries this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Rejects reattachment to a different activity, because the asset reader was taken from
        // the old activity's component.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

}
