/*
 * Injects RoomUploadsFilesFragment's dependencies through Hilt when it attaches. Either onAttach
 * overload first builds a context wrapper bound to the fragment's component. It then fills the
 * fragment's controller and activeSessionHolder from the singleton component. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so views and lookups made through the fragment
 * reach the same component. The component manager is created lazily under a lock, and the injected
 * flag keeps injection to one run per instance.
 */
package im.vector.app.features.roomprofile.uploads.files;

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
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.platform.VectorBaseFragment;

public abstract class Hilt_RoomUploadsFilesFragment<VB extends ViewBinding>
    extends VectorBaseFragment<VB>
    implements GeneratedComponentManager  {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets threads that skip the lock still see a fully
    // built manager, and the second null check inside the lock stops two threads from each
    // creating one.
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
    // While detached the base context is null, so this returns null. If the flag read during
    // wrapper creation disabled the fix, it instead falls through and returns the wrapper kept
    // from an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext$151();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models fetched with the default factory go through Hilt's fragment factory, with the
    // superclass factory passed in for it to wrap.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext$151() {
    // Only the first call builds the wrapper and reads the flag; later calls, including from
    // getContext, reuse them.
    if (componentContext == null) {
      this.componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    // The flag is set before any work, so a second onAttach call, or a failure partway through,
    // never repeats injection.
    if (!injected) {
      injected = true;
      RoomUploadsFilesFragment_GeneratedInjector injector = (RoomUploadsFilesFragment_GeneratedInjector) generatedComponent();
      RoomUploadsFilesFragment fragment = (RoomUploadsFilesFragment) this;
      // The injector interface is empty, so the component is cast to its concrete class to reach
      // the singleton component's providers.
      DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentComponent = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentComponent.singletonCImpl;
      // Each injection gives the fragment a new controller built around the date formatter from
      // the singleton component.
      fragment.controller = new UploadsFileController(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(singletonCImpl));
      fragment.activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach so that super.getContext() is non-null when the wrapper is
    // created.
    initializeComponentContext$151();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated by this fragment resolve the
    // fragment's component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment re-attached to another activity would keep a stale component context
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The check above guarantees that any reused wrapper belongs to this same activity.
    initializeComponentContext$151();
    inject();
  }
}
