/*
 * Attaches the captcha step of onboarding to a Hilt dependency component, wrapping its context and
 * layout inflater around that component. generatedComponent lazily creates the component manager,
 * and both onAttach overloads share it. Each overload builds the wrapped context. Then, once per
 * instance, it casts the component to the concrete fragment component and stores in captchaWebview
 * a SingleDependencyHolder built from the activity component's assetReader().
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
import im.vector.app.core.di.SingleDependencyHolder;


public abstract class Hilt_FtueAuthCaptchaFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
    /**
     * generatedComponent reads this without a lock, so it is volatile to make a non-null value
     * visible only when fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Guards injection so captchaWebview is assigned once, even when both onAttach overloads run.
     */
    public boolean injected = false;

    public Hilt_FtueAuthCaptchaFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // Checked again under the lock so two threads that both saw null create only one manager.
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
        // disableGetContextFix is only set by initializeComponentContext, so before that runs a
        // missing host context yields null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories receives this fragment and the superclass factory, which it
        // keeps as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The wrapper and the flag are computed together, once, from the host context.
        if (componentContext == null) {
            componentContext =
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Runs before initializeComponentContext so the host context is set before it is wrapped.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FtueAuthCaptchaFragment_GeneratedInjector injector = (FtueAuthCaptchaFragment_GeneratedInjector) generatedComponent();
            FtueAuthCaptchaFragment fragment = (FtueAuthCaptchaFragment) this;
            // This cast is how the code reaches activityCImpl; it throws ClassCastException if the
            // component is another implementation.
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            fragment.captchaWebview = new SingleDependencyHolder(impl.activityCImpl.assetReader(), 6);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // A null wrapper means this is the first attach; otherwise the activity found from the
        // wrapper must be this one, or IllegalStateException is thrown.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            FtueAuthCaptchaFragment_GeneratedInjector injector = (FtueAuthCaptchaFragment_GeneratedInjector) generatedComponent();
            FtueAuthCaptchaFragment fragment = (FtueAuthCaptchaFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            fragment.captchaWebview = new SingleDependencyHolder(impl.activityCImpl.assetReader(), 6);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates views with a context wrapped around this fragment.
        return result.cloneInContext(
            FragmentComponentManager.createContextWrapper(result, this));
    }
}
