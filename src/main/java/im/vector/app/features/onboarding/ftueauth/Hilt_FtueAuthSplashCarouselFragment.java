/*
 * Base for the splash carousel fragment that connects it to Hilt dependency injection before its
 * subclass code runs. On attach it first wraps the host context and then fills the subclass's
 * fields once from a fragment component. That component is created lazily under a lock. The same
 * wrapper is returned from getContext and is used to clone the layout inflater, so views and
 * lookups resolve through the component. The default view model factory is also wrapped so this
 * fragment can obtain Hilt view models.
 */
package im.vector.app.features.onboarding.ftueauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import im.vector.app.core.di.FourDependencyHolder;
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

public abstract class Hilt_FtueAuthSplashCarouselFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
    /**
     * Wrapped host context. It is created on the first attach or getContext call and reused after
     * that. onAttach(Activity) compares it against the new activity to catch reattachment
     * elsewhere.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so that a manager published inside the lock is fully visible to threads that see it
     * non-null and skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    /**
     * Makes inject a one-time step even though both onAttach overloads call it.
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
        // With no host context and the flag clear, behaves like a detached fragment and returns
        // null instead of a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context the wrapper is built from, so it reflects the first
            // context this fragment attached to.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Set before any lookup runs, so a reentrant call made while resolving dependencies
            // returns at once.
            injected = true;
            FtueAuthSplashCarouselFragment_GeneratedInjector injector = (FtueAuthSplashCarouselFragment_GeneratedInjector) generatedComponent();
            FtueAuthSplashCarouselFragment fragment = (FtueAuthSplashCarouselFragment) this;
            // Preferences and build metadata come from singleton-scope providers. The feature
            // holder and the carousel controller are new objects for each fragment instance.
            fragment.vectorPreferences = (VectorPreferences) ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.vectorPreferencesProvider.get();
            fragment.vectorFeatures = new StatelessDependency();
            fragment.carouselController = new SplashCarouselController();
            // The state factory is built from four singleton-scope objects taken from the
            // component.
            fragment.carouselStateFactory = new FourDependencyHolder(((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.context(), ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.stringProvider(), ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.defaultLocaleProvider(), ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.themeProvider(), 25);
            fragment.buildMeta = (BuildMeta) ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.providesBuildMetaProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super runs first so the host context exists before the wrapper is built from it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context that carries its component, so they can be
        // injected as well.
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
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // because the cached wrapper and the injected fields would still belong to the old one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

}
