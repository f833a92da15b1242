/*
 * Gives the fragment confirming a password-reset mail Hilt wiring with no fields to inject. The
 * first attach, through either overload, wraps the host context and resolves the fragment
 * component, casting it to the injector type as a check. From then on, getContext hands out the
 * wrapper and onGetLayoutInflater inflates views against it. getDefaultViewModelProviderFactory
 * sends view model creation through Hilt's fragment factory. One componentManager, created lazily
 * under componentManagerLock, serves every component request.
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

public abstract class Hilt_LoginResetPasswordMailConfirmationFragment<VB extends ViewBinding> extends AbstractLoginFragment<VB> implements GeneratedComponentManager {
    /**
     * volatile, so the unlocked null test in generatedComponent cannot observe a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;

    
    @Override
    public final Object generatedComponent() {
        // The outer test avoids locking on later calls; the inner test, under the lock, keeps
        // racing first calls from building two managers.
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
        // Returns null while detached, because disableGetContextFix stays false until
        // initializeComponentContext has run.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views are inflated with a clone whose context is this fragment's wrapper, not the bare
        // host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    public final void initializeComponentContext() {
        // Guarded by a null test, so the wrapper and the fix flag are set together exactly once.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Set first so that the other onAttach overload, or a repeated attach, skips component
        // resolution.
        if (!injected) {
            injected = true;
            // No members to inject; the component is only resolved and checked.
            LoginResetPasswordMailConfirmationFragment_GeneratedInjector injector = (LoginResetPasswordMailConfirmationFragment_GeneratedInjector) generatedComponent();
            injector.getClass();
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper wrappedActivity = componentContext;
        // A first attach passes because no wrapper exists; a later one must pass the same activity
        // the wrapper holds, or checkState throws.
        Preconditions.checkState(wrappedActivity == null ||
                FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            LoginResetPasswordMailConfirmationFragment_GeneratedInjector injector = (LoginResetPasswordMailConfirmationFragment_GeneratedInjector) generatedComponent();
            // Dereferences the cast component only to fail fast with NullPointerException if it is
            // null.
            injector.getClass();
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the base default factory to fall back on for view models it does
        // not bind.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
