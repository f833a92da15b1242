/*
 * Gives the breadcrumbs fragment its dependencies when it attaches. The host context is wrapped
 * once in a FragmentContextWrapper, and inject then builds a BreadcrumbsController around the
 * singleton AvatarRenderer and stores it on the BreadcrumbsFragment subclass. The component object
 * is created lazily and reused. getContext hands out the wrapped context, and layout inflaters and
 * the default ViewModel factory are wrapped as well.
 */
package im.vector.app.features.home.room.breadcrumbs;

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
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.features.home.AvatarRenderer;

public abstract class Hilt_BreadcrumbsFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Set once by initializeComponentContext and then kept; getContext returns it instead of the
     * raw host context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Read from the host context together with componentContext; while false, getContext returns
     * null whenever the fragment has no host context.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set to true at the start of inject, so a second onAttach call does no work.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked lock: only the first caller that finds no manager creates one, and every
        // later call reuses it.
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
        // While disableGetContextFix is false, which is its initial value, a detached fragment
        // reports no context instead of an old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
                    return null;
                }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
                    BreadcrumbsFragment_GeneratedInjector injector = (BreadcrumbsFragment_GeneratedInjector) generatedComponent();
                    BreadcrumbsFragment breadcrumbsFragment = (BreadcrumbsFragment)this;
                    DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
                    // Each injection builds a new controller; only the AvatarRenderer comes from
                    // the singleton provider.
                    breadcrumbsFragment.breadcrumbsController = new BreadcrumbsController((AvatarRenderer) fragmentCImpl.singletonCImpl.avatarRendererProvider.get());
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
        ViewComponentManager.FragmentContextWrapper _contextWrapper = componentContext;
        // The check runs before initializeComponentContext, so it compares against a wrapper from
        // an earlier attach; a different activity fails the precondition.
        boolean mustBeOnce = _contextWrapper == null || FragmentComponentManager.findActivity(_contextWrapper) == activity;
        Preconditions.checkState(mustBeOnce, "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater is a clone whose context is a fresh wrapper built from the
        // original inflater and this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
     }
}
