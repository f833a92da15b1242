/*
 * Fills the image pack edit fragment's fields through Hilt. On first use, generatedComponent
 * lazily builds one FragmentComponentManager under a lock. Either onAttach overload calls super
 * first, then wraps the base context once and injects the fields a single time. getContext and
 * onGetLayoutInflater hand out contexts bound to this fragment, so inflated views and view models
 * see the same component. Re-attaching to an Activity other than the one already wrapped fails the
 * state check.
 */
package im.vector.app.features.imagepack.edit;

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
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.features.notifications.NotificationUtils;
import im.vector.lib.core.utils.timer.Clock;

public abstract class Hilt_ImagePackEditFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Built once in initializeComponentContext and never cleared here; getContext returns this
     * wrapper, not the raw base context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so a thread that passes the unlocked null check in generatedComponent sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the base context when the wrapper is first built; when true, getContext returns
     * the wrapper even after the base context has gone null.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject, which both onAttach overloads call, so the fields are assigned at most once
     * per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check keeps two racing threads from each building one.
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
        // Example: once detached, super.getContext() is null, so this returns null unless the flag
        // read at first attach was true.
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework's default factory through Hilt so view models for this fragment can
        // receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, so later attaches keep the wrapper of the first
        // base context.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // Set before the casts below, so if a cast throws, a later attach will not retry
            // injection.
            this.injected = true;
            // The same component object is cast twice, to the injector interface and to the
            // concrete fragment component whose accessors are used below, and this is cast to the
            // concrete fragment type.
            ImagePackEditFragment_GeneratedInjector injector = (ImagePackEditFragment_GeneratedInjector) generatedComponent();
            ImagePackEditFragment fragment = (ImagePackEditFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            fragment.repository = impl.imagePackRepository();
            // The controller is built here from the session holder and string provider rather than
            // taken from a provider.
            fragment.controller = new ImagePackEditController((ActiveSessionHolder) impl.singletonCImpl.activeSessionHolderProvider.get(), impl.singletonCImpl.stringProvider());
            fragment.activeSessionHolder = (ActiveSessionHolder) impl.singletonCImpl.activeSessionHolderProvider.get();
            fragment.galleryOrCameraDialogHelperFactory = impl.galleryOrCameraDialogHelperFactory();
            fragment.archiver = impl.imagePackArchiver();
            fragment.notificationUtils = (NotificationUtils) impl.singletonCImpl.notificationUtilsProvider.get();
            fragment.clock = (Clock) impl.singletonCImpl.providesDefaultClockProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super runs first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a context wrapper tied to this fragment, so views it inflates can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        // Starts true so a first attach, with no wrapper yet, passes the check below.
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Example: attached to activity A, detached, then attached to B: the wrapper still
        // resolves to A, so sameActivity becomes false.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
