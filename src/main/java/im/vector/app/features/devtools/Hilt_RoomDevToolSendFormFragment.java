/*
 * Wires Hilt into the send-form fragment: a lazily built FragmentComponentManager, a context
 * wrapper standing in for the host context, and a one-time injection that sets the fragment's
 * epoxyController. Each onAttach overload builds the wrapper before injecting, and getContext,
 * layout inflation and the default view-model factory all go through the wrapper or Hilt.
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
import im.vector.app.core.platform.VectorBaseFragment;

public abstract class Hilt_RoomDevToolSendFormFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {

    /**
     * Volatile so a reader outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * When true, getContext keeps returning the wrapper after detach.
     */
    public boolean disableGetContextFix;

    public ViewComponentManager.FragmentContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        // The outer test skips the lock once the manager is built; the inner one stops two threads
        // from each creating a manager.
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
        // With no host context, null is returned instead of a wrapper around nothing.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning onto the wrapper lets views inflated here reach the fragment's Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapperContext = componentContext;
        // Fails with this message if a kept wrapper belongs to a different activity.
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
            // Runs once, and needs super.onAttach to have set the host context first.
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
        // fragment, so this flag keeps injection to one run.
        if (!injected) {
            injected = true;
            // The component must implement this injector and be a FragmentCImpl, and this object
            // must be a RoomDevToolSendFormFragment, or a cast throws ClassCastException.
            RoomDevToolSendFormFragment_GeneratedInjector injector = (RoomDevToolSendFormFragment_GeneratedInjector) generatedComponent();
            RoomDevToolSendFormFragment fragment = (RoomDevToolSendFormFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl component = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            fragment.epoxyController = new RoomDevToolSendFormController(component.singletonCImpl.stringProvider());
        }
    }

    public boolean injected = false;
}
