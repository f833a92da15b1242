/*
 * Gives the account data detail fragment its dependencies through Hilt. On attach it wraps the
 * fragment's context in a fragment-scoped wrapper, then sets colorProvider and session on the
 * subclass from the singleton component. getContext and onGetLayoutInflater both hand out wrapped
 * contexts. The component and the wrapper are each created once and reused. inject relies on
 * onAttach having run first.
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

public abstract class Hilt_AccountDataDetailFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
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

  /**
   * Returns null while the fragment has no context, unless the fix is disabled.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // The wrapper is built on the first call and then returned unchanged on every later call.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // The body runs once. Later calls leave both the wrapper and the flag as they were, even if
    // the base context has since changed.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // componentContext is read before initializeComponentContext runs below, so on a first attach
    // it is still null and the check passes.
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    boolean hasAttachedOnce =
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(
        hasAttachedOnce,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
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
    // The clone carries a context wrapper tied to this fragment, so views inflated through it can
    // reach the fragment's component and not only the activity's.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      AccountDataDetailFragment_GeneratedInjector injector = (AccountDataDetailFragment_GeneratedInjector) generatedComponent();
      AccountDataDetailFragment fragment = (AccountDataDetailFragment) this;
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
      // colorProvider and session both come from the singleton component reached through the
      // fragment component's singletonCImpl field.
      fragment.colorProvider = singletonCImpl.colorProvider();
      fragment.session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
    }
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * This is false until the wrapper is created. getContext reads it to decide whether to return
   * null when the base context is missing.
   */
  public boolean disableGetContextFix;

  public boolean injected = false;
}
