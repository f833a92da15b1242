/*
 * Injects dependencies into the location preview fragment. On attach it wraps the host context and
 * builds the fragment's Hilt component the first time it is asked for. It then copies a
 * UrlMapProvider from that component into the subclass's urlMapProvider field. getContext and
 * onGetLayoutInflater both hand out the wrapped context, so callers and inflated views see the
 * component-aware context. The injected flag limits injection to one run per instance, even though
 * either onAttach overload can start it.
 */
package im.vector.app.features.location.preview;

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
import im.vector.app.features.location.UrlMapProvider;

public abstract class Hilt_LocationPreviewFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    /**
     * volatile, so the double-checked creation in generatedComponent shows other threads a fully
     * built manager rather than a half-constructed one.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean injected = false;

    
    @Override
    public final Object generatedComponent() {
        // The unlocked test skips the lock once the manager exists. The second test, made under
        // componentManagerLock, stops two racing threads from each creating their own manager.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    
    @Override
    public final Context getContext() {
        // disableGetContextFix is only set in initializeComponentContext, so before the first
        // attach it is false and a missing host context always yields null here.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper built from this fragment, so views inflated for it resolve
        // through its component instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    public final void initializeComponentContext() {
        // Only the first call builds the wrapper; later calls keep it, which lets
        // onAttach(Activity) compare it against a newly passed activity.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    public final void inject() {
        // Both onAttach overloads call inject, so this flag makes the second call a no-op.
        if (!injected) {
            injected = true;
            // The same component object is cast to the injector interface and then to the concrete
            // FragmentCImpl, whose urlMapProvider provider supplies the field; the cast of this to
            // LocationPreviewFragment holds only when that fragment is the subclass.
            LocationPreviewFragment_GeneratedInjector injector = (LocationPreviewFragment_GeneratedInjector) generatedComponent();
            ((LocationPreviewFragment) this).urlMapProvider = (UrlMapProvider) ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).urlMapProvider
                    .get();
        }
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before injection, so getContext already returns it by the time
        // fields are filled.
        initializeComponentContext();
        inject();
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper wrappedActivity = componentContext;
        // Passes when no wrapper exists yet or when it wraps this same activity; a different
        // activity means the instance outlived its first host, and checkState throws with this
        // message.
        Preconditions.checkState(wrappedActivity == null ||
                FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained."); 
        initializeComponentContext();
        inject();
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the base default factory as its fallback, so view
        // models without Hilt bindings are still created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
