/*
 * Base class of SelfVerificationFragment that wires dependency injection into it. On attach it
 * wraps the host context in a component context, then inject() builds the fragment's
 * SelfVerificationController from singleton-scoped dependencies. The fragment component manager is
 * created lazily with double-checked locking. getContext, the layout inflater and the default
 * ViewModel factory all pass through the component. Both onAttach overloads run the same two
 * steps, and flags make repeated calls harmless.
 */
package im.vector.app.features.crypto.verification.self;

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
import im.vector.app.features.html.EventHtmlRenderer;

public abstract class Hilt_SelfVerificationFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Wrapper around the host context; stays null until initializeComponentContext first runs, and
     * is never replaced afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Read from the host context when the wrapper is built. When true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Makes inject run once even when both onAttach overloads fire.
     */
    public boolean injected = false;
    /**
     * volatile so the unlocked read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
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
        // With no base context, null is returned unless the fix flag was disabled, in which case
        // the earlier wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so ViewModels are created through the fragment's injection
        // component, with the base factory as fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            // The wrapper is built only once, so a later attach reuses it; onAttach(Activity)
            // checks that it belongs to the same activity.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // Set before building anything, so a second call skips injection.
            this.injected = true;
            SelfVerificationFragment_GeneratedInjector selfVerificationFragment_GeneratedInjector = (SelfVerificationFragment_GeneratedInjector) generatedComponent();
            SelfVerificationFragment selfVerificationFragment = (SelfVerificationFragment) this;
            // The injector is cast to the fragment component implementation, whose singleton
            // component supplies the controller's dependencies.
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl daggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) selfVerificationFragment_GeneratedInjector;
            daggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl.getClass();
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl daggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl = daggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl.singletonCImpl;
            // The string and color providers come from accessor methods, and the HTML renderer
            // comes from a provider field on the singleton component.
            selfVerificationFragment.controller = new SelfVerificationController(daggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl.stringProvider(), daggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl.colorProvider(), (EventHtmlRenderer) daggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl.eventHtmlRendererProvider.get());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a component context wrapper, so views inflated by this fragment
        // get that wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.componentContext;
        // Rejects attaching to a different activity: any existing wrapper must resolve to the same
        // activity.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
