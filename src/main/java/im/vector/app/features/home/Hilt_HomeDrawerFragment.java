/*
 * Hilt base for the home drawer fragment. It lazily builds the fragment's dependency component,
 * wraps the host context, and on attach fills the fragment's fields from the singleton component,
 * the activity component and a few objects constructed on the spot. Each attach overload runs the
 * framework attach, then creates the context wrapper, then injects, and the injected flag keeps
 * injection to one run per instance. getContext, the layout inflater and the view-model factory
 * return Hilt-aware wrappers over the framework ones. The component manager is created under a
 * lock, so concurrent callers share one instance.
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
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.VectorStaticModule_ProvidesCoroutineDispatchersFactory;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.session.AccountInfoCache;
import im.vector.app.core.session.LastActiveSessionStore;
import im.vector.app.core.session.LogoutAccountUseCase;
import im.vector.app.core.vpn.VpnDetector;
import im.vector.app.core.vpn.VpnGate;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.settings.VectorPreferences;

/**
 * Hilt class, the base class for HomeDrawerFragment.
 */
public abstract class Hilt_HomeDrawerFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Captured from the base context at the same moment the wrapper is created. While it is false,
     * a missing base context makes getContext return null.
     */
    public boolean disableGetContextFix;
    /**
     * Lazily created in generatedComponent().
     */
    @Nullable
    public volatile FragmentComponentManager componentManager;

    /**
     * Single monitor used only to create componentManager, shared by every caller of
     * generatedComponent.
     */
    @NonNull
    public final Object componentManagerLock;

    /**
     * Context wrapper returned by getContext().
     * */
    @Nullable
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Flipped to true before any field is filled, so repeated attaches do not inject again.
     */
    public boolean injected;

    public Hilt_HomeDrawerFragment() {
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
        // The first check avoids locking once the manager exists. The check repeated inside the
        // lock stops a second thread that waited on it from creating another manager.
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
            // Depends on super.getContext() already being set, which is why both onAttach
            // overloads call it after super.onAttach. Once set, the wrapper is kept.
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
        // The base factory is passed through as a fallback for view models outside Hilt.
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
        // Returns null only when the base context is missing and the fix is not disabled.
        // Otherwise it ensures the wrapper exists and returns it.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return this.componentContext;
        }
    }

    /**
     * Injects the dependencies of HomeDrawerFragment, only once.
     * */
    public final void inject() {
        if (!injected) {
            injected = true;
            // The component returned for this fragment must be the fragment component
            // implementation, since it is cast both to the injector interface and to FragmentCImpl
            // to reach its parent components.
            HomeDrawerFragment_GeneratedInjector generatedInjector = (HomeDrawerFragment_GeneratedInjector) generatedComponent();
            HomeDrawerFragment injInterface = (HomeDrawerFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl generatedFgtInj = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) generatedInjector);
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = generatedFgtInj.singletonCImpl;

            // session is obtained through a static accessor on the singleton component rather than
            // a provider field.
            injInterface.session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
            injInterface.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
            injInterface.avatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
            injInterface.buildMeta = (BuildMeta) singletonCImpl.providesBuildMetaProvider.get();
            injInterface.activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
            // switchAccountUseCase comes from the activity-level component reached through the
            // fragment component, not from the singleton one.
            injInterface.switchAccountUseCase = generatedFgtInj.activityCImpl.switchAccountUseCase();
            // A new LogoutAccountUseCase is constructed on each injection from the authentication
            // service, the last-active-session store, coroutine dispatchers and the account info
            // cache. The same accountInfoCacheProvider also fills accountInfoCache just below.
            injInterface.logoutAccountUseCase = new LogoutAccountUseCase(singletonCImpl.authenticationService(),
                    (LastActiveSessionStore) singletonCImpl.lastActiveSessionStoreProvider.get(),
                    VectorStaticModule_ProvidesCoroutineDispatchersFactory.providesCoroutineDispatchers(),
                    (AccountInfoCache) singletonCImpl.accountInfoCacheProvider.get());
            injInterface.accountInfoCache = (AccountInfoCache) singletonCImpl.accountInfoCacheProvider.get();
            // A new VpnDetector is built here from the singleton component's context and the
            // literal argument 0. vpnGate, by contrast, comes from a provider.
            injInterface.vpnDetector = new VpnDetector(singletonCImpl.context(), 0);
            injInterface.vpnGate = (VpnGate) singletonCImpl.vpnGateProvider.get();
            injInterface.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get();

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

        // Fails with IllegalStateException when the fragment already holds a wrapper tied to a
        // different activity. The first attach, with no wrapper yet, always passes.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a fragment-bound context wrapper so that views inflated from
        // it can reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


}
