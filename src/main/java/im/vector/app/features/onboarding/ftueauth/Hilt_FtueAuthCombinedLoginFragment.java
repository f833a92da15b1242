/*
 * Binds the combined login step of onboarding, a fragment built on AbstractSSOFtueAuthFragment, to
 * a Hilt dependency component and wraps its context and layout inflater around that component. One
 * component manager is created lazily and shared by generatedComponent and both onAttach
 * overloads. Each attach builds the wrapped context and calls inject. inject runs once per
 * instance and builds loginFieldsValidation and loginErrorParser from services of the singleton
 * component.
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
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.features.home.InitSyncStepFormatter;


public abstract class Hilt_FtueAuthCombinedLoginFragment<VB extends ViewBinding> extends AbstractSSOFtueAuthFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile because generatedComponent checks it before taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Guards inject, so the two objects are built once per fragment instance.
     */
    public boolean injected = false;

    public Hilt_FtueAuthCombinedLoginFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // The second check under the lock keeps two threads that both saw null from creating two
        // managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager ==  null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper componentContext;

    // When set, getContext() returns the wrapped context even if the fragment has no host context.
    public boolean disableGetContextFix;

    @Override
    public final Context getContext() {
        // Until initializeComponentContext runs the flag is false, so a fragment without a host
        // context gets null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories gets the superclass factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Built once, so the first host context seen is the one that gets wrapped.
        if (componentContext == null) {
            componentContext =
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called from both onAttach overloads after the context wrapper exists.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement this fragment's
            // injector.
            FtueAuthCombinedLoginFragment_GeneratedInjector injector = (FtueAuthCombinedLoginFragment_GeneratedInjector) generatedComponent();
            FtueAuthCombinedLoginFragment fragment = (FtueAuthCombinedLoginFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            // Both new objects take their dependencies from the singleton component, reached
            // through the fragment component.
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = impl.singletonCImpl;
            fragment.loginFieldsValidation = new InitSyncStepFormatter(singletonCImpl.stringProvider());
            fragment.loginErrorParser = new LoginErrorParser(singletonCImpl.defaultErrorFormatter(),
                    singletonCImpl.stringProvider());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The host context comes first, so it is available to wrap.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // A null wrapper means the first attach; a re-attach from a different activity throws
        // IllegalStateException.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context wrapped around this fragment.
        return result.cloneInContext(
            FragmentComponentManager.createContextWrapper(result, this));
    }
}
