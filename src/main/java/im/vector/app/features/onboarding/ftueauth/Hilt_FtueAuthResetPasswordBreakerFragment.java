/*
 * Gives FtueAuthResetPasswordBreakerFragment its Hilt support and its themeProvider. On attach,
 * initializeComponentContext$98 wraps the host context in a wrapper bound to this fragment. Then,
 * once per instance, generatedComponent supplies the component and the fragment's themeProvider
 * field is filled from the singleton component it holds. getContext and the layout inflater return
 * that wrapper, and the view-model factory is wrapped so it can draw on the same component.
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

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;

public abstract class Hilt_FtueAuthResetPasswordBreakerFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableGetContextFix;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   /**
    * Lazy, lock-guarded creation: only the first caller to find the field null under the lock
    * builds the manager.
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
      // Returns null while no host is attached, unless the flag saved during initialization turns
      // the fix off, in which case componentContext is returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext$98();
         return this.componentContext;
      }
   }

   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext$98() {
      if (this.componentContext == null) {
         // The null guard keeps the first wrapper for the fragment's lifetime, and the activity
         // check in onAttach(Activity) compares against it.
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext$98();
      if (!this.injected) {
         this.injected = true;
         // The component is cast to its concrete class to reach singletonCImpl, whose
         // themeProvider() supplies the fragment's field; the flag set just before keeps this to
         // one assignment per instance.
         FtueAuthResetPasswordBreakerFragment_GeneratedInjector injector = (FtueAuthResetPasswordBreakerFragment_GeneratedInjector)this.generatedComponent();
         ((FtueAuthResetPasswordBreakerFragment)this).themeProvider = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl)injector).singletonCImpl.themeProvider();
      }
   }

   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflating through a clone that carries the fragment-bound wrapper lets inflated views find
      // this fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void onAttach(Activity activity) {
      // same as the base Fragment.onAttach(Activity)
      super.onAttach(activity);
      boolean sameActivity;
      // Example: a wrapper over activity A and a new attach to activity B give sameActivity false,
      // and checkState stops the attach; with no wrapper yet, the test passes.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext$98();
      if (!this.injected) {
         this.injected = true;
         // Same one-time themeProvider assignment as in onAttach(Context); whichever overload runs
         // first performs it.
         FtueAuthResetPasswordBreakerFragment_GeneratedInjector injector = (FtueAuthResetPasswordBreakerFragment_GeneratedInjector)this.generatedComponent();
         ((FtueAuthResetPasswordBreakerFragment)this).themeProvider = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl)injector).singletonCImpl.themeProvider();
      }
   }
}
