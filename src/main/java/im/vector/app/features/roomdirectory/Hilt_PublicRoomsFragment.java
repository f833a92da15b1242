/*
 * Hilt base fragment that wraps the fragment's context in a component-aware wrapper and fills
 * PublicRoomsFragment's dependencies on attach. Both onAttach overloads build the wrapper and then
 * inject. The injected flag makes injection run once, and the objects come from the singleton
 * component reached through the fragment component. getContext and onGetLayoutInflater hand out
 * the wrapped context, and the component manager is created lazily with double-checked locking on
 * a dedicated lock.
 */
package im.vector.app.features.roomdirectory;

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
import im.vector.app.core.di.SingleDependencyHolder;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.features.home.AvatarRenderer;


public abstract class Hilt_PublicRoomsFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {

    public final Object componentManagerLock = new Object();

    public volatile FragmentComponentManager componentManager;

    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean disableGetContextFix;

    public boolean injected = false;

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, so the fragment stays tied to the context it
        // first attached to.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        ViewComponentManager.FragmentContextWrapper viewComponentManager = componentContext;
        boolean contextMatches;
        // A null wrapper means this is the first attach; otherwise the new activity must be the
        // one the wrapper was built on, or checkState throws.
        if ((viewComponentManager == null) || (FragmentComponentManager.findActivity(viewComponentManager) == activity)) {
            contextMatches = true;
        } else {
            contextMatches = false;
        }
        Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! "
                                   + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @androidx.annotation.Nullable
    @Override
    public final Context getContext() {
        // Before attach the base context is null, and null is returned unless the fix flag is
        // disabled, in which case the wrapper is returned instead.
        if ((super.getContext() == null) && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(@androidx.annotation.Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapped context so that views inflated for this fragment
        // resolve through it.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The field is volatile, so the unsynchronized first read sees a fully built manager, and
        // the lock stops two managers from being created.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so that Hilt-provided view models can be created for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // Both attach paths reach this method, and the flag turns a second call into a no-op so
        // the fields are not replaced.
        if (!injected) {
            injected = true;
            PublicRoomsFragment_GeneratedInjector injector = (PublicRoomsFragment_GeneratedInjector) generatedComponent();
            PublicRoomsFragment fragment = (PublicRoomsFragment) this;
            // The returned injector is the concrete fragment component, and the cast gives access
            // to its singleton component.
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentComponent = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentComponent.singletonCImpl;
            // Each fragment gets a new controller built from the singleton's string provider,
            // avatar renderer and error formatter.
            fragment.publicRoomsController = new PublicRoomsController(singletonCImpl.stringProvider(),
                    (AvatarRenderer) singletonCImpl.avatarRendererProvider.get(),
                    singletonCImpl.defaultErrorFormatter());
            fragment.permalinkHandler = singletonCImpl.permalinkHandler();
            fragment.permalinkFactory = new SingleDependencyHolder(
                    DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl), 8);
        }
    }
}
