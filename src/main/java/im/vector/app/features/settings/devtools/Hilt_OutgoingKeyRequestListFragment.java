/*
 * Hilt base class for the outgoing key request list fragment. It creates the component lazily and
 * wraps the context and inflater so they are tied to this fragment. On the first attach it sets
 * the epoxyController of OutgoingKeyRequestListFragment to a new
 * OutgoingKeyRequestPagedController. The controller takes no arguments, so nothing from the
 * component is passed to it. initializeComponentContext runs before the private inject, and the
 * injected flag makes the two onAttach paths assign only once.
 */
package im.vector.app.features.settings.devtools;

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

public abstract class Hilt_OutgoingKeyRequestListFragment<VB extends ViewBinding> extends VectorBaseFragment<VB>
    implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Written once under componentManagerLock and read without the lock; volatile makes that safe
   * across threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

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
    // Returns null while detached unless a previous initialization found the fix disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      // The flag is taken from the same host context that was wrapped, so it reflects the activity
      // that attached first.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Wraps the superclass factory through DefaultViewModelFactories.getFragmentFactory rather than replacing it.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void inject() {
    if (!injected) {
      injected = true;
      // The cast throws ClassCastException if the component does not implement the injector
      // interface, before the controller is created.
      OutgoingKeyRequestListFragment_GeneratedInjector injector = ((OutgoingKeyRequestListFragment_GeneratedInjector) generatedComponent());
      ((OutgoingKeyRequestListFragment) this).epoxyController = new OutgoingKeyRequestPagedController();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper lets views created by this inflater find this fragment through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // A null wrapper means this is the first attach; otherwise the activity must match the one the
    // wrapper was built for.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
