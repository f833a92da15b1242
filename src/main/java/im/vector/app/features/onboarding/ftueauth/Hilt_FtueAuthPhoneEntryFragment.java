/*
 * Hooks FtueAuthPhoneEntryFragment into Hilt and fills its phoneNumberParser field. Both onAttach
 * overloads build the fragment-bound context wrapper through initializeComponentContext$97 and
 * then call inject, which runs once per instance. inject takes the component from the lazily
 * created FragmentComponentManager, obtains the shared PhoneNumberUtil instance and stores it in a
 * SingleDependencyHolder on the fragment. getContext, the inflater and the view-model factory all
 * rely on that wrapper or component.
 */
package im.vector.app.features.onboarding.ftueauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.core.di.SingleDependencyHolder;


public abstract class Hilt_FtueAuthPhoneEntryFragment<VB extends ViewBinding> extends AbstractFtueAuthFragment<VB> implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public boolean disableGetContextFix;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   /**
    * Creates the manager at most once even under concurrent calls; the volatile field lets later
    * calls return without taking the lock.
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
      // Until attach gives the fragment a host, this returns null unless the flag read during
      // initialization disabled the fix.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext$97();
         return this.componentContext;
      }
   }

   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext$97() {
      if (this.componentContext == null) {
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public final void onAttach(Context context) {
      // super.onAttach must come first so super.getContext() holds the host when the wrapper is
      // made.
      super.onAttach(context);
      this.initializeComponentContext$97();
      this.inject();
   }

   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void onAttach(Activity activity) {
      // same as the base Fragment.onAttach(Activity)
      super.onAttach(activity);
      boolean sameActivity;
      // Example: attached to activity A and later to activity B, findActivity yields A, A != B,
      // and checkState fails; on a first attach componentContext is still null, so the check
      // passes.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext$97();
      this.inject();
   }

   public final void inject() {
      // The flag is set before anything else, so the other onAttach overload, which may also reach
      // here, skips injection.
      if (!this.injected) {
         this.injected = true;
         FtueAuthPhoneEntryFragment_GeneratedInjector injector = (FtueAuthPhoneEntryFragment_GeneratedInjector)this.generatedComponent();
         FtueAuthPhoneEntryFragment fragment = (FtueAuthPhoneEntryFragment)this;
         ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl)injector).getClass();
         // getInstance hands back the library's shared PhoneNumberUtil; the Kotlin null check
         // fails fast if it is null before it is wrapped for the fragment.
         PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
         Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
         fragment.phoneNumberParser = new SingleDependencyHolder(instance, 7);
      }

   }
}
