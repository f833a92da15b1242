/*
 * Hilt base class for the incoming key request list fragment. It builds a fragment-scoped
 * component lazily, and wraps the fragment's context and layout inflater so both point at this
 * fragment. On attach it fills the epoxyController field of IncomingKeyRequestListFragment with a
 * paged controller, built from a date formatter held by the singleton component. Both onAttach
 * overloads call initializeComponentContext before inject, and the injected flag limits the
 * assignment to once per instance.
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

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.platform.VectorBaseFragment;

public abstract class Hilt_IncomingKeyRequestListFragment<VB extends ViewBinding> extends VectorBaseFragment<VB>
    implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Volatile so that the double-checked locking in generatedComponent sees a fully built manager
   * without taking componentManagerLock on every call.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The first null check skips the lock once the manager exists; the second check, inside the
    // lock, stops two threads from both building one.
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
    // Before initialization disableGetContextFix is false, so a null host context returns null
    // instead of a wrapper built around null.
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
      // Read after the wrapper is built, so the flag only affects later getContext calls; if it is
      // set and the host context becomes null, the existing wrapper is returned.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      IncomingKeyRequestListFragment_GeneratedInjector injector = ((IncomingKeyRequestListFragment_GeneratedInjector) generatedComponent());
      // The component is cast to its concrete class to reach singletonCImpl, whose date formatter
      // is passed to the new IncomingKeyRequestPagedController.
      DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
      ((IncomingKeyRequestListFragment) this).epoxyController = new IncomingKeyRequestPagedController(
          DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(impl.singletonCImpl));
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
    // Views inflated through the cloned inflater get a context wrapper tied to this fragment
    // rather than the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // Once a wrapper exists, it must belong to the activity that is attaching now; attaching to a
    // different activity fails with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
