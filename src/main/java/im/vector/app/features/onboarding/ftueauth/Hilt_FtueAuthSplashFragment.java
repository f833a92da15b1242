/*
 * Base for the splash fragment that hooks it into Hilt injection. Each attach wraps the host
 * context once and then injects the subclass fields once, taking them from a fragment component
 * that is created lazily under a lock. getContext, the cloned layout inflater and the default view
 * model factory all go through that wrapper and component, so every lookup made from this fragment
 * resolves against it.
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

import im.vector.app.core.utils.StatelessDependency;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.features.settings.VectorPreferences;

public abstract class Hilt_FtueAuthSplashFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
    /**
     * Cached wrapper around the host context. It is created lazily and kept for the fragment's
     * lifetime.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile for the double-checked creation in generatedComponent, so other threads never see a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    /**
     * Prevents a second injection when both attach overloads run.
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
        // Returns null only when the host context is missing and the flag is clear; otherwise the
        // wrapper is handed out.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured together with the wrapper, from the first host context.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Flipped before resolving, so recursion through a lookup cannot inject twice.
            injected = true;
            FtueAuthSplashFragment_GeneratedInjector injector = (FtueAuthSplashFragment_GeneratedInjector) generatedComponent();
            FtueAuthSplashFragment fragment = (FtueAuthSplashFragment) this;
            // Preferences and build metadata are taken from singleton-scope providers. The feature
            // holder is a new instance for each fragment.
            fragment.vectorPreferences = (VectorPreferences) ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.vectorPreferencesProvider.get();
            fragment.vectorFeatures = new StatelessDependency();
            fragment.buildMeta = (BuildMeta) ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.providesBuildMetaProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Calls super first so that super.getContext() is available when the wrapper is created.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries this fragment's component, so inflated views can be
        // injected.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested here can receive injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Rejects attaching to a second activity once a wrapper exists, since the injected state
        // would still refer to the first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

}
