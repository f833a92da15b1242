/*
 * Gives a fragment Hilt injection while keeping its VectorBaseFragment behaviour. onAttach builds
 * a FragmentContextWrapper around the host context once and reads the get-context fix flag, then
 * pulls the injector from a FragmentComponentManager created on first use. That same wrapper is
 * returned by getContext and used to clone the layout inflater, and view-model creation goes
 * through Hilt's default factory with the superclass factory passed in.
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

public abstract class Hilt_BootstrapSetupRecoveryKeyFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
   public volatile FragmentComponentManager componentManager;
   /**
    * Guards the one-time creation of componentManager in generatedComponent.
    */
   public final Object componentManagerLock = new Object();
   public ViewComponentManager.FragmentContextWrapper componentContext;
   /**
    * Set together with componentContext; decides whether getContext may still answer after
    * super.getContext() becomes null.
    */
   public boolean disableGetContextFix;
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // The first null test avoids locking on every call; the second, under the lock, keeps racing
      // threads from building two managers.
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
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass factory is passed in as the base that Hilt's fragment factory wraps.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read from the same host context as the wrapper, so both fields are fixed at the first
         // attach.
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      // Both onAttach overloads share this flag, so the component cast and lookup happen at most
      // once per instance.
      if (!this.injected) {
         this.injected = true;
         BootstrapSetupRecoveryKeyFragment_GeneratedInjector injector = (BootstrapSetupRecoveryKeyFragment_GeneratedInjector) this.generatedComponent();
         BootstrapSetupRecoveryKeyFragment fragment = (BootstrapSetupRecoveryKeyFragment) this;
         // Only checks that the component is present
         injector.getClass();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Deprecated
   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
      // A wrapper from an earlier attach must point at the same activity; reattaching a retained
      // fragment to a new activity makes this check fail.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         BootstrapSetupRecoveryKeyFragment_GeneratedInjector injector = (BootstrapSetupRecoveryKeyFragment_GeneratedInjector) this.generatedComponent();
         BootstrapSetupRecoveryKeyFragment fragment = (BootstrapSetupRecoveryKeyFragment) this;
         // Only checks that the component is present
         injector.getClass();
      }
   }
}
