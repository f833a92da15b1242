/*
 * Gives the identity server fragment its Hilt component and a context that wraps the host's, and
 * injects it once it attaches. generatedComponent builds the component manager lazily under
 * double-checked locking. initializeComponentContext makes the wrapper on its first call, and both
 * onAttach overloads then call inject, which casts the component to the fragment's injector.
 * getContext and onGetLayoutInflater hand out the wrapped context, so views inflated here and
 * lookups made through the context go through the component.
 */
package im.vector.app.features.discovery.change;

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

import im.vector.app.core.platform.VectorBaseFragment;

/**
 * Base for SetIdentityServerFragment. It builds the Hilt component and context wrapper, then
 * injects members. The injector casts this, so the concrete subclass must be exactly that type.
 */
public abstract class Hilt_SetIdentityServerFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Made once by initializeComponentContext and then returned by every getContext that does not
     * return null.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * It is volatile so that the unlocked null check in generatedComponent sees a manager that
     * another thread has fully published.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building a manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the fragment has no host context, so returning null keeps getContext as a
        // plain fragment's would be, unless the flag read from the context turned this off.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the unwrapped host context on the same first call that makes
            // the wrapper, so getContext uses it from then on.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper stays bound to the first activity, so a later attach to a different activity
        // fails here instead of going on with a stale context.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public final void inject() {
        // Both onAttach overloads call inject, so this flag makes the injection happen only once
        // per fragment.
        if (!this.injected) {
            this.injected = true;
            ((SetIdentityServerFragment_GeneratedInjector) generatedComponent()).injectSetIdentityServerFragment((SetIdentityServerFragment) this);
        }
    }
}
