/*
 * Binds the profile-picture step of onboarding to a Hilt dependency component and wraps its
 * context and layout inflater around it. generatedComponent lazily creates one shared component
 * manager. Both onAttach overloads build the wrapped context and then call inject, which runs once
 * per instance. inject sets galleryOrCameraDialogHelperFactory from the fragment component and
 * avatarRenderer from the singleton component's provider.
 */
package im.vector.app.features.onboarding.ftueauth;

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
import im.vector.app.features.home.AvatarRenderer;

public abstract class Hilt_FtueAuthChooseProfilePictureFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile so the unsynchronized read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Set by inject before the fields are assigned, and never reset.
     */
    public boolean injected = false;

    public Hilt_FtueAuthChooseProfilePictureFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates the manager once, even under concurrent first calls.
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
        // Returns null while there is no host context, since disableGetContextFix stays false
        // until initialization.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands DefaultViewModelFactories the superclass factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag.
        if (componentContext == null) {
            componentContext =
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Shared by both onAttach overloads so the injection steps sit in one place and run once.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            FtueAuthChooseProfilePictureFragment_GeneratedInjector injector = (FtueAuthChooseProfilePictureFragment_GeneratedInjector) generatedComponent();
            FtueAuthChooseProfilePictureFragment fragment = (FtueAuthChooseProfilePictureFragment) this;
            // Cast to the concrete fragment component to reach its factory method and
            // singletonCImpl; a different implementation would throw ClassCastException.
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            fragment.galleryOrCameraDialogHelperFactory = impl.galleryOrCameraDialogHelperFactory();
            fragment.avatarRenderer = (AvatarRenderer) impl.singletonCImpl.avatarRendererProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The host context attaches first so initializeComponentContext can wrap it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // A null wrapper marks the first attach; a later attach must come from the same activity,
        // otherwise IllegalStateException is thrown.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates views with a context wrapped around this fragment.
        return result.cloneInContext(
            FragmentComponentManager.createContextWrapper(result, this));
    }
}
