/*
 * Injects dependencies into the devices settings fragment through Hilt. On attach it wraps the
 * host context in a FragmentContextWrapper, then fills `devicesController` on the
 * VectorSettingsDevicesFragment subclass with a DevicesController built from singleton-level
 * providers. The component manager is created lazily under a lock and supplies the fragment
 * component that injection casts and reads. `getContext` and `onGetLayoutInflater` hand out
 * wrapped contexts, so lookups and inflated views resolve against this fragment's component. The
 * `injected` flag keeps injection to a single run, even though both `onAttach` overloads call it.
 */
package im.vector.app.features.settings.devices;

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
import im.vector.app.features.settings.VectorPreferences;

/**
 * Abstract base that VectorSettingsDevicesFragment extends; `inject` casts `this` to that subclass
 * to set its field.
 */
public abstract class Hilt_VectorSettingsDevicesFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Null until `initializeComponentContext` first runs; it then holds the wrapper around the
     * attach-time base context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Marked volatile so the unlocked null check in `generatedComponent` sees a fully constructed
     * manager written by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set once, from FragmentGetContextFix.isFragmentGetContextFixDisabled, when the wrapper is first built.
     */
    public boolean disableGetContextFix;
    /**
     * Guards only the lazy creation of `componentManager`.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Set before injection begins, so a second `onAttach` path finds it true and skips rebuilding
     * DevicesController.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids locking once the manager exists, and the
        // inner check stops two threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager is never reset, so every call after the first returns the component from the
        // same manager.
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach the base context is null; unless the flag read at wrapper creation
        // disables this check, null is returned instead of building a wrapper around nothing.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested from this fragment are resolved
        // through the Hilt factory, falling back to the default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Builds the wrapper only once; later attaches reuse it, which is why `onAttach(Activity)`
        // checks that the activity has not changed.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same base context at the same moment, so the flag stays fixed for the
            // wrapper's lifetime.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Relies on `generatedComponent`, so it works whenever it is called; in the code shown it is
     * only called from `onAttach`, after the context wrapper is set.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component is cast first to the injector interface and then to the fragment
            // component implementation, whose `singletonCImpl` supplies every constructor argument
            // below.
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) ((VectorSettingsDevicesFragment_GeneratedInjector) generatedComponent());
            // All six DevicesController dependencies come from this singleton object;
            // `vectorPreferencesProvider.get()` is cast because the provider is typed loosely.
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentCImpl.singletonCImpl;
            ((VectorSettingsDevicesFragment) this).devicesController = new DevicesController(singletonCImpl.defaultErrorFormatter(), singletonCImpl.stringProvider(), singletonCImpl.colorProvider(), DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(singletonCImpl), singletonCImpl.dimensionConverter(), (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before `inject`, so `getContext` calls made during or after
        // injection return it.
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapped context, so views inflated for this fragment can
        // reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Allows a repeat attach only to the same activity the existing wrapper points at; a
        // different activity fails the check, because the wrapper and injected objects are tied to
        // the first one.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
