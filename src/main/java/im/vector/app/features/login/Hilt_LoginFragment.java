/*
 * Gives the login fragment Hilt wiring without injecting any fields. On the first attach through
 * either overload it wraps the host context and resolves the fragment component, making sure the
 * component is built and is of the expected injector type. getContext returns that wrapper once
 * attached, onGetLayoutInflater binds inflation to it, and getDefaultViewModelProviderFactory
 * hands view model creation to Hilt's fragment factory. A single componentManager, created lazily
 * under a lock, backs every component lookup.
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

public abstract class Hilt_LoginFragment<VB extends ViewBinding> extends AbstractSSOLoginFragment<VB> implements GeneratedComponentManager {
    /**
     * volatile pairs with the double-checked creation in generatedComponent so readers never see a
     * partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;

    
    @Override
    public final Object generatedComponent() {
        // The first, unlocked test is the fast path; the repeated test inside the lock stops a
        // second manager from being created by a racing thread.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    
    @Override
    public final Context getContext() {
        // Returns null while detached unless initializeComponentContext has already read the fix
        // flag as disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses this fragment's wrapper, so inflated views can reach the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    public final void initializeComponentContext() {
        // Built only on the first call; the stored wrapper is what onAttach(Activity) checks a new
        // activity against.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Shared guard with onAttach(Activity), so component resolution happens once however
        // attach is delivered.
        if (!injected) {
            injected = true;
            // No members to inject; the component is only resolved and checked.
            LoginFragment_GeneratedInjector injector = (LoginFragment_GeneratedInjector) generatedComponent();
            injector.getClass();
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper wrappedActivity = componentContext;
        // Either this is the first attach, with no wrapper yet, or the wrapper must belong to the
        // same activity; otherwise checkState throws.
        Preconditions.checkState(wrappedActivity == null ||
                FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            LoginFragment_GeneratedInjector injector = (LoginFragment_GeneratedInjector) generatedComponent();
            // getClass is called only to dereference the cast result; a null component would fail
            // here with NullPointerException.
            injector.getClass();
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the base default factory for view models that Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
