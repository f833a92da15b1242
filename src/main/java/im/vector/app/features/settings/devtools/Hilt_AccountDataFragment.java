/*
 * Gives the account data list fragment its dependencies through Hilt. Unlike its sibling
 * fragments, it sets only epoxyController, built from the singleton's string provider. On attach
 * it wraps the fragment's context, then injects. The component is created lazily, and getContext
 * and the layout inflater share the fragment-scoped wrapper.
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
import im.vector.app.core.platform.VectorBaseFragment;

/**
 * inject casts this to AccountDataFragment, so that is the only subclass that works. VB is the
 * view binding type passed on to VectorBaseFragment.
 */
public abstract class Hilt_AccountDataFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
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
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base class's default factory in Hilt's fragment factory, so view models requested
    // without an explicit factory can be created by Hilt and otherwise fall back to the wrapped
    // default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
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
    // This overload has no activity check. It only sets up the wrapper and injects, which makes
    // nothing new after the first attach.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void inject() {
    if (!injected) {
      // Set before the casts, so any later onAttach, from either overload, skips injection.
      injected = true;
      AccountDataFragment_GeneratedInjector injector = (AccountDataFragment_GeneratedInjector) generatedComponent();
      AccountDataFragment fragment = (AccountDataFragment) this;
      // The component returned for this fragment is cast to the fragment component implementation
      // to reach its singletonCImpl field.
      DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
      fragment.epoxyController = new AccountDataEpoxyController(impl.singletonCImpl.stringProvider());
    }
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Null until initializeComponentContext runs, and never replaced after that.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public boolean injected = false;
}
