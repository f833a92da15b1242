/*
 * Wires Hilt into the state-event list fragment. It lazily builds a FragmentComponentManager,
 * keeps a context wrapper in place of the host context, and on attach injects once by giving the
 * fragment a RoomStateListController built from singleton string and color providers. Both
 * onAttach overloads build the wrapper before injecting, and getContext, layout inflation and the
 * default view-model factory are routed through the wrapper or Hilt's factory.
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

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.platform.VectorBaseFragment;

public abstract class Hilt_RoomDevToolStateEventListFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Volatile, so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Read from the host context once; when true, getContext returns the wrapper even after
     * detach.
     */
    public boolean disableGetContextFix;

    public ViewComponentManager.FragmentContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager, and later callers skip
        // the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override public final Context getContext() {
        // Before attach there is no host context, so null comes back rather than a wrapper over
        // nothing.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the wrapper lets views created here reach the fragment's Hilt
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapperContext = componentContext;
        // Fails with this message if the existing wrapper was made for a different activity.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Builds the wrapper only once, from the host context that super.onAttach has just
            // set.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // AndroidX's onAttach(Context) also calls onAttach(Activity) when an activity hosts the
        // fragment, so without this flag injection would run twice.
        if (!injected) {
            injected = true;
            // Each cast throws ClassCastException unless the component is this injector and a
            // FragmentCImpl, and this object is a RoomDevToolStateEventListFragment.
            RoomDevToolStateEventListFragment_GeneratedInjector injector = (RoomDevToolStateEventListFragment_GeneratedInjector) generatedComponent();
            RoomDevToolStateEventListFragment fragment = (RoomDevToolStateEventListFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl component = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = component.singletonCImpl;
            fragment.epoxyController = new RoomStateListController(singletonCImpl.stringProvider(), singletonCImpl.colorProvider());
        }
    }

    public boolean injected = false;
}
