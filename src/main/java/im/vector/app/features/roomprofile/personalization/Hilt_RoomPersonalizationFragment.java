/*
 * Sets up Hilt injection for a room personalization fragment. It creates one
 * FragmentComponentManager per instance on first use and wraps the fragment's context and layout
 * inflater so that inflated views can reach that component. It also runs a single injection pass
 * when the fragment is attached. Both onAttach overloads build the context wrapper before
 * injecting. getContext builds the wrapper lazily as well, but only once a base context exists or
 * the fix flag is set. Injection here only fetches and casts the injector, because nothing is
 * assigned to the fragment.
 */
package im.vector.app.features.roomprofile.personalization;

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

public abstract class Hilt_RoomPersonalizationFragment<VB extends ViewBinding>
    extends VectorBaseFragment<VB> implements GeneratedComponentManager {
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets reads skip the lock once the manager is set,
    // and the second check under the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public boolean injected = false;

  public Hilt_RoomPersonalizationFragment() {
  }

  @Override
  public final Context getContext() {
    // Before the first attach, super.getContext() is null and disableGetContextFix is still false,
    // so null is returned instead of building a wrapper around a null base.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapped context lets views inflated for this fragment resolve
    // dependencies through the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    boolean sameActivity;
    // On a repeat attach the wrapper already exists, so its activity must be the new one; a first
    // attach has nothing to compare and passes.
    if (wrapper != null) {
      sameActivity = FragmentComponentManager.findActivity(wrapper) == activity;
    } else {
      sameActivity = true;
    }
    Preconditions.checkState(
        sameActivity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // The flag is set before the injector is fetched, so later attaches, whichever overload they
    // use, skip this block.
    if (!injected) {
      injected = true;
      RoomPersonalizationFragment_GeneratedInjector injector = ((RoomPersonalizationFragment_GeneratedInjector) generatedComponent());
      // The fragment has no injected members.
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      RoomPersonalizationFragment_GeneratedInjector injector = ((RoomPersonalizationFragment_GeneratedInjector) generatedComponent());
      // The fragment has no injected members.
      injector.getClass();
    }
  }

  public final void initializeComponentContext() {
    // The wrapper is built once from the first base context and kept afterwards, which is why
    // onAttach rejects attaching to a different activity.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The super factory is passed in as the fallback for view models that the Hilt factory does
    // not create itself.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
