package im.vector.app.features.settings.timezone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import im.vector.app.databinding.FragmentTimezonePickerBinding;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.core.platform.VectorBaseFragment;

public abstract class Hilt_TimezonePickerFragment extends VectorBaseFragment<FragmentTimezonePickerBinding>
        implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Returns the generated component used to perform injection on demand.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the field is volatile, so another thread sees either null or a
        // fully built manager, and only one manager is ever created.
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
        // Before attach there is no host context, so this returns null rather than a wrapper
        // around nothing, unless the FragmentGetContextFix.isFragmentGetContextFixDisabled flag was set.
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


    /**
     * Wraps the host context once, so that the fragment component is reachable through it.
     */
    public final void initializeComponentContext() {
        // The wrapper and the flag are set once. Later attaches reuse the first wrapper, which is
        // why onAttach(Activity) checks the activity.
        if (componentContext == null) {
            componentContext =
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag is set before injecting, so calling both onAttach overloads injects only
            // once.
            injected = true;
            ((TimezonePickerFragment_GeneratedInjector) generatedComponent()).injectTimezonePickerFragment((TimezonePickerFragment) this);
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
        // A fragment reattached to a different activity would keep a wrapper over the old one, so
        // this fails fast instead.
        Preconditions.checkState(componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be "
                + "retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Clones the inflater with a context wrapper bound to this fragment, so that inflated views
     * can reach the fragment component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
