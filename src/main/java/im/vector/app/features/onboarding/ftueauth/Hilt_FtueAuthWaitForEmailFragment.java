/*
 * Base for the wait-for-email fragment that plugs it into Hilt injection. On attach it wraps the
 * host context and then assigns the subclass's theme provider once, taken from a fragment
 * component that is created lazily under a lock. The injection steps are written inline in both
 * attach overloads, with a shared flag so they take effect only once. getContext, the inflater and
 * the view model factory all use the same wrapper and component.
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

public abstract class Hilt_FtueAuthWaitForEmailFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
    /**
     * Wrapper around the host context. It is built once and reused for getContext and the attach
     * check.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so a manager created inside the synchronized block is fully visible to
     * unsynchronized readers.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    /**
     * Shared by both onAttach overloads so that only the first one to run injects.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
        // Returns null when there is no host context and the flag is clear, mirroring a detached
        // fragment.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, from the same context the wrapper wraps.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final void onAttach(Context context) {
        // super first, so the host context is set before the wrapper is made from it.
        super.onAttach(context);
        initializeComponentContext();
        // The same injection also appears in onAttach(Activity). This flag is what stops the
        // second overload from repeating it.
        if (injected) {
            return;
        }
        // Marked before lookup, so reentrant calls do not inject again.
        injected = true;
        FtueAuthWaitForEmailFragment_GeneratedInjector injector = (FtueAuthWaitForEmailFragment_GeneratedInjector) generatedComponent();
        FtueAuthWaitForEmailFragment fragment = (FtueAuthWaitForEmailFragment) this;
        // The only injected field. It comes from the singleton scope through the fragment
        // component.
        fragment.themeProvider = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.themeProvider();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context that carries this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Throws IllegalStateException if an existing wrapper belongs to a different activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Reaching here after the other overload has already injected returns early and keeps the
        // first theme provider.
        if (injected) {
            return;
        }
        injected = true;
        FtueAuthWaitForEmailFragment_GeneratedInjector injector = (FtueAuthWaitForEmailFragment_GeneratedInjector) generatedComponent();
        FtueAuthWaitForEmailFragment fragment = (FtueAuthWaitForEmailFragment) this;
        fragment.themeProvider = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.themeProvider();
    }

}
