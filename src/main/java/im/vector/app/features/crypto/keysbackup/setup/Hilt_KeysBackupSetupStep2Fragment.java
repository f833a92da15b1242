/*
 * Base class connecting the second key-backup setup fragment to its dependency component. On
 * attach it wraps the host context once. Then, guarded by the injected flag, it sets the
 * fragment's vectorLocale from the singleton component. getContext hands out that wrapper, the
 * view-model factory is wrapped around the default one, and inflaters are cloned into a context
 * bound to this fragment.
 */
package im.vector.app.features.crypto.keysbackup.setup;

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

public abstract class Hilt_KeysBackupSetupStep2Fragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null, and the repeat test inside it
        // stops a second thread from replacing a manager another thread just stored.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Runs its body only once; after that the wrapper and the fix flag keep the values
            // taken from the first host context.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Deprecated
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.componentContext;
        // When a wrapper already exists, the activity it wraps must be the one now attaching, or
        // the check below throws with the retained-fragment message.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // The component is cast to the injector interface, then to the fragment component
            // implementation, whose singletonCImpl supplies the locale. A component of another
            // type throws ClassCastException here.
            KeysBackupSetupStep2Fragment_GeneratedInjector injector = (KeysBackupSetupStep2Fragment_GeneratedInjector) generatedComponent();
            ((KeysBackupSetupStep2Fragment) this).vectorLocale = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.vectorLocaleProvider();
        }
    }

    @Override
    public final Context getContext() {
        // Without a host context and with the fix flag false, null is returned; otherwise the
        // wrapper is returned, built on first use.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is passed to DefaultViewModelFactories together with
        // this fragment, and the factory it returns replaces the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // Same setup as the Activity overload, minus the same-activity check.
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Whichever attach overload reaches here first sets vectorLocale, and the flag makes
            // the other skip it.
            KeysBackupSetupStep2Fragment_GeneratedInjector injector = (KeysBackupSetupStep2Fragment_GeneratedInjector) generatedComponent();
            ((KeysBackupSetupStep2Fragment) this).vectorLocale = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.vectorLocaleProvider();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The returned inflater is a clone whose context is a new wrapper around the original
        // inflater and this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
