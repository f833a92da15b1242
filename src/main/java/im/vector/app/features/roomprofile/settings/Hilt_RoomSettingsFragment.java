/*
 * Hilt base for the room settings fragment. It lazily builds one fragment component, wraps the
 * host context so that views and lookups reach that component, and injects the fragment's fields
 * on attach. Both onAttach overloads set up the wrapped context before injecting, and inject runs
 * its body once, so a second attach injects nothing new. getContext hands out the wrapped context
 * instead of the raw one.
 */
package im.vector.app.features.roomprofile.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.features.home.AvatarRenderer;

/**
 * Room settings fragment base that wraps its context in a fragment component and injects the avatar renderer, a new controller and the picture picker's factory once.
 */
public abstract class Hilt_RoomSettingsFragment<VB extends ViewBinding>
    extends VectorBaseFragment<VB> implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets readers skip the lock once the manager
    // exists, and the lock keeps two threads from each building one.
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
    // Before attach, with the fix on, callers get null as they would from a plain fragment, not a
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this fragment, so view-level injection can reach
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper keeps the first activity, so attaching to a different activity later fails here
    // instead of injecting with a stale context.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only when the first wrapper is made, so the flag set then holds for the fragment's
      // life.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Sets the fragment's fields from the fragment component's singleton graph, once.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      RoomSettingsFragment_GeneratedInjector injector = ((RoomSettingsFragment_GeneratedInjector) generatedComponent());
      RoomSettingsFragment fragment = (RoomSettingsFragment) this;
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
      fragment.avatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
      // Each injection makes a new controller, not a shared one.
      fragment.controller = new RoomSettingsController(singletonCImpl.stringProvider());
      fragment.galleryOrCameraDialogHelperFactory = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).galleryOrCameraDialogHelperFactory();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models can be built, with others falling back to
    // it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
