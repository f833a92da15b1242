/*
 * Gives a fragment base class its Hilt context and field injection. On attach, through either
 * onAttach overload, it wraps the host context once in a component-aware wrapper and then fills
 * four fields of the subclass from singleton providers. A flag makes sure the fields are filled
 * only once. getContext and the layout inflater both hand out wrapped contexts. The component
 * manager is created lazily under a lock, and inject's cast requires the instance to be a
 * RoomPreviewNoPreviewFragment.
 */
package im.vector.app.features.roomdirectory.roompreview;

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
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.features.home.AvatarRenderer;
import im.vector.app.features.home.room.detail.timeline.tools.RoomTopicRenderer;
import im.vector.app.features.settings.VectorPreferences;

public abstract class Hilt_RoomPreviewNoPreviewFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Stays null until the first attach, then holds the same wrapper for the rest of the
     * fragment's life.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * written by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from a flag when the wrapper is built; when true, getContext keeps returning the
     * wrapper even after the fragment detaches.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Lets a second attach skip injection, so the fields keep the instances they got first.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Once detached, super.getContext() is null, so this returns null instead of a stale
        // wrapper unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can build view models with injected constructors and
        // fall back to the default for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call wraps; later calls reuse the existing wrapper.
        if (componentContext == null) {
            componentContext =
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // The same component object is cast to the injector interface and then to the fragment
            // component to reach the singleton providers.
            RoomPreviewNoPreviewFragment_GeneratedInjector injector = (RoomPreviewNoPreviewFragment_GeneratedInjector) generatedComponent();
            RoomPreviewNoPreviewFragment fragment = (RoomPreviewNoPreviewFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
            // Each field takes the provider's instance; the four assignments do not depend on one
            // another's order.
            fragment.avatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
            fragment.activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
            fragment.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
            fragment.roomTopicRenderer = (RoomTopicRenderer) singletonCImpl.roomTopicRendererProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer read avoids taking the lock on every call, and the
        // inner one stops two threads from each creating a manager.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapped context, so views this fragment inflates see the component
        // context as well.
        return superLayoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        // Marks the attach as handled, as Fragment.onAttach(Activity) would.
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // Reattaching to an activity other than the one the wrapper was built on throws
        // IllegalStateException.
        Preconditions.checkState(
            componentContext == null
                || FragmentComponentManager.findActivity(
                componentContext)
                == activity, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        // Same order as the Context overload: wrap first, then inject, and repeat calls do
        // nothing.
        initializeComponentContext();
        inject();
    }
}
