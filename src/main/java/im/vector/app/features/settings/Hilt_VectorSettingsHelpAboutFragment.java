/*
 * Wires the help and about settings fragment into Hilt so that its version provider and navigator
 * are set once it is attached. Attaching first builds a context wrapper around the host, then
 * inject reads both values from the singleton component reached through the lazily created
 * fragment component. Flags and null checks keep both steps to one run per instance, even though
 * both onAttach overloads call them, and the wrapper is what getContext and the layout inflater
 * expose.
 */
package im.vector.app.features.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.features.navigation.Navigator;

public abstract class Hilt_VectorSettingsHelpAboutFragment extends VectorSettingsBaseFragment implements GeneratedComponentManager {
    /**
     * Set by the first attach and left in place for the life of the instance.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Lets getContext keep returning the wrapper after detach once it is set to true.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * The first caller builds the manager under the lock; later calls read the volatile field
     * without locking.
     */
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
        // A fragment that has no host context and no wrapper yet reports null instead of a
        // wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view model creation through Hilt while falling back on the fragment's own default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs its body only while the wrapper is null, so repeated calls are harmless.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set first, so the second onAttach overload finds it set and skips injection.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) ((VectorSettingsHelpAboutFragment_GeneratedInjector) generatedComponent());
            VectorSettingsHelpAboutFragment vectorSettingsHelpAboutFragment = (VectorSettingsHelpAboutFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentCImpl.singletonCImpl;
            // Taken from the singleton component, as is the navigator below.
            vectorSettingsHelpAboutFragment.versionProvider = singletonCImpl.versionProvider();
            vectorSettingsHelpAboutFragment.navigator = (Navigator) singletonCImpl.defaultNavigatorProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Calling super first ensures the base context exists before the wrapper is made from it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation through the cloned inflater gives views this fragment's component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.componentContext;
        // A wrapper left over from another activity fails this check with the given message.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
