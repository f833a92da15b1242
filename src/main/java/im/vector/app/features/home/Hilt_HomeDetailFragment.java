/*
 * Hilt base for the home detail fragment. It builds the fragment's dependency component on demand,
 * wraps the host context so Hilt lookups work through it, and fills the fragment's fields from
 * singleton-scoped providers when it attaches. Each attach path first calls the framework, then
 * creates the context wrapper from the now-available base context, then injects, and injection
 * runs at most once per instance. getContext, the layout inflater and the view-model factory all
 * hand out Hilt-aware wrappers in place of the plain framework objects. Only the component manager
 * is guarded for access from several threads.
 */
package im.vector.app.features.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import im.vector.app.SpaceStateHandler;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.features.popup.PopupAlertManager;
import im.vector.app.features.redaction.MassRedactionManager;
import im.vector.app.features.settings.VectorPreferences;

/**
 * Hilt class, the base class for HomeDetailFragment.
 */
public abstract class Hilt_HomeDetailFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Read once from the base context when the wrapper is built. While it is false, getContext
     * returns null as soon as the base context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Lazily created in generatedComponent().
     */
    @Nullable
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the one-time creation of componentManager, and is final so every thread locks the
     * same object.
     */
    @NonNull
    public final Object componentManagerLock;

    /**
     * Context wrapper returned by getContext().
     * */
    @Nullable
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Set before injecting so that a second attach, through either overload, does not inject
     * again.
     */
    public boolean injected;

    public Hilt_HomeDetailFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Method to generate the component.
     * @return it will return an Object class.
     * */
    @Override
    @NonNull
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            Object lock = componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
          // Built from super.getContext(), so this must run after super.onAttach has given the
          // fragment its base context. Later calls keep the first wrapper.
          ViewComponentManager.FragmentContextWrapper tmpCompContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
          this.componentContext = tmpCompContext;
          this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wraps the default view model factory with the Hilt one.
     * @return View model factory.
     *
     * */
    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes the base factory as its fallback, so view models that Hilt
        // does not handle still come from it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Method to get the context.
     * @return Context.
     *
     * */
    @Nullable
    @Override
    public final Context getContext() {
        // Before any wrapper exists the flag is false, so a detached fragment returns null. With
        // the fix disabled, a wrapper made earlier keeps being returned after the base context
        // becomes null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return this.componentContext;
        }
    }

    /**
     * Injects the dependencies of HomeDetailFragment, only once.
     * */
    public final void inject() {
        if (!injected) {
            injected = true;
            // The casts require generatedComponent() to return the fragment component
            // implementation, which also implements the injector interface, and require this
            // instance to be a HomeDetailFragment.
            HomeDetailFragment_GeneratedInjector generatedInjector = (HomeDetailFragment_GeneratedInjector) generatedComponent();
            HomeDetailFragment injInterface = (HomeDetailFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) generatedInjector).singletonCImpl;

            // Each field is read from a provider on the singleton component, except colorProvider,
            // which comes from a method on that component.
            injInterface.avatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
            injInterface.colorProvider = singletonCImpl.colorProvider();
            injInterface.alertManager = (PopupAlertManager) singletonCImpl.popupAlertManagerProvider.get();
            injInterface.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
            injInterface.spaceStateHandler = (SpaceStateHandler) singletonCImpl.spaceStateHandlerImplProvider.get();
            injInterface.massRedactionManager = (MassRedactionManager) singletonCImpl.massRedactionManagerProvider.get();

        }
    }

    /**
     * Attaches to the given context, then injects.
     * @param context is Context.
     *
     * */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Deprecated attach path; checks that the fragment is not attached to a different activity, then injects.
     * @param activity is the Activity.
     *
     * */
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        boolean sameActivity;
        if (componentContext != null
            && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Throws IllegalStateException if an existing wrapper belongs to another activity, which
        // happens when a retained instance is attached again elsewhere.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a fragment-bound wrapper means views inflated through this inflater see the
        // fragment's component context, not only the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


}
