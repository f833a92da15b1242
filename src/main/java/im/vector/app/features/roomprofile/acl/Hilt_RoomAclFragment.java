/*
 * Wires a fragment into Hilt. It lazily creates a FragmentComponentManager, wraps the fragment's
 * Context and layout inflater with Hilt's context wrapper, and fills the fragment's controller and
 * avatarRenderer fields from the singleton component. Both onAttach overloads call
 * initializeComponentContext before inject, and the injected flag limits injection to one pass.
 * getDefaultViewModelProviderFactory sends view model creation through Hilt's fragment factory,
 * layered over the default one.
 */
package im.vector.app.features.roomprofile.acl;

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
import im.vector.app.features.home.AvatarRenderer;

public abstract class Hilt_RoomAclFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {

    // Generated component holders.
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;

    // Guards lazy creation of the component manager.
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attachment super.getContext is null and this returns null. Once
        // disableGetContextFix has been set, the wrapper built alongside it is returned even after
        // the host context is gone.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // Builds the wrapper once per fragment instance. Later calls keep the first wrapper and
        // flag, which the check in onAttach(Activity) compares against.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context means views this fragment inflates see the
        // component context instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void inject() {
        // The flag is set before the fields are assigned, so a second onAttach leaves the first
        // controller and renderer in place.
        if (!injected) {
            injected = true;
            RoomAclFragment_GeneratedInjector fragmentComponent = ((RoomAclFragment_GeneratedInjector) generatedComponent());
            RoomAclFragment fragment = (RoomAclFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonC =
                ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) fragmentComponent).singletonCImpl;
            fragment.controller =
                new RoomAclController(singletonC.stringProvider());
            fragment.avatarRenderer = (AvatarRenderer) singletonC.avatarRendererProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fail up front if the fragment is attached again to a different context.
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
