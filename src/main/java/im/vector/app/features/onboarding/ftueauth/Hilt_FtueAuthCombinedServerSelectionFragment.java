/*
 * Adds Hilt dependency injection to the abstract base of FtueAuthCombinedServerSelectionFragment.
 * On attach it wraps the host context once, checks that an earlier wrapper belongs to the same
 * activity, and builds the fragment's component. After that, getContext, the layout inflater and
 * the view model factory all go through wrappers bound to this fragment. The component is built
 * lazily and at most once per instance.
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

public abstract class Hilt_FtueAuthCombinedServerSelectionFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {

    /**
     * Made on the first attach and kept for the life of the instance; onAttach(Activity) reads it
     * to find the activity it was first tied to.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    /**
     * Set before the cast step, so the step runs once per instance even when both onAttach
     * overloads run for a single attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists, and the second check inside it stops two
        // threads from each building one.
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
        // A wrapper left from an earlier attach must belong to the new activity; a reattach to
        // activity B after activity A fails the check below.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$89();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FtueAuthCombinedServerSelectionFragment_GeneratedInjector injector = (FtueAuthCombinedServerSelectionFragment_GeneratedInjector) generatedComponent();
            FtueAuthCombinedServerSelectionFragment fragment = (FtueAuthCombinedServerSelectionFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$89();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            FtueAuthCombinedServerSelectionFragment_GeneratedInjector injector = (FtueAuthCombinedServerSelectionFragment_GeneratedInjector) generatedComponent();
            FtueAuthCombinedServerSelectionFragment fragment = (FtueAuthCombinedServerSelectionFragment) this;
        }
    }

    public final void initializeComponentContext$89() {
        if (componentContext == null) {
            // This calls super.getContext() because the override below would return this wrapper
            // or null instead of the real host context.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // There is no host before attach, so this returns null rather than building a wrapper
        // around a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext$89();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper bound to this fragment, so views inflated through
        // it can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's fragment factory as the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
