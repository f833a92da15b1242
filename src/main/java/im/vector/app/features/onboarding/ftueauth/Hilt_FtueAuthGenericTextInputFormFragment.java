/*
 * Connects the abstract base of FtueAuthGenericTextInputFormFragment to Hilt. The first attach
 * creates a context wrapper and reads the get-context flag, and a later attach from another
 * activity fails a state check. The component manager is created on demand under a lock and
 * reused. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory hand out wrappers
 * bound to this fragment.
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

public abstract class Hilt_FtueAuthGenericTextInputFormFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {

    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile, so that a thread skipping the lock never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * When true, getContext returns the wrapper even once super.getContext() has gone null.
     */
    public boolean disableGetContextFix;
    /**
     * Guards the cast step so that it runs once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first null test avoids locking on every call, and the second, under the lock, keeps
        // creation to one manager.
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // Example: the wrapper was built for activity A and onAttach now receives B, so
        // sameActivity becomes false and checkState fails.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // This does nothing after the first attach, because componentContext is already set.
        initializeComponentContext$91();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FtueAuthGenericTextInputFormFragment_GeneratedInjector injector = (FtueAuthGenericTextInputFormFragment_GeneratedInjector) generatedComponent();
            FtueAuthGenericTextInputFormFragment fragment = (FtueAuthGenericTextInputFormFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$91();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FtueAuthGenericTextInputFormFragment_GeneratedInjector injector = (FtueAuthGenericTextInputFormFragment_GeneratedInjector) generatedComponent();
            FtueAuthGenericTextInputFormFragment fragment = (FtueAuthGenericTextInputFormFragment) this;
        }
    }

    public final void initializeComponentContext$91() {
        if (componentContext == null) {
            // super.getContext() is used because the overriding getContext would hand back this
            // same wrapper.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment with the flag off reports no context, matching plain fragment
        // behaviour.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext$91();
        // Every caller gets the same wrapper instance.
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this clone see the fragment-bound wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's fragment factory as the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
