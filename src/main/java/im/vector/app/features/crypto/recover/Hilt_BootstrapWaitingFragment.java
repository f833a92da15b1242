/*
 * Adds Hilt injection to a VectorBaseFragment subclass. The first attach creates the context
 * wrapper and reads the get-context fix flag, after which the fragment's component is looked up
 * from a FragmentComponentManager built lazily under a lock. The wrapper then stands in for the
 * host context in getContext and in the layout inflater, and view models come from Hilt's default
 * factory.
 */
package im.vector.app.features.crypto.recover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.core.platform.VectorBaseFragment;

public abstract class Hilt_BootstrapWaitingFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Null until the first attach or getContext call; afterwards it is the context handed out by
    * getContext for the rest of the instance's life.
    */
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableGetContextFix;
   /**
    * Flips to true on the first attach and is never reset, so a reattach skips the injector
    * lookup.
    */
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Returning null here keeps the usual detached-fragment answer unless the fix has been
      // turned off for this host context.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory wraps the superclass factory passed in here.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         BootstrapWaitingFragment_GeneratedInjector injector = (BootstrapWaitingFragment_GeneratedInjector) this.generatedComponent();
         BootstrapWaitingFragment fragment = (BootstrapWaitingFragment) this;
         // Only checks that the component is present
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone carries a fragment-bound wrapper, so inflated views resolve their context
      // through this fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Deprecated
   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
      // Fails when a wrapper already exists but belongs to a different activity than the one now
      // attaching, such as a retained fragment after its activity was re-created.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         BootstrapWaitingFragment_GeneratedInjector injector = (BootstrapWaitingFragment_GeneratedInjector) this.generatedComponent();
         BootstrapWaitingFragment fragment = (BootstrapWaitingFragment) this;
         // Only checks that the component is present
         injector.getClass();
      }
   }
}
