/*
 * Base dialog fragment that builds a fragment component on demand, wraps the host context once,
 * and fills the vectorPreferences and defaultAvatarFactory fields of the
 * AvatarShapePickerDialogFragment subclass. Both onAttach overloads wrap the context first and
 * then call inject, which reaches the component through generatedComponent. getContext and
 * onGetLayoutInflater hand out the wrapped context, and view models get Hilt's default factory.
 */
package im.vector.app.core.ui.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.features.home.avatar.DefaultAvatarFactory;
import im.vector.app.features.settings.VectorPreferences;

public abstract class Hilt_AvatarShapePickerDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    public Hilt_AvatarShapePickerDialogFragment() {
    }

    public Hilt_AvatarShapePickerDialogFragment(int i) {
        super(i);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists, and the re-check under the
        // lock stops two threads from each creating a manager.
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
        // With no host context this returns null instead of a wrapper, unless the flag read in
        // initializeComponentContext says the fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is tried, with the default Fragment factory passed along as its
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The wrapper is built only on the first call, and the fix flag is read from the same host
        // context at that moment.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag makes a second attach skip injection, so the fields are assigned only once.
        if (!this.injected) {
            this.injected = true;
            // This cast works only because the generated fragment component implements the
            // injector interface.
            AvatarShapePickerDialogFragment_GeneratedInjector injector = (AvatarShapePickerDialogFragment_GeneratedInjector) generatedComponent();
            AvatarShapePickerDialogFragment fragment = (AvatarShapePickerDialogFragment) this;
            // Dependencies are taken straight from the singleton component's providers
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
            fragment.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
            fragment.defaultAvatarFactory = (DefaultAvatarFactory) singletonCImpl.defaultAvatarFactoryProvider.get();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The context wrapper must exist before inject, because a later getContext call returns
        // it.
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into the wrapped context gives views inflated by this dialog the
        // component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @Deprecated
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Passes on a first attach, when no wrapper exists yet, or when the wrapper's activity is
        // this same activity. A retained fragment re-attached to another activity fails here.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
