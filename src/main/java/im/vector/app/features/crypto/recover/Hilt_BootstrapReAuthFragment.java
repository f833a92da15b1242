/*
 * Attaches a bootstrap re-authentication fragment to the Hilt fragment component, with no fields
 * of its own to fill. The host context is wrapped once, on the first attach, after which inject()
 * obtains the component from a lazily created manager that is guarded by a lock. The injected flag
 * keeps that lookup to a single pass. getContext, layout inflation and default view-model creation
 * all go through the same wrapper or component, so they share one dependency graph.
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.core.platform.VectorBaseFragment;

public abstract class Hilt_BootstrapReAuthFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public final Object componentManagerLock = new Object();
   /**
    * Volatile together with componentManagerLock means only one manager is created, even when the
    * first generatedComponent calls race.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Sampled from the host context when the wrapper is first built, and never changed afterwards.
    */
   public boolean disableGetContextFix;
   public boolean injected;

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Detached fragments report no context unless the get-context fix is disabled
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The default view-model factory is wrapped by Hilt's fragment factory, so view models
      // obtained without an explicit factory resolve from this fragment's component.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Creates the wrapper only when none exists, so repeated attach calls keep the first host's
    * wrapper.
    */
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
      this.inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views receive the wrapped context and can reach this fragment's component through
      // it.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
      // Passes on first attach; if a wrapper already exists, its activity must be the same object
      // as the new one, or IllegalStateException is thrown.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   protected void inject() {
      if (!this.injected) {
         // Marking the flag first means the second onAttach overload, and any later reattach, skip
         // the lookup.
         this.injected = true;
         // No fields to inject
         BootstrapReAuthFragment_GeneratedInjector injector = (BootstrapReAuthFragment_GeneratedInjector)this.generatedComponent();
         // Even with nothing to assign, the casts throw ClassCastException if the component or
         // this instance has an unexpected type.
         BootstrapReAuthFragment fragment = (BootstrapReAuthFragment)this;
      }
   }
}
