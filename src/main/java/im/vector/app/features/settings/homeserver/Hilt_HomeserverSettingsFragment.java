/*
 * Gives the homeserver settings fragment its dependency component and a wrapped context, then
 * fills in its controller when it attaches. generatedComponent() lazily creates a single
 * FragmentComponentManager. Both onAttach overloads build the context wrapper through
 * initializeComponentContext() and then call inject(), which reaches the singleton component and
 * constructs the HomeserverSettingsController. getContext() and onGetLayoutInflater() hand out
 * wrapped contexts, so anything built from them can reach the same component. The injected flag
 * and the once-only wrapper stop repeated attaches from rebuilding this state.
 */
package im.vector.app.features.settings.homeserver;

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
import im.vector.app.features.settings.VectorPreferences;

public abstract class Hilt_HomeserverSettingsFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
  
  public volatile FragmentComponentManager componentManager;
  
  public final Object componentManagerLock = new Object();
  
  public boolean disableGetContextFix;
  
  public boolean injected = false;
  
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile read skips the lock once the manager is set, and the
    // second check inside the lock stops two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  public ViewComponentManager.FragmentContextWrapper componentContext;
  
  @Override
  public final Context getContext() {
    // With no base context, before attach or after detach, this returns null unless the fix flag
    // is set; that flag stays false until the wrapper is first built, so it can only matter after
    // an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
  
  public final void initializeComponentContext() {
    // The wrapper and the flag are built only once, so a later attach keeps the first wrapper;
    // that is why onAttach(Activity) checks that the activity still matches.
    if (componentContext == null) {
      componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapped context lets views inflated for this fragment resolve
    // dependencies from its component.
    return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
  }
  
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // On a repeat attach, an existing wrapper must belong to the same activity; a different
    // activity fails with the given message rather than silently keeping the old context.
    Preconditions.checkState(componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be " +
            "retained.");
    initializeComponentContext();
    inject();
  }
  
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
  
  public final void inject() {
    // Both onAttach overloads call inject(), and this flag makes every call after the first do
    // nothing, so the controller is built once per instance.
    if (!injected) {
      injected = true;
      HomeserverSettingsFragment_GeneratedInjector injector = (HomeserverSettingsFragment_GeneratedInjector) generatedComponent();
      HomeserverSettingsFragment fragment = (HomeserverSettingsFragment) this;
      DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentComponent = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
      // The injector object is the fragment component itself, so it is cast to reach the singleton
      // component that holds the shared providers.
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonComponent = fragmentComponent.singletonCImpl;
      // The controller is constructed fresh here, while VectorPreferences comes from the singleton
      // provider and must be cast from its untyped get().
      fragment.homeserverSettingsController = new HomeserverSettingsController(singletonComponent.stringProvider(),
          singletonComponent.defaultErrorFormatter(),
          (VectorPreferences) singletonComponent.vectorPreferencesProvider.get());
    }
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed through DefaultViewModelFactories, which returns the factory
    // actually used for this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
