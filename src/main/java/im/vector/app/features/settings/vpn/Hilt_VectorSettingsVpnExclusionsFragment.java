/*
 * Hilt base class for the VPN exclusions settings fragment. On attach, it wraps the host context
 * so that dependency lookup goes through a fragment-scoped component. It then injects four
 * singleton services into the subclass fields, once per instance. The component manager is created
 * lazily under a lock. getContext, the layout inflater and the default ViewModel factory are all
 * routed through Hilt so that code using them sees the wrapped context. initializeComponentContext
 * must run before inject, and both onAttach overloads keep that order.
 */
package im.vector.app.features.settings.vpn;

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
import im.vector.app.core.session.AccountInfoCache;
import im.vector.app.core.vpn.VpnGate;
import im.vector.app.features.home.AvatarRenderer;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.VectorSettingsBaseFragment;

public abstract class Hilt_VectorSettingsVpnExclusionsFragment extends VectorSettingsBaseFragment implements GeneratedComponentManager {
    /**
     * Wrapper around the first attached context; once set it is never replaced, which is why
     * onAttach rejects a later attach to a different activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from the platform flag during context initialization; while it is false, getContext
     * returns null once the fragment has no host context.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Guards against double injection, since both onAttach overloads may run for one attach.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock after creation, and the second
        // check inside the lock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, or after detach with the fix enabled, the fragment reports no context
        // instead of a stale wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels created for this fragment can be built by
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Reads the flag only on first initialization, using the unwrapped host context.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The generated component is the fragment-level component implementation; its
            // singletonCImpl field supplies the application-wide providers used below.
            VectorSettingsVpnExclusionsFragment_GeneratedInjector vectorSettingsVpnExclusionsFragment_GeneratedInjector = (VectorSettingsVpnExclusionsFragment_GeneratedInjector) generatedComponent();
            VectorSettingsVpnExclusionsFragment fragment = (VectorSettingsVpnExclusionsFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl daggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) vectorSettingsVpnExclusionsFragment_GeneratedInjector).singletonCImpl;
            // Each get() call on a provider returns the instance that provider supplies; the
            // fields are set on the subclass directly.
            fragment.vectorPreferences = (VectorPreferences) daggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl.vectorPreferencesProvider.get();
            fragment.accountInfoCache = (AccountInfoCache) daggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl.accountInfoCacheProvider.get();
            fragment.vpnGate = (VpnGate) daggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl.vpnGateProvider.get();
            fragment.avatarRenderer = (AvatarRenderer) daggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl.avatarRendererProvider.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.componentContext;
        // A non-null componentContext means an earlier attach happened; the attach is allowed only
        // if it was to this same activity.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflater clone whose context is a Hilt wrapper, so views inflated for this fragment
        // resolve dependencies through it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
