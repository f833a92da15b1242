/*
 * Wires the mentions fragment into a Hilt dependency graph. On attach it wraps the host context so
 * Hilt can resolve bindings, then injects the controller and avatar renderer from the singleton
 * component once; getContext and the layout inflater hand out that wrapped context rather than the
 * raw one. The fragment component manager is created lazily under a lock, and the wrapped context
 * is built once and kept, which is why attaching to a second, different activity is rejected.
 */
package im.vector.app.features.mentions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.features.home.AvatarRenderer;

public abstract class Hilt_MentionsFragment<VB extends ViewBinding> extends VectorBaseFragment<VB>
        implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    // Default implementation for GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock once it is
        // set, and the second null check under the lock stops two threads from each creating a
        // manager.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public final Context getContext() {
        Context context = super.getContext();
        // Returns null while the fragment has no context, unless the flag read from the context
        // disables that behavior; otherwise it returns the Hilt wrapper, creating it on first
        // call.
        if (context != null || this.disableGetContextFix) {
            this.initializeComponentContext();
            return this.componentContext;
        } else {
            return null;
        }
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Runs its body once; later calls keep the first wrapper and flag, both taken from the
        // context the fragment had at that moment.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // The flag makes repeated attaches skip injection, so the fields keep the values from the
        // first attach.
        if (!this.injected) {
            this.injected = true;
            MentionsFragment_GeneratedInjector injector = (MentionsFragment_GeneratedInjector) this.generatedComponent();
            MentionsFragment fragment = (MentionsFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = impl.singletonCImpl;
            fragment.controller = new MentionsController((AvatarRenderer) singletonCImpl.avatarRendererProvider.get(), singletonCImpl.stringProvider());
            fragment.avatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
        }
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a Hilt context wrapper so views inflated by this fragment see
        // the Hilt-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // If a wrapper already exists it must belong to this activity; otherwise checkState throws
        // IllegalStateException with the message below.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
