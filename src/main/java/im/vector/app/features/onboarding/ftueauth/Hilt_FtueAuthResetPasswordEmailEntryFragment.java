/*
 * Provides Hilt support for FtueAuthResetPasswordEmailEntryFragment. The two onAttach overloads
 * share one path: build the fragment-bound context wrapper through initializeComponentContext$99,
 * then, if injected is still false, set it and fetch the component from the lazily created
 * FragmentComponentManager, cast to the fragment's injector. getContext and the inflater hand out
 * the wrapper, and the view-model factory is layered over the component.
 */
package im.vector.app.features.onboarding.ftueauth;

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

public abstract class Hilt_FtueAuthResetPasswordEmailEntryFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableGetContextFix;
   /**
    * Read without the lock on the fast path of generatedComponent, which is why it is volatile.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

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

   public final Context getContext() {
      // Returns null for an unattached fragment as long as the fix stays enabled; once attached,
      // every call yields the same wrapper.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext$99();
         return this.componentContext;
      }
   }

   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext$99() {
      if (this.componentContext == null) {
         // Built once from super.getContext(), which is why both onAttach overloads call this only
         // after their super call.
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final void onAttach(Context context) {
      // Calling super first installs the host context the wrapper needs; the base call may route
      // into onAttach(Activity), where injection can already happen.
      super.onAttach(context);
      this.initializeComponentContext$99();
      if (!this.injected) {
         this.injected = true;
         FtueAuthResetPasswordEmailEntryFragment_GeneratedInjector injector = (FtueAuthResetPasswordEmailEntryFragment_GeneratedInjector)this.generatedComponent();
         FtueAuthResetPasswordEmailEntryFragment fragment = (FtueAuthResetPasswordEmailEntryFragment)this;
         // nothing to inject; only the component is checked
         injector.getClass();
      }
   }

   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void onAttach(Activity activity) {
      // same as the base Fragment.onAttach(Activity)
      super.onAttach(activity);
      boolean sameActivity;
      // Example: attached to activity A, then attached to activity B, the kept wrapper still
      // points at A, so the check rejects it; a fresh instance has no wrapper and passes.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext$99();
      // Guarded by the same flag as onAttach(Context), so the component is fetched at most once
      // per instance.
      if (!this.injected) {
         this.injected = true;
         FtueAuthResetPasswordEmailEntryFragment_GeneratedInjector injector = (FtueAuthResetPasswordEmailEntryFragment_GeneratedInjector)this.generatedComponent();
         FtueAuthResetPasswordEmailEntryFragment fragment = (FtueAuthResetPasswordEmailEntryFragment)this;
         injector.getClass();
      }
   }
}
