/*
 * Wires FtueAuthPersonalizationCompleteFragment into Hilt. It builds a FragmentComponentManager
 * lazily, wraps the host context in a wrapper tied to this fragment, and runs a one-time injection
 * step on attach. Either onAttach overload first calls initializeComponentContext$95, then takes
 * the component from generatedComponent and casts it to the fragment's injector. getContext and
 * the layout inflater hand out that wrapper, so they behave as intended only after attach.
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

public abstract class Hilt_FtueAuthPersonalizationCompleteFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableGetContextFix;
   /**
    * Volatile so a caller that skips the lock in generatedComponent still sees a fully built
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   /**
    * Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    * one keeps two racing callers from each creating one.
    */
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
      // Before attach, super.getContext() is null and disableGetContextFix starts false, so this
      // returns null just as the base fragment would.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext$95();
         return this.componentContext;
      }
   }

   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext$95() {
      // Runs once and reads super.getContext(), so it must follow super.onAttach, which gives the
      // fragment its host context.
      if (this.componentContext == null) {
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final void onAttach(Context context) {
      // The base onAttach(Context) may itself call onAttach(Activity), so the injected flag keeps
      // injection to a single pass.
      super.onAttach(context);
      this.initializeComponentContext$95();
      if (!this.injected) {
         this.injected = true;
         FtueAuthPersonalizationCompleteFragment_GeneratedInjector injector = (FtueAuthPersonalizationCompleteFragment_GeneratedInjector)this.generatedComponent();
         FtueAuthPersonalizationCompleteFragment fragment = (FtueAuthPersonalizationCompleteFragment)this;
         // nothing to inject; only the component is checked
         injector.getClass();
      }
   }

   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this fragment get a context wrapper tied to the fragment instead of
      // the bare host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void onAttach(Activity activity) {
      // same as the base Fragment.onAttach(Activity)
      super.onAttach(activity);
      boolean sameActivity;
      // Example: a wrapper built over activity A meets a later attach to activity B, so
      // sameActivity is false and the check fails with its message; with no wrapper yet, any
      // activity passes.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext$95();
      if (!this.injected) {
         this.injected = true;
         FtueAuthPersonalizationCompleteFragment_GeneratedInjector injector = (FtueAuthPersonalizationCompleteFragment_GeneratedInjector)this.generatedComponent();
         FtueAuthPersonalizationCompleteFragment fragment = (FtueAuthPersonalizationCompleteFragment)this;
         injector.getClass();
      }
   }
}
