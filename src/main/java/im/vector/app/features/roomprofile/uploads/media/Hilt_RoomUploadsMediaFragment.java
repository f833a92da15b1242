/*
 * Injects RoomUploadsMediaFragment's dependencies through Hilt when it attaches. Either onAttach
 * overload builds a context wrapper bound to the fragment's component. It then gives the fragment
 * an UploadsMediaController and a dimension converter, both taken from the singleton component.
 * getContext and onGetLayoutInflater return wrapped contexts, so inflated views reach that
 * component too. The component manager is created once under a lock, and the injected flag limits
 * injection to a single run per instance.
 */
package im.vector.app.features.roomprofile.uploads.media;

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
import im.vector.app.features.redaction.preservation.PreservedMediaStore;

public abstract class Hilt_RoomUploadsMediaFragment<VB extends ViewBinding>
    extends VectorBaseFragment<VB>
    implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The volatile field with a second check under the lock creates exactly one manager even when
    // threads race here.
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
    // This returns null once the fragment is detached, unless the fix-disabled flag read at
    // wrapper creation is set. In that case the stale wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext$152();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed to Hilt's fragment factory, which is used for view models
    // requested with defaults.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext$152() {
    // The wrapper and flag are computed once from the first attached base context and then kept.
    if (componentContext == null) {
      this.componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    // Setting the flag first makes later onAttach calls no-ops, even if the injection below
    // throws.
    if (!injected) {
      injected = true;
      RoomUploadsMediaFragment_GeneratedInjector injector = (RoomUploadsMediaFragment_GeneratedInjector) generatedComponent();
      RoomUploadsMediaFragment fragment = (RoomUploadsMediaFragment) this;
      DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentComponent = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentComponent.singletonCImpl;
      // The controller takes five collaborators; PreservedMediaStore comes from a provider and is
      // cast because the provider is untyped here.
      fragment.controller = new UploadsMediaController(singletonCImpl.defaultErrorFormatter(),
          singletonCImpl.imageContentRenderer(), singletonCImpl.stringProvider(),
          (PreservedMediaStore) singletonCImpl.preservedMediaStoreProvider.get(),
          singletonCImpl.dimensionConverter());
      // The fragment's converter comes from its own call, separate from the one passed to the
      // controller above.
      fragment.dimensionConverter = singletonCImpl.dimensionConverter();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach must come first so the wrapper is built around a non-null base context.
    initializeComponentContext$152();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned into a wrapped context so views it inflates can look up this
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
    // By this point the check has confirmed that any existing wrapper belongs to this activity, so
    // reusing it is consistent.
    initializeComponentContext$152();
    inject();
  }
}
