/*
 * Integrates the abstract base of FtueAuthLegacyStyleCaptchaFragment with Hilt and fills one field
 * of the subclass on attach. Attaching wraps the host context once, checks that a second attach
 * comes from the same activity, then builds the component and casts it to the concrete component
 * type. From that type it takes the activity-level asset reader and stores it in the fragment's
 * captchaWebview field. Context, inflater and view model factory lookups then go through wrappers
 * bound to this fragment.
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


public abstract class Hilt_FtueAuthLegacyStyleCaptchaFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {

    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile, so that the unlocked read in generatedComponent sees a complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    /**
     * Stops captchaWebview from being replaced when both attach overloads run or the fragment
     * attaches again.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Only one manager is ever built; the lock is taken only while none exists.
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // A wrapper kept from an earlier attach must resolve to the activity now attaching.
        if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is set up before the component is fetched below.
        initializeComponentContext$92();
        if (!injected) {
            injected = true;
            FtueAuthLegacyStyleCaptchaFragment_GeneratedInjector injector = (FtueAuthLegacyStyleCaptchaFragment_GeneratedInjector) generatedComponent();
            FtueAuthLegacyStyleCaptchaFragment fragment = (FtueAuthLegacyStyleCaptchaFragment) this;
            // This cast ties the fragment to the concrete component class, which exposes
            // activityCImpl and its assetReader.
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            // The asset reader comes from the activity-level component and is held in a new
            // SingleDependencyHolder.
            fragment.captchaWebview = new SingleDependencyHolder(impl.activityCImpl.assetReader(), 6);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$92();
        if (!injected) {
            injected = true;
            FtueAuthLegacyStyleCaptchaFragment_GeneratedInjector injector = (FtueAuthLegacyStyleCaptchaFragment_GeneratedInjector) generatedComponent();
            FtueAuthLegacyStyleCaptchaFragment fragment = (FtueAuthLegacyStyleCaptchaFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            // Same injection as the Activity overload; the injected flag makes whichever overload
            // runs first do it.
            fragment.captchaWebview = new SingleDependencyHolder(impl.activityCImpl.assetReader(), 6);
        }
    }

    public final void initializeComponentContext$92() {
        if (componentContext == null) {
            // This reads super.getContext(), because the override below would return this wrapper.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach there is no host, so this returns null and no wrapper is built.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext$92();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is rebound to a wrapper tied to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the superclass factory as its default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
