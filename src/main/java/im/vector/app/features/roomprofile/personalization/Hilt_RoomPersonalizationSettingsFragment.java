/*
 * Injects the dependencies of the room personalization settings screen. A per-instance
 * FragmentComponentManager, created lazily, supplies the component, and the fragment's context and
 * inflater are wrapped around it. On attach, inject copies preferences, redaction settings, the
 * cache cleaner, admin-status data, the colour provider and a dialog-helper factory into fields of
 * RoomPersonalizationSettingsFragment. Both onAttach overloads build the context wrapper first and
 * then inject, so the fields are filled before later lifecycle steps read them. The injected flag
 * limits this to one pass per instance.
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.redaction.preservation.RedactionCacheCleaner;
import im.vector.app.features.redaction.preservation.RedactionPreservationSettings;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.VectorSettingsBaseFragment;
import im.vector.app.features.settings.admin.ServerAdminStatusDataSource;

public abstract class Hilt_RoomPersonalizationSettingsFragment extends
    VectorSettingsBaseFragment implements GeneratedComponentManager {
  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field means at most one manager is created even if
    // two threads ask at once.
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

  @Override
  public final Context getContext() {
    // With no base context and the fix flag unset, which is the case before the first attach, null
    // is returned rather than a wrapper around null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context that carries the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    boolean sameActivity;
    // Only a reattach with an existing wrapper is compared; the wrapper's activity must be the
    // same instance as the new one, or checkState throws.
    if (wrapper != null) {
      sameActivity = FragmentComponentManager.findActivity(wrapper) == activity;
    } else {
      sameActivity = true;
    }
    Preconditions.checkState(
        sameActivity,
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
    // Runs once; both the wrapper and the fix flag are captured from the first base context seen.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    // The flag is set before any provider is called, so no later attach resolves the fields again.
    if (!injected) {
      injected = true;
      RoomPersonalizationSettingsFragment_GeneratedInjector injector = ((RoomPersonalizationSettingsFragment_GeneratedInjector) generatedComponent());
      // The cast succeeds only when this instance is a RoomPersonalizationSettingsFragment; any
      // other subclass would throw ClassCastException here.
      RoomPersonalizationSettingsFragment fragment = (RoomPersonalizationSettingsFragment) this;
      // The injector interface is implemented by the fragment-scoped component, which also holds
      // the singleton component used for the remaining fields.
      DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
      // This factory is the one field taken from the fragment component; every other field comes
      // from a singleton provider.
      fragment.galleryOrCameraDialogHelperFactory = fragmentCImpl.galleryOrCameraDialogHelperFactory();
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentCImpl.singletonCImpl;
      fragment.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
      fragment.redactionSettings = (RedactionPreservationSettings) singletonCImpl.redactionPreservationSettingsProvider.get();
      fragment.serverAdminStatusDataSource = (ServerAdminStatusDataSource) singletonCImpl.serverAdminStatusDataSourceProvider.get();
      // Resolved eagerly; the fragment does not keep this dependency.
      singletonCImpl.redactedContentRevealManagerProvider.get();
      fragment.redactionCacheCleaner = (RedactionCacheCleaner) singletonCImpl.redactionCacheCleanerProvider.get();
      fragment.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory from super is kept as the fallback inside the Hilt-aware factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
