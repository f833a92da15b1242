/*
 * Gives RoomDevToolEditFragment its Hilt fragment plumbing: a context wrapper created on attach, a
 * lazily built fragment component and a Hilt-aware ViewModel factory. onAttach builds the wrapper
 * and then resolves the component once, but this fragment has no injected fields. getContext and
 * the layout inflater hand out wrapped contexts, so lookups made from them reach this fragment's
 * component.
 */
package im.vector.app.features.devtools;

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

public abstract class Hilt_RoomDevToolEditFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Built from the host context on first attach or first getContext and reused afterwards.
     * onAttach compares its activity against the one being attached.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Read from the host context when componentContext is first built. When true, getContext skips
     * its null short-circuit and returns the stored wrapper.
     */
    public boolean disableGetContextFix;
    public boolean injected;
    /**
     * Created on first generatedComponent() call with the same double-checked locking as the
     * activity base; volatile makes the unlocked read safe.
     */
    public volatile FragmentComponentManager componentManager;

    public Hilt_RoomDevToolEditFragment() {
        this.injected = false;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A null super.getContext() means the fragment is detached. Unless the flag is set, it
        // returns null rather than handing out a wrapper around the old host.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment receive a context wrapper tied to it, so the inflater's
        // context can reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // A second attach to a different activity fails this precondition with
        // IllegalStateException. The first attach passes because componentContext is still null.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Only the first attach resolves the component. The cast checks that it implements this
        // fragment's injector interface.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment
            ((RoomDevToolEditFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // The androidx Fragment calls onAttach(Activity) from onAttach(Context) when the host is
        // an activity, so both overloads can run for one attach. The injected flag keeps the
        // component lookup to one.
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment
            ((RoomDevToolEditFragment_GeneratedInjector) generatedComponent()).getClass();
        }
    }
}
