/*
 * Makes the PIN settings fragment a Hilt injection target and supplies its PIN store, navigator,
 * notification drawer manager, biometric helper factory and default lock-screen setup. On attach
 * it wraps the host context, then inject casts the lazily built fragment component to its
 * implementation and reads each value from it or from the singleton component it holds. Both
 * onAttach overloads share the guards, so setup and injection happen once. getContext and
 * onGetLayoutInflater return the wrapper for later lookups and inflated views.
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
import im.vector.app.features.notifications.NotificationDrawerManager;
import im.vector.app.features.pin.SharedPrefPinCodeStore;
import im.vector.app.features.pin.lockscreen.biometrics.BiometricHelper$BiometricHelperFactory;
import im.vector.app.features.pin.lockscreen.configuration.LockScreenConfiguration;
import im.vector.app.features.pin.lockscreen.configuration.LockScreenMode;

public abstract class Hilt_VectorSettingsPinFragment extends VectorSettingsBaseFragment implements GeneratedComponentManager {
    /**
     * Stays null until the first attach, then holds the component-aware wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile for the double-checked locking in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both attach paths so injection happens once.
     */
    public boolean injected = false;

    /**
     * The inner null check under the lock keeps two concurrent first calls from each creating a
     * manager.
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
        // Before any wrapper exists the flag is false, so a detached fragment returns null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only when the wrapper is first made.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Marks the instance injected before resolving anything, so a repeated attach returns at once.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            VectorSettingsPinFragment_GeneratedInjector vectorSettingsPinFragment_GeneratedInjector = (VectorSettingsPinFragment_GeneratedInjector) generatedComponent();
            VectorSettingsPinFragment vectorSettingsPinFragment = (VectorSettingsPinFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) vectorSettingsPinFragment_GeneratedInjector;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentCImpl.singletonCImpl;
            // The PIN store, navigator and notification drawer manager come from the singleton
            // component.
            vectorSettingsPinFragment.pinCodeStore = (SharedPrefPinCodeStore) singletonCImpl.sharedPrefPinCodeStoreProvider.get();
            vectorSettingsPinFragment.navigator = (Navigator) singletonCImpl.defaultNavigatorProvider.get();
            vectorSettingsPinFragment.notificationDrawerManager = (NotificationDrawerManager) singletonCImpl.notificationDrawerManagerProvider.get();
            // The biometric helper factory comes from the fragment-level component instead.
            vectorSettingsPinFragment.biometricHelperFactory = (BiometricHelper$BiometricHelperFactory) fragmentCImpl.biometricHelperFactoryProvider.get();
            // A new configuration in VERIFY mode is built on every injection, with the same fixed
            // arguments each time.
            vectorSettingsPinFragment.defaultLockScreenConfiguration = new LockScreenConfiguration(LockScreenMode.VERIFY, 4, true, false, false, true, true, true, null, null, null, null, true, true, true, null, null, null);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super first, so the wrapper is built over a non-null base context.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.componentContext;
        // Throws with this message if a wrapper already exists for a different activity.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
