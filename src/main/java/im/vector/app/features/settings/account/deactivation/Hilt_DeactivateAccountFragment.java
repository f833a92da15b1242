/*
 * A base fragment that wires DeactivateAccountFragment into Hilt. It lazily creates a single
 * FragmentComponentManager, wraps the fragment's context and layout inflater in component-aware
 * wrappers, and delegates the default ViewModel factory to Hilt. Both onAttach overloads set up
 * the context wrapper first and then, on the first attach only, cast the generated component to
 * DeactivateAccountFragment_GeneratedInjector. getContext depends on initializeComponentContext
 * having a non-null base context, which holds once the fragment is attached.
 */
package im.vector.app.features.settings.account.deactivation;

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

import im.vector.app.core.platform.VectorBaseFragment;

public abstract class Hilt_DeactivateAccountFragment<VB extends ViewBinding> extends VectorBaseFragment<VB>
    implements GeneratedComponentManager {

  /**
   * Null until initializeComponentContext runs; it then wraps the base context from the first
   * attach.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Volatile so the double-checked locking in generatedComponent hands a fully built manager to
   * other threads.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Read from the base context when the wrapper is created; when true, getContext returns the
   * wrapper even if the base context is null.
   */
  public boolean disableGetContextFix;

    /**
     * {@link Object} used to ensure that concurrent calls to {@link #generatedComponent()} all
     * use the same component manager instance.
     */
  public final Object componentManagerLock = new Object();

  /**
   * Set on the first attach so the injection step runs at most once per instance, even if both
   * onAttach overloads are called.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The check is repeated inside the lock so two threads racing here still create only one
    // manager.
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
    // When not attached, the base context is null, and unless the fix is disabled this returns
    // null instead of the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

    /**
     * Creates the {@link #componentContext} on first use.
     */
  public final void initializeComponentContext() {
    if (componentContext == null) {
      Context context = super.getContext();
      // The wrapper keeps this fragment's component reachable from the context handed to views and
      // other callers.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DeactivateAccountFragment_GeneratedInjector injector = (DeactivateAccountFragment_GeneratedInjector) generatedComponent();
      DeactivateAccountFragment fragment = (DeactivateAccountFragment) this;
      // Calling getClass on the cast injector forces the cast and throws if the component is null;
      // nothing is injected beyond that.
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context means views inflated by this fragment see the
    // fragment's component instead of only the activity's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so ViewModels can still be created without injection.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Deprecated
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check fails if a fragment that already has a wrapper is attached to a different
    // activity, since the cached componentContext would then point at the old one.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      DeactivateAccountFragment_GeneratedInjector injector = (DeactivateAccountFragment_GeneratedInjector) generatedComponent();
      DeactivateAccountFragment fragment = (DeactivateAccountFragment) this;
      injector.getClass();
    }
  }
}
