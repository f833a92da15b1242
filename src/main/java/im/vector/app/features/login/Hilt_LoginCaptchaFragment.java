/*
 * Injects dependencies into the login captcha fragment. Either onAttach overload wraps the host
 * context and then, on the first attach only, resolves the fragment's Hilt component. From that
 * component's activityCImpl it takes an assetReader and stores it in LoginCaptchaFragment. Unlike
 * the location preview variant, the injection steps are written out in both overloads, so a change
 * to what is injected must be made in both places. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory route context, inflation and view model creation through
 * Hilt.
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

public abstract class Hilt_LoginCaptchaFragment<VB extends ViewBinding> extends AbstractLoginFragment<VB> implements GeneratedComponentManager {
    /**
     * Written once under componentManagerLock; volatile makes that write visible to later unlocked
     * reads in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;

    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: two threads calling at once still end up sharing one
        // FragmentComponentManager.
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
        // Before attach, disableGetContextFix is still false, so a fragment with no host context
        // reports null instead of an empty wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone bound to this fragment's wrapper, so inflated views can reach the
        // fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    public final void initializeComponentContext() {
        // Built once; keeping the first wrapper lets onAttach(Activity) detect attachment to a
        // second activity.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Set before injecting, so the other onAttach overload, or a repeated attach, skips this
        // block.
        if (!injected) {
            injected = true;
            // assetReader comes from the activity-level part of the component, reached through the
            // concrete FragmentCImpl; the cast of this requires the subclass to be
            // LoginCaptchaFragment.
            LoginCaptchaFragment_GeneratedInjector injector = (LoginCaptchaFragment_GeneratedInjector) generatedComponent();
            ((LoginCaptchaFragment) this).assetReader = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).activityCImpl
                    .assetReader();
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper wrappedActivity = componentContext;
        // A null wrapper means first attach; otherwise the activity it wraps must be this one, or
        // checkState throws with this message.
        Preconditions.checkState(wrappedActivity == null ||
                FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Same injection as in onAttach(Context), guarded by the same flag so it runs at most
            // once across both overloads.
            LoginCaptchaFragment_GeneratedInjector injector = (LoginCaptchaFragment_GeneratedInjector) generatedComponent();
            ((LoginCaptchaFragment) this).assetReader = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).activityCImpl
                    .assetReader();
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base default factory is passed as the fallback for view models that Hilt does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
