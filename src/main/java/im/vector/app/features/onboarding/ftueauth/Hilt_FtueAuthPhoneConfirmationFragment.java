/*
 * Connects FtueAuthPhoneConfirmationFragment to Hilt by pairing a lazily created
 * FragmentComponentManager with a context wrapper bound to this fragment. Attach drives
 * everything: each onAttach overload builds componentContext via initializeComponentContext$96,
 * then fetches the component from generatedComponent and casts it to the fragment's injector,
 * guarded by the injected flag. The wrapper then backs getContext and the inflater, and the
 * component backs the view-model factory.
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

public abstract class Hilt_FtueAuthPhoneConfirmationFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableGetContextFix;
   /**
    * Volatile is what makes the unlocked read in generatedComponent see a completely constructed
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Flipped to true before the component is fetched, so a second attach callback never repeats
    * injection.
    */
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
      // With no host context and the fix not disabled, this returns null as a plain fragment
      // would; otherwise it initializes if needed and returns componentContext.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext$96();
         return this.componentContext;
      }
   }

   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory with Hilt's fragment factory so view models can be supplied
      // from this fragment's component.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext$96() {
      if (this.componentContext == null) {
         // Both fields come from the same host context; the null guard means a second attach keeps
         // the first wrapper, which onAttach(Activity) compares against.
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext$96();
      if (!this.injected) {
         this.injected = true;
         FtueAuthPhoneConfirmationFragment_GeneratedInjector injector = (FtueAuthPhoneConfirmationFragment_GeneratedInjector)this.generatedComponent();
         FtueAuthPhoneConfirmationFragment fragment = (FtueAuthPhoneConfirmationFragment)this;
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
      // A wrapper already bound to a different activity means the fragment outlived its old host,
      // which the check below rejects; on a first attach componentContext is still null and the
      // test passes.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext$96();
      if (!this.injected) {
         this.injected = true;
         FtueAuthPhoneConfirmationFragment_GeneratedInjector injector = (FtueAuthPhoneConfirmationFragment_GeneratedInjector)this.generatedComponent();
         FtueAuthPhoneConfirmationFragment fragment = (FtueAuthPhoneConfirmationFragment)this;
         injector.getClass();
      }
   }
}
