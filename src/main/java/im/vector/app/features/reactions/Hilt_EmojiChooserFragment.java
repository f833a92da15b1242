/*
 * Base class for the emoji chooser fragment that wires it into a dependency-injection component.
 * On attach it wraps the host context in a fragment component context, lazily builds the fragment
 * component, and assigns the emoji spanify dependency into the subclass field. Both getContext and
 * the layout inflater hand out the wrapped context, so views inflated here resolve through it.
 * Both onAttach overloads call inject, and a flag makes it run once per instance.
 */
package im.vector.app.features.reactions;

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
import im.vector.app.EmojiSpanify;
import im.vector.app.core.platform.VectorBaseFragment;

public abstract class Hilt_EmojiChooserFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager<Object> {
  /**
   * Created once per instance by initializeComponentContext and reused on later calls.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Returns the generated component, creating the component manager if necessary.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two managers.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the same unwrapped context and decides whether getContext may return
      // a wrapper before attach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach, return null unless the get-context fix is disabled.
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

  /**
   * Called when Hilt is ready to inject into this Fragment.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      // Reaches the subclass field through casts: the component is assumed to be the fragment
      // component implementation, and this instance must be an EmojiChooserFragment or the cast
      // throws.
      EmojiChooserFragment_GeneratedInjector injector = (EmojiChooserFragment_GeneratedInjector) this.generatedComponent();
      ((EmojiChooserFragment) this).emojiSpanify = (EmojiSpanify) ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl.emojiCompatWrapperProvider
          .get();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext() is non-null when the context wrapper is
    // built.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto the wrapped context so inflated views can resolve injected
    // dependencies from the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    final ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // Re-attaching to a different activity than the one the existing wrapper was built from fails
    // here, because the wrapper is never rebuilt once set.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
