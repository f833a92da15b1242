/*
 * Gives the gossiping events paper trail fragment its dependencies through Hilt. On attach it
 * wraps the fragment's context, then builds the subclass's paged epoxyController from the
 * singleton component's date formatter and color provider. Other members create the fragment
 * component lazily, supply the wrapped context to getContext and the layout inflater, and reject a
 * second attach to a different activity.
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

public abstract class Hilt_GossipingEventsPaperTrailFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
  @Override
  public final Object generatedComponent() {
    // Checked without the lock for speed, then again inside it, so concurrent first calls create a
    // single manager.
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
    // Compares the activity recorded in the existing wrapper with the one now attaching. A
    // mismatch means the instance was retained, and checkState throws.
    boolean hasAttachedOnce =
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(
        hasAttachedOnce,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // The wrapper is set up before inject, and inject does nothing on every attach after the
    // first.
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
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void inject() {
    if (!injected) {
      // Set at once, so one injection happens per instance however many times it is attached.
      injected = true;
      GossipingEventsPaperTrailFragment_GeneratedInjector injector = (GossipingEventsPaperTrailFragment_GeneratedInjector) generatedComponent();
      GossipingEventsPaperTrailFragment fragment = (GossipingEventsPaperTrailFragment) this;
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
      // The controller takes the date formatter first and the color provider second, both drawn
      // from the same singleton component.
      fragment.epoxyController = new GossipingTrailPagedEpoxyController(
          DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(singletonCImpl),
          singletonCImpl.colorProvider());
    }
  }

  public volatile FragmentComponentManager componentManager;

  /**
   * Final, so every thread synchronizes on the same object when creating componentManager.
   */
  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public boolean injected = false;
}
