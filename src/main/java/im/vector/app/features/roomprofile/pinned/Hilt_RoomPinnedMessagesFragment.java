/*
 * Sets up Hilt injection for the pinned messages fragment. A lazily created
 * FragmentComponentManager supplies the component, and the fragment's context and inflater are
 * wrapped around it so views resolve through it. On attach, inject builds a fresh
 * RoomPinnedMessagesController from singleton-scoped helpers and fills the avatarRenderer and
 * session fields of RoomPinnedMessagesFragment. Each onAttach overload prepares the context
 * wrapper first and then calls inject. The injected flag keeps this to one pass per instance.
 */
package im.vector.app.features.roomprofile.pinned;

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
import im.vector.app.features.home.AvatarRenderer;

public abstract class Hilt_RoomPinnedMessagesFragment<VB extends ViewBinding>
    extends VectorBaseFragment<VB> implements GeneratedComponentManager {
  @Override
  public final Object generatedComponent() {
    // The volatile read skips the lock once the manager is set, and the re-check under the lock
    // prevents a second manager from being created.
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

  public Hilt_RoomPinnedMessagesFragment() {
  }

  @Override
  public final Context getContext() {
    // Returns null while there is no base context and the fix flag is unset, as happens before the
    // first attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater's wrapped context gives inflated views access to this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    boolean sameActivity;
    // A reattach must target the same activity the existing wrapper was built for; the first
    // attach has no wrapper and passes.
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
    // The wrapper and fix flag are set once, from the first base context, and reused afterwards.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    // The flag is raised before resolving, so a later onAttach, through either overload, does no
    // further injection.
    if (!injected) {
      injected = true;
      RoomPinnedMessagesFragment_GeneratedInjector injector = ((RoomPinnedMessagesFragment_GeneratedInjector) generatedComponent());
      // The cast succeeds only when the instance is a RoomPinnedMessagesFragment; otherwise it
      // throws ClassCastException.
      RoomPinnedMessagesFragment fragment = (RoomPinnedMessagesFragment) this;
      DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
      DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentCImpl.singletonCImpl;
      // The controller is constructed here rather than taken from a provider, so each fragment
      // instance gets its own. Its four arguments, the avatar renderer, date formatter, event
      // formatter and string provider, all come from the singleton component.
      fragment.controller = new RoomPinnedMessagesController(
          (AvatarRenderer) singletonCImpl.avatarRendererProvider.get(),
          DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(singletonCImpl),
          singletonCImpl.displayableEventFormatter(),
          singletonCImpl.stringProvider());
      // This is a second get on the same provider that supplied the controller's renderer.
      fragment.avatarRenderer = (AvatarRenderer) singletonCImpl.avatarRendererProvider.get();
      // The session is read through a static accessor on the singleton component instead of a
      // provider field.
      fragment.session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
