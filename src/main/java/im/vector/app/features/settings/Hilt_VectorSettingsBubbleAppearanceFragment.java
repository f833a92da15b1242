/*
 * Lets the bubble appearance settings fragment take part in Hilt: attaching wraps the host context
 * once, and the fragment component is created lazily on first request. Both onAttach overloads set
 * the wrapper up and mark the instance as injected behind the same flag. getContext and
 * onGetLayoutInflater hand out the wrapper, and view models go through Hilt's default factory.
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

public abstract class Hilt_VectorSettingsBubbleAppearanceFragment extends VectorSettingsBaseFragment implements GeneratedComponentManager {
    /**
     * Component-aware wrapper around the host context, created at most once per instance.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    /**
     * Guards the one-time creation of componentManager in generatedComponent.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Creates the manager on first use; the lock plus the second null check give exactly one
     * manager even under concurrent calls.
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
        // The fix flag is false until the wrapper exists, so a fragment that was never attached
        // returns null here instead of building a wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt can supply view models scoped to this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Idempotent: later calls find the wrapper set and skip both the creation and the flag read.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach first, so the base context the wrapper needs is already present.
        super.onAttach(context);
        initializeComponentContext();
        // The flag is shared with the Activity overload, so injection work runs only on whichever
        // attach comes first.
        if (!this.injected) {
            this.injected = true;
            VectorSettingsBubbleAppearanceFragment_GeneratedInjector injector = (VectorSettingsBubbleAppearanceFragment_GeneratedInjector) generatedComponent();
            VectorSettingsBubbleAppearanceFragment fragment = (VectorSettingsBubbleAppearanceFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated from the returned inflater see the fragment's component through the
        // wrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.componentContext;
        // A second attach must be to the activity the wrapper already holds; otherwise checkState
        // fails with this message.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            VectorSettingsBubbleAppearanceFragment_GeneratedInjector injector = (VectorSettingsBubbleAppearanceFragment_GeneratedInjector) generatedComponent();
            VectorSettingsBubbleAppearanceFragment fragment = (VectorSettingsBubbleAppearanceFragment) this;
        }
    }
}
