/*
 * Gives its fragment subclass a Hilt component and a context that wraps the host's. Whichever
 * onAttach runs first builds the wrapper once, and inject() then builds the component, also once.
 * getContext returns that wrapper and onGetLayoutInflater clones the inflater onto one, so code
 * reaching the fragment's context or inflating its views sees Hilt's context.
 */
package im.vector.app.features.workers.signout;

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

import im.vector.app.core.platform.VectorBaseBottomSheetDialogFragment;

/**
 * Hilt class, the base class for SignOutBottomSheetDialogFragment; it has no injected fields, only the
 * component and its view model factory.
 */
public abstract class Hilt_SignOutBottomSheetDialogFragment<VB extends ViewBinding> extends VectorBaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * volatile keeps the double-checked lock in generatedComponent from publishing a partly built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read once, with the wrapper; decides whether getContext still returns the wrapper after the
     * host's context is gone.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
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

    public final void initializeComponentContext() {
        // Built only on the first attach; later attaches keep it, which is why onAttach(Activity)
        // checks that it belongs to the same activity.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // AndroidX's onAttach(Context) calls onAttach(Activity) when there is a host activity, so
        // both overloads reach here; the flag keeps the work to the first call.
        if (!injected) {
            injected = true;
            // The cast fails with ClassCastException if the component does not implement the
            // injector interface.
            SignOutBottomSheetDialogFragment_GeneratedInjector injector = (SignOutBottomSheetDialogFragment_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix enabled, null is returned rather than the wrapper from
        // an earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentContext = componentContext;
        // A fragment reattached to another activity would keep a wrapper of the old one, so that
        // case fails here.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
