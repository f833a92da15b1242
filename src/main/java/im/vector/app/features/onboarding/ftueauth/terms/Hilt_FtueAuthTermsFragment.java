/*
 * Attaches FtueAuthTermsFragment to its dependency component and gives it a context wrapping the
 * host's. On the first attach, either onAttach overload builds that wrapper, resolves the
 * component through generatedComponent, casts it to the empty injector interface and sets injected
 * so later attaches skip this. getContext, the layout inflater and the view model factory all hand
 * out objects tied to that component, and within this class neither manager nor wrapper is rebuilt
 * once set.
 */
package im.vector.app.features.onboarding.ftueauth.terms;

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

import im.vector.app.features.onboarding.ftueauth.AbstractFtueAuthFragment;

/**
 * Base for FtueAuthTermsFragment. Nothing is assigned on injection, yet attach still
 * builds the wrapper and resolves the component once.
 */
public abstract class Hilt_FtueAuthTermsFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
    /**
     * Null until the first generatedComponent call; volatile so a thread that sees it set also
     * sees the fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Set on the first onAttach of either overload, so the component is resolved once even if the
     * fragment attaches again.
     */
    public boolean injected = false;

    public Hilt_FtueAuthTermsFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked test skips the lock once built, and the locked test keeps
        // two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager ==  null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper componentContext;

    // When set, getContext() returns the wrapped context even if the fragment has no host context.
    public boolean disableGetContextFix;

    @Override
    public final Context getContext() {
        // With no host context and the fix left on, returns null as a plain fragment would,
        // instead of wrapping a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, from the host context present when the wrapper was built; a later host
            // does not change it.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FtueAuthTermsFragment_GeneratedInjector injector = (FtueAuthTermsFragment_GeneratedInjector) generatedComponent();
            // Throws ClassCastException if this base is extended by a class that is not
            // FtueAuthTermsFragment.
            FtueAuthTermsFragment fragment = (FtueAuthTermsFragment) this;
            // Nothing to inject; only the component is checked.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Throws IllegalStateException when a wrapper already exists for another activity, meaning
        // this fragment instance was kept and attached to a new one.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FtueAuthTermsFragment_GeneratedInjector injector = (FtueAuthTermsFragment_GeneratedInjector) generatedComponent();
            FtueAuthTermsFragment fragment = (FtueAuthTermsFragment) this;
            // Nothing to inject; only the component is checked.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a context wrapping this fragment, so views inflated through it
        // can reach the fragment's component.
        return result.cloneInContext(
            FragmentComponentManager.createContextWrapper(result, this));
    }
}
