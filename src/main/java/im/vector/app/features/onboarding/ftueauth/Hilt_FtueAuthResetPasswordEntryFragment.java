/*
 * Attaches FtueAuthResetPasswordEntryFragment to Hilt. Control starts in onAttach:
 * initializeComponentContext$100 wraps the host context once, and on the first attach only the
 * component is obtained from the double-checked FragmentComponentManager and cast to the
 * fragment's injector. After that, getContext returns the wrapper, the inflater is cloned around a
 * wrapper tied to the fragment, and the default view-model factory is wrapped to use the
 * component.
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

public abstract class Hilt_FtueAuthResetPasswordEntryFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableGetContextFix;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Shared by both onAttach overloads; true means injection has already been done for this
    * instance.
    */
   public boolean injected = false;

   /**
    * The first call creates the manager under componentManagerLock; later calls return the
    * manager's component without locking.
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
      // Returns null before attach when the fix is active; when the flag disables the fix, the
      // call goes on to initializeComponentContext$100 and returns componentContext even without a
      // host.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext$100();
         return this.componentContext;
      }
   }

   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory sits in front of the superclass factory so view models can be
      // created from this fragment's component.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext$100() {
      if (this.componentContext == null) {
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final void onAttach(Context context) {
      // Order matters: super.onAttach sets the host context that initializeComponentContext$100
      // wraps.
      super.onAttach(context);
      this.initializeComponentContext$100();
      if (!this.injected) {
         this.injected = true;
         FtueAuthResetPasswordEntryFragment_GeneratedInjector injector = (FtueAuthResetPasswordEntryFragment_GeneratedInjector)this.generatedComponent();
         FtueAuthResetPasswordEntryFragment fragment = (FtueAuthResetPasswordEntryFragment)this;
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
      // Example: a wrapper built over activity A meets a new attach to activity B, so A != B makes
      // sameActivity false and checkState fails with the message below; a first attach has no
      // wrapper and passes.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext$100();
      if (!this.injected) {
         this.injected = true;
         FtueAuthResetPasswordEntryFragment_GeneratedInjector injector = (FtueAuthResetPasswordEntryFragment_GeneratedInjector)this.generatedComponent();
         FtueAuthResetPasswordEntryFragment fragment = (FtueAuthResetPasswordEntryFragment)this;
         injector.getClass();
      }
   }
}
